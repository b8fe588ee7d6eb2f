/*
 * Shows the terms and conditions as a text screen, taking both its title and body from the labels
 * of the selected language.
 */
package braralor.member37417.all_data.activation;

import android.os.Bundle;

import braralor.member37417.all_data.BaseActivity;

public class TermsCondition extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showTextScreen(braralorLabels.get("tc"), braralorLabels.get("tc_text"));
	}
}

/*
 * Shows the help screen, with its title and text taken from the labels of the selected language.
 */
package braralor.member37417.all_data.help;

import android.os.Bundle;

import braralor.member37417.all_data.BaseActivity;

public class VoterHelpActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showTextScreen(braralorLabels.get("help"), braralorLabels.get("help_text"));
	}
}

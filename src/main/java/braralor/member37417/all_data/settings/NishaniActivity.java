/*
 * Reads the symbol from the app info row through VoterDao and shows it on BaseActivity's text
 * screen, titled with the "symbol" label. The screen keeps no state and saves nothing.
 */
package braralor.member37417.all_data.settings;

import android.os.Bundle;

import braralor.member37417.all_data.BaseActivity;
import braralor.member37417.all_data.db.VoterDao;

/**
 * Shows the party symbol stored with the app info.
 */
public class NishaniActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showTextScreen(braralorLabels.get("symbol"), new VoterDao(getApplicationContext()).getApplicationInformation().getSymbol());
	}
}

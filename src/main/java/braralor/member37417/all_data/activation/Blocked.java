/*
 * Shows the screen that Activation opens when the stored activation record is marked blocked.
 */
package braralor.member37417.all_data.activation;

import android.app.Activity;
import android.os.Bundle;

import braralor.member37417.all_data.R;

public class Blocked extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_blocked);
	}
}

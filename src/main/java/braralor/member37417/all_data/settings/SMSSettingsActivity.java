/*
 * Edits two settings, messageStart and messageEnd. They are loaded into their fields when the
 * screen opens, empty when never saved, and are written together only when save is pressed;
 * leaving without saving keeps the old values.
 */
package braralor.member37417.all_data.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import braralor.member37417.all_data.BaseActivity;
import braralor.member37417.all_data.R;

/**
 * The start and the end of the message sent to voters.
 */
public class SMSSettingsActivity extends BaseActivity {
	EditText messageStart;
	EditText messageEnd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sms_settings);
		setTypeFace();
		setActionBarTitle(braralorLabels.get("sms_settings"), R.layout.titleview);
		messageStart = (EditText) findViewById(R.id.messageStart);
		messageEnd = (EditText) findViewById(R.id.messageEnd);
		messageStart.setText(settings.getString("messageStart", ""));
		messageEnd.setText(settings.getString("messageEnd", ""));
	}

	public void save(View view) {
		// Both keys are written on every save, so clearing a field stores an empty string rather
		// than keeping the old text.
		saveSetting("messageStart", messageStart.getText().toString());
		saveSetting("messageEnd", messageEnd.getText().toString());
		showToast(braralorLabels.get("save"));
	}
}

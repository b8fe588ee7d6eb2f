/*
 * Edits the printerName setting. The field is filled from settings, empty when it was never saved,
 * and save writes the text as typed, an empty value included, then confirms with a toast.
 */
package braralor.member37417.all_data.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import braralor.member37417.all_data.BaseActivity;
import braralor.member37417.all_data.R;

/**
 * The name of the printer that voter slips go to.
 */
public class PrintSettingsActivity extends BaseActivity {
	EditText printerName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_print_settings);
		setTypeFace();
		setActionBarTitle(braralorLabels.get("print_setting"), R.layout.titleview);
		printerName = (EditText) findViewById(R.id.printerName);
		printerName.setText(settings.getString("printerName", ""));
	}

	public void save(View view) {
		// The text is stored untrimmed, so spaces typed around the name are kept.
		saveSetting("printerName", printerName.getText().toString());
		showToast(braralorLabels.get("save"));
	}
}

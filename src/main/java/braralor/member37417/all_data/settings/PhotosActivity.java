/*
 * Binds one checkbox to the showPhotos setting. The box is loaded with the stored value, false
 * when it was never set, and every change is written at once through saveSetting, with no save
 * button.
 */
package braralor.member37417.all_data.settings;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import braralor.member37417.all_data.BaseActivity;
import braralor.member37417.all_data.R;

/**
 * Whether a voter's details show the voter's photo.
 */
public class PhotosActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photos);
		setTypeFace();
		setActionBarTitle(braralorLabels.get("photo"), R.layout.titleview);
		CheckBox showPhotos = (CheckBox) findViewById(R.id.showPhotos);
		showPhotos.setText(braralorLabels.get("show_photos"));
		// The stored value is set before the listener is attached, so loading it does not write it
		// straight back.
		showPhotos.setChecked(settings.getBoolean("showPhotos", false));
		showPhotos.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				saveSetting("showPhotos", isChecked);
			}
		});
	}
}

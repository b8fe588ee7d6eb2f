/*
 * Shows the GPS provider's last known fix as a marker and centres the map on it. Save posts that
 * fix, with the app id and the device id, to the server on a background thread. The location is
 * read once in onCreate and shared by the click handler and SaveLocationTask, so a later fix is
 * not used until the screen opens again. It extends FragmentActivity rather than the app's base
 * activity, so its toast texts are fixed English.
 */
package braralor.member37417.all_data.survey;

import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import braralor.member37417.all_data.R;
import braralor.member37417.all_data.db.VoterDao;
import braralor.member37417.all_data.model.AppInfoBean;
import braralor.member37417.all_data.net.NetworkUtil;

/**
 * Shows the last known location on the map; Save sends it to the server for this app and device.
 */
public class SaveLocationActivity extends FragmentActivity {
	GoogleMap googleMap;
	Location location;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		googleMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.googleMap)).getMap();
		// Only the GPS provider's cached fix is read, and no new update is requested. When there
		// is none the result is null and the map gets no marker.
		location = ((LocationManager) getSystemService(LOCATION_SERVICE)).getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location != null) {
			LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
			// The marker title is the raw coordinates, latitude then longitude, joined by ", ".
			googleMap.addMarker(new MarkerOptions().position(latLng).title(latLng.latitude + ", " + latLng.longitude));
			googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
		}
		findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Without a fix nothing is sent and only a toast is shown.
				if (location == null) {
					Toast.makeText(getApplicationContext(), "Location Not Available", Toast.LENGTH_SHORT).show();
				} else {
					new SaveLocationTask().execute();
				}
			}
		});
	}

	private class SaveLocationTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			// The app info and the device id are read on the worker thread, together with the
			// network call.
			AppInfoBean appInfo = new VoterDao(getApplicationContext()).getApplicationInformation();
			String imei = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId();
			return new NetworkUtil().sendSurveyLocationToServer(appInfo.getAppId(), imei, location.getLatitude(), location.getLongitude());
		}

		@Override
		protected void onPostExecute(String result) {
			// Only the exact reply "true" counts as saved; any other reply shows the internet
			// message.
			Toast.makeText(getApplicationContext(), result.equals("true") ? "Location Saved" : "Please Check Your Internet",
					Toast.LENGTH_SHORT).show();
		}
	}
}

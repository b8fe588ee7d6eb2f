/*
 * Shows a device's recorded survey locations as markers on a Google map. onCreate checks Play
 * Services, hides the save button, takes the map from the layout's fragment and then starts
 * GETLocationTask. The task's background step reads the app id from the local database and the
 * phone's device id, and passes both to NetworkUtil to fetch the history. onPostExecute then runs
 * on the UI thread: it adds one marker per entry, titled with the entry's update time, and centres
 * and zooms the map on the last entry. The googleMap and btnSave fields are shared by the activity
 * and the inner task, so the task must start only after onCreate has set them.
 */
package braralor.member37417.all_data.survey;

import android.app.Dialog;
import android.content.Context;
import android.location.Criteria;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import braralor.member37417.all_data.R;
import braralor.member37417.all_data.db.VoterDao;
import braralor.member37417.all_data.model.AppInfoBean;
import braralor.member37417.all_data.net.NetworkUtil;
import braralor.member37417.all_data.net.SurveyLocations;

public class ViewLocationHistoryActivity extends FragmentActivity {

	/**
	 * Set in onCreate and read by the task's onPostExecute to add markers and move the camera.
	 */
	GoogleMap googleMap;
	private Button btnSave;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A false result means the Play Services error dialog has already been shown.
		if (!isGooglePlayServicesAvailable()) {
			finish();
		}
		setContentView(R.layout.activity_map);

		btnSave = (Button) findViewById(R.id.btnSave);

		// The button stays hidden on this screen, but onPreExecute still writes text to it.
		btnSave.setVisibility(View.GONE);

		SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.googleMap);

		// Getting GoogleMap object from the fragment
		googleMap = supportMapFragment.getMap();

		// Getting LocationManager object from System Service LOCATION_SERVICE
		LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

		// Creating a criteria object to retrieve provider
		Criteria criteria = new Criteria();

		// Querying the best provider; the result is not used
		locationManager.getBestProvider(criteria, true);

		// Started last, after googleMap is assigned, because onPostExecute uses it. doInBackground
		// ignores the string argument.
		GETLocationTask getLocationTask = new GETLocationTask();

		getLocationTask.execute("");

	}

	/**
	 * Returns true only for ConnectionResult.SUCCESS. Any other status first shows the library's
	 * error dialog for that status, then returns false.
	 */
	private boolean isGooglePlayServicesAvailable() {
		// Getting Google Play availability status
		int status = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(this);

		// Showing status
		if (status != ConnectionResult.SUCCESS) { // Google Play Services are
			// not available

			int requestCode = 0;
			Dialog dialog = GooglePlayServicesUtil.getErrorDialog(status, this,
					requestCode);
			dialog.show();

			return false;
		} else { // Google Play Services are available
			return true;
		}
	}

	/**
	 * Only the database read and the network call run on the worker thread; every change to the
	 * map happens in onPostExecute on the UI thread.
	 */
	public class GETLocationTask extends
			AsyncTask<String, String, SurveyLocations[]> {

		@Override
		protected void onPreExecute() {
			btnSave.setText("Sending to server ... ");
		}

		@Override
		protected SurveyLocations[] doInBackground(String... urls) {
			// Stays null if any step below throws, and onPostExecute then reports it as a
			// connectivity problem.
			SurveyLocations[] locationHistoryJson = null;

			try {

				VoterDao voterDao = new VoterDao(getApplicationContext());
				AppInfoBean appInfo = voterDao.getApplicationInformation();
				// The device id is sent with the stored app id in the history request.
				TelephonyManager telephonyManager = ((TelephonyManager) ViewLocationHistoryActivity.this.getSystemService(Context.TELEPHONY_SERVICE));
				String imei = telephonyManager.getDeviceId();

				NetworkUtil networkUtil = new NetworkUtil();

				locationHistoryJson = networkUtil
						.getLocationHistoryJson(appInfo.getAppId(), imei);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return locationHistoryJson;
		}

		@Override
		protected void onPostExecute(SurveyLocations[] locationHistoryJson) {
			try {
				// Null means the fetch threw in doInBackground or returned no array.
				if (locationHistoryJson == null) {
					Toast.makeText(getApplicationContext(),
							"Please Check Your Internet", Toast.LENGTH_SHORT)
							.show();

				} else {
					LatLng latLng = null;

					for (SurveyLocations x : locationHistoryJson) {

						// Each entry has its own try, so one bad entry skips only its own marker.
						try {
							
							latLng = new LatLng(x.latitude, x.longitude);
							Marker marker = googleMap
									.addMarker(new MarkerOptions()
											.position(latLng)
											.title(x.updated_datetime));
							// A GoogleMap shows one info window at a time, so after the loop the
							// last added marker's title is the one left open.
							marker.showInfoWindow();
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
					// Uses the last array element, not the last marker that was added. With an
					// empty array the index is -1, and the exception goes to the outer catch,
					// which leaves the camera where it was.
					LatLng lastlatLng = new LatLng(locationHistoryJson[locationHistoryJson.length-1].latitude, locationHistoryJson[locationHistoryJson.length-1].longitude);
					// Showing the last location in Google Map
					googleMap.moveCamera(CameraUpdateFactory.newLatLng(lastlatLng));

					// Zoom in the Google Map
					googleMap.animateCamera(CameraUpdateFactory.zoomTo(16));

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}
}

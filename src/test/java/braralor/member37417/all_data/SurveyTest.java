package braralor.member37417.all_data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import braralor.member37417.all_data.model.VoterBean;
import braralor.member37417.all_data.searchvoter.SearchVoterActivity;
import braralor.member37417.all_data.survey.NewVotersActivity;
import braralor.member37417.all_data.survey.SaveLocationActivity;
import braralor.member37417.all_data.survey.SurveyOptionsActivity;
import braralor.member37417.all_data.survey.ViewLocationHistoryActivity;

/**
 * Checks the survey screens: the options list, the survey form that a voter tap opens when
 * SurveyFlag is true, the new-voter list, and saving and viewing locations. The location screens
 * use the maps stubs, whose map writes marker titles and a Camera line as text, so the assertions
 * read the map from the window's text. The two location tests set different device ids, and the
 * server keeps its points per app and device id.
 */
public class SurveyTest extends AppTestBase {

	@Test
	public void surveyOptionsOpenTheirScreens() {
		SurveyOptionsActivity options = open(SurveyOptionsActivity.class);
		click(options, R.id.listsListView, 0);
		// The first option opens search with SurveyFlag true, the flag under which a voter tap
		// shows the survey form.
		assertEquals("true", shadowOf(app).getNextStartedActivity().getStringExtra("SurveyFlag"));
		String[] screens = { ".survey.NewVotersActivity", ".survey.SaveLocationActivity", ".survey.ViewLocationHistoryActivity" };
		for (int i = 0; i < screens.length; i++) {
			// Options 1 to 3 lead to the three survey screens in order.
			click(options, R.id.listsListView, i + 1);
			assertEquals(screens[i], nextStarted());
		}
	}

	@Test
	public void voterSurveySavesTheFieldsAndTheDetailsShowThem() throws Exception {
		loadPart(1, 1);
		Activity search = open(SearchVoterActivity.class, new Intent().putExtra("listType", "").putExtra("SurveyFlag", "true"));
		click(search, R.id.votersListView, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The form's children are, in order, mobile, caste, a profession spinner and demands; the
		// saved fields below prove that order.
		LinearLayout form = (LinearLayout) shadowOf(dialog).getView();
		((EditText) form.getChildAt(0)).setText("9123456780");
		((EditText) form.getChildAt(1)).setText("माळी");
		((Spinner) form.getChildAt(2)).setSelection(0);
		((EditText) form.getChildAt(3)).setText("पाणी");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Main-thread work left over from the click is run before the database is read.
		shadowOf(Looper.getMainLooper()).idle();
		VoterBean voter = dao.getVoters(new Bundle()).get(0);
		assertEquals("9123456780 माळी शेतकरी पाणी", voter.getMobno1() + " " + voter.getCastName() + " " + voter.getProfessionName() + " " + voter.getDemands());
		// The latest dialog is now the voter details, which already show the new mobile number.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("मोबाईल : 9123456780"));
	}

	@Test
	public void newVotersAddsOneAndNotOneWithoutAName() {
		NewVotersActivity screen = open(NewVotersActivity.class);
		// Without a name, nothing is added.
		screen.addNewVoter(null);
		assertEquals(0, dao.getNewVoters().size());
		((EditText) screen.findViewById(R.id.newName)).setText("Ganesh More");
		((EditText) screen.findViewById(R.id.newVillage)).setText("Pune");
		screen.addNewVoter(null);
		// A row shows the name, then the village followed by a dash and an empty value.
		assertEquals("Ganesh More\nPune - \n", texts(list(screen, R.id.newVotersListView).getChildAt(0)));
	}

	@Test
	public void savedLocationsShowInTheHistory() throws Exception {
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("device-1");
		SaveLocationActivity save = open(SaveLocationActivity.class);
		// With no last known location, saving only warns.
		save.findViewById(R.id.btnSave).performClick();
		waitForToast("Location Not Available");
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(18.5);
		location.setLongitude(73.8);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
		// The screen is reopened to pick up the location set above, and the map text shows the
		// marker title and the camera target.
		save = open(SaveLocationActivity.class);
		assertTrue(texts(save.getWindow().getDecorView()).contains("18.5, 73.8\nCamera: 18.5, 73.8"));
		save.findViewById(R.id.btnSave).performClick();
		waitForToast("Location Saved");
		Activity history = open(ViewLocationHistoryActivity.class);
		// The history arrives after the screen opens, so the test polls until the saved point
		// shows up as the camera line.
		waitFor(() -> texts(history.getWindow().getDecorView()).contains("Camera: 18.5, 73.8"));
	}

	@Test
	public void locationHistoryWithoutPointsOrServerShowsNoMarkers() throws Exception {
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("device-2");
		Activity history = open(ViewLocationHistoryActivity.class);
		AtomicBoolean done = new AtomicBoolean();
		// Waiting for a no-op queued on the serial executor ensures the tasks queued before it
		// have run; idling the main looper then applies their results.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
		waitFor(done::get);
		shadowOf(Looper.getMainLooper()).idle();
		// This device has no saved points, so no camera line is drawn.
		assertFalse(texts(history.getWindow().getDecorView()).contains("Camera"));
		serverUp(false);
		open(ViewLocationHistoryActivity.class);
		waitForToast("Please Check Your Internet");
	}
}

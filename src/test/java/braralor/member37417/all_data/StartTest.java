/*
 * Covers start-up and the screens around it: the splash permission flow, the activation form's
 * checks and routing, the home grid for each brand, the language picker, the other-options list,
 * the crash handler and the SMS block switch. The smsblocked flag in the settings preferences
 * links the last of these to activation: MessageListener sets and clears it, and Activation reads
 * it. Tests also share the election database and static fields of BaseActivity such as
 * braralorLabels and LANG_PREF, which the screens change and the tests read back.
 */
package braralor.member37417.all_data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Telephony;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import braralor.member37417.all_data.activation.Activation;
import braralor.member37417.all_data.activation.MessageListener;
import braralor.member37417.all_data.crashreport.ExceptionHandler;
import braralor.member37417.all_data.settings.SettingsActivity;

public class StartTest extends AppTestBase {

	@Test
	public void splashAsksPermissionsOneAtATimeThenCreatesDatabaseAndOpensActivation() throws Exception {
		// With the database deleted, the splash has to create it again, which the brand and label
		// checks below prove.
		app.deleteDatabase("election.db");
		// Every permission starts out denied, so the splash has to ask for each one.
		shadowOf(app).denyPermissions(PERMISSIONS);
		SplashScreen splash = open(SplashScreen.class);
		// Each request must name exactly one permission, in PERMISSIONS order. Only that
		// permission is granted and reported back before the next request is read.
		for (String permission : PERMISSIONS) {
			Intent request = shadowOf(app).getNextStartedActivity();
			String[] asked = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
			assertEquals(permission, asked[0]);
			assertEquals(1, asked.length);
			shadowOf(app).grantPermissions(permission);
			shadowOf(splash).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
					.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] { PackageManager.PERMISSION_GRANTED }));
		}
		// Blanking this label first means the value read at the end can only come from labels
		// loaded after the grants.
		BaseActivity.braralorLabels.put("search", "");
		waitFor(() -> splash.isFinishing());
		assertEquals(".activation.Activation", nextStarted());
		assertEquals("Election", dao.getApplicationInformation().getBrandname());
		assertEquals("शोधा", BaseActivity.braralorLabels.get("search"));
	}

	@Test
	public void activationFormShowsEachMessageAndNoKeyPasses() {
		Activation activation = open(Activation.class);
		// Each step leaves the key empty and trips one check. Ram@1 is also under six characters,
		// yet the special-characters message wins, so that check runs before the length check.
		String[][] steps = { { "", "", "", "Please Fill All Information" }, { "Ram@1", "9800000000", "Cand", "Invalid Name - Special Chars Not Allowed" },
				{ "Ramesh", "98000", "Cand", "Invalid Mobile Number" }, { "Ram", "9800000000", "Cand", "Please Enter User Name - Min 6 Characters" },
				{ "Ramesh", "9800000000", "Cand", "Enter Key" } };
		for (String[] step : steps) {
			fill(activation, step[0], step[1], step[2], "");
			assertEquals(step[3], message(activation));
		}
		// The terms box is still unticked, so the form stops there before the key is checked.
		fill(activation, "Ramesh", "9800000000", "Cand", "KEY1");
		assertEquals("Please accept terms and conditions", message(activation));
		((CheckBox) activation.findViewById(R.id.checkBoxTerms)).setChecked(true);
		fill(activation, "Ramesh", "9800000000", "Cand", "KEY1");
		assertEquals("Wrong Key", message(activation));
		assertFalse(dao.getActivationInfo().isActivated());
	}

	/**
	 * Sets all four fields, then calls the activate handler directly as the button would; message
	 * reads the result from the msg view.
	 */
	private void fill(Activation activation, String userName, String contactNo, String candidate, String key) {
		((EditText) activation.findViewById(R.id.username)).setText(userName);
		((EditText) activation.findViewById(R.id.contact_no)).setText(contactNo);
		((EditText) activation.findViewById(R.id.candidate_name)).setText(candidate);
		((EditText) activation.findViewById(R.id.activation_key)).setText(key);
		activation.activateApp(null);
	}

	private static String message(Activity activity) {
		return ((TextView) activity.findViewById(R.id.msg)).getText().toString();
	}

	@Test
	public void activationRoutesActivatedBlockedAndSmsBlocked() throws Exception {
		// An app activated through the dao makes Activation finish at once and go on to the home
		// screen.
		dao.activateApp("imei", "tester", "9800000000", "", "Cand");
		assertTrue(open(Activation.class).isFinishing());
		assertEquals(".MainActivity", nextStarted());
		sql("update activation set blocked=1");
		open(Activation.class);
		// With blocked set, Activation opens another screen whose text carries the closed notice.
		assertTrue(texts(openNext().getWindow().getDecorView()).contains("हे ॲप बंद केले आहे"));
		sql("update activation set blocked=0");
		app.getSharedPreferences("settings", 0).edit().putBoolean("smsblocked", true).commit();
		// The SMS block is separate from the blocked column. With blocked back at 0, the
		// preference alone makes Activation finish with a toast and start the update check
		// service.
		assertTrue(open(Activation.class).isFinishing());
		assertEquals("Blocked By Owner !", ShadowToast.getTextOfLatestToast());
		assertEquals(".data.DataUpdateCheckService", shadowOf(app).getNextStartedService().getComponent().getShortClassName());
	}

	@Test
	public void homeShowsEachBrandsTilesAndLinesAndEachTileOpensItsScreen() throws Exception {
		// These appinfo values make up the heading line checked below.
		sql("update appinfo set assemblyname='कोथरूड', prabhagno='12'");
		app.getSharedPreferences("settings", 0).edit().putString("userName", "tester").commit();
		MainActivity home = open(MainActivity.class);
		String shown = texts(home.getWindow().getDecorView());
		assertTrue(shown.contains("Election Software\n"));
		assertTrue(shown.contains("कोथरूड विधानसभा--12\nActivated For : tester"));
		String[] screens = { ".searchvoter.SearchVoterActivity", ".lists.ListsTypesActivity", ".survey.SurveyOptionsActivity",
				".chart.ChartMainActivity", ".settings.SettingsActivity" };
		// Election shows six tiles. The loop taps only the first five, which start screens; the
		// sixth opens the language dialog.
		assertEquals("शोधा याद्या सर्वेक्षण तक्ते इतर भाषा ", tiles(home));
		for (int i = 0; i < screens.length; i++) {
			tap(home, i);
			assertEquals(screens[i], nextStarted());
		}
		// Minister and Sattadhish drop the charts tile, so the tiles after survey move up one
		// place for those brands.
		for (String brand : new String[] { "Minister", "Sattadhish" }) {
			sql("update appinfo set brandname=?", brand);
			home = open(MainActivity.class);
			assertEquals("शोधा याद्या सर्वेक्षण इतर भाषा ", tiles(home));
			assertTrue(texts(home.getWindow().getDecorView()).contains(brand + " Election\n"));
		}
	}

	/**
	 * Builds one string of each tile's trimmed text followed by a space, so the expected strings
	 * end with a space.
	 */
	private static String tiles(MainActivity home) {
		GridView grid = (GridView) home.findViewById(R.id.homeGridView);
		String tiles = "";
		View cell = null;
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// each cell is recycled for the next tile, as a scrolling grid does
			cell = grid.getAdapter().getView(i, cell, grid);
			tiles += texts(cell).trim() + " ";
		}
		return tiles;
	}

	private static void tap(MainActivity home, int position) {
		GridView grid = (GridView) home.findViewById(R.id.homeGridView);
		// No view is passed, and the position is used as both the position and the id.
		grid.performItemClick(null, position, position);
	}

	@Test
	public void languageDialogPreselectsTheSelectedOneAndReloadsLabels() throws Exception {
		MainActivity home = open(MainActivity.class);
		tap(home, 5);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Marathi, the default, is preselected at position 0, and English is at 2.
		assertEquals(0, dialog.getListView().getCheckedItemPosition());
		assertEquals("English", dialog.getListView().getAdapter().getItem(2));
		shadowOf(dialog).clickOnItem(2);
		// Choosing English sets the static LANG_PREF to e, and the home screen then started shows
		// English tiles.
		assertEquals("e", BaseActivity.LANG_PREF);
		assertEquals("Search Lists Survey Charts Other Language ", tiles((MainActivity) openNext()));
	}

	@Test
	public void otherListsItsItemsReactivatesAndOpensTerms() throws Exception {
		dao.activateApp("imei", "tester", "9800000000", "", "Cand");
		SettingsActivity other = open(SettingsActivity.class);
		// Ten entries: position 9 opens the terms text, and position 8 deactivates the app and
		// returns to Activation.
		assertEquals(10, list(other, R.id.listsListView).getCount());
		click(other, R.id.listsListView, 9);
		assertTrue(texts(openNext().getWindow().getDecorView()).contains("ही माहिती फक्त प्रचार कार्यासाठी वापरावी."));
		click(other, R.id.listsListView, 8);
		assertFalse(dao.getActivationInfo().isActivated());
		assertEquals(".activation.Activation", nextStarted());
	}

	@Test
	@SuppressWarnings("removal")
	public void crashWritesTheStackTraceAndEndsTheProcess() throws Exception {
		// System.exit becomes a SecurityException that carries the status, so the handler's exit
		// can be caught instead of ending the test JVM. checkPermission is emptied so that every
		// other operation still goes ahead.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		String exit = null;
		try {
			new ExceptionHandler(app).uncaughtException(Thread.currentThread(), new IllegalStateException("crashed"));
		} catch (SecurityException ex) {
			exit = ex.getMessage();
		} finally {
			// The manager is removed in finally so that later tests can still exit normally.
			System.setSecurityManager(null);
		}
		// The report is already on disk when exit throws here, so the handler writes it before
		// exiting, starting with the exception's toString.
		assertEquals("exit 10", exit);
		assertTrue(new String(Files.readAllBytes(new File(app.getFilesDir(), "crash_report.txt").toPath())).startsWith("java.lang.IllegalStateException: crashed"));
	}

	@Test
	public void smsFromTheOwnerBlocksAndUnblocks() {
		// Only messages from this number count as coming from the owner.
		sql("update appinfo set contactno='9800000001'");
		// From the owner, body 42 blocks. Body 41 from another number changes nothing, and 41 from
		// the owner unblocks.
		receiveSms("9800000001", "42");
		assertTrue(app.getSharedPreferences("settings", 0).getBoolean("smsblocked", false));
		receiveSms("9811111111", "41");
		assertTrue(app.getSharedPreferences("settings", 0).getBoolean("smsblocked", false));
		receiveSms("9800000001", "41");
		assertFalse(app.getSharedPreferences("settings", 0).getBoolean("smsblocked", false));
	}

	/** An SMS-DELIVER PDU of one GSM 7-bit character (hex) from a 10-digit sender. */
	private void receiveSms(String sender, String character) {
		// The sender is written as semi-octets, swapping each pair of digits, so 9800000001
		// becomes 8900000010.
		String address = "";
		for (int i = 0; i < 10; i += 2) {
			address += "" + sender.charAt(i + 1) + sender.charAt(i);
		}
		String hex = "00040A81" + address + "00006221510000000001" + character;
		// Each pair of hex digits becomes one byte, so the array is half the string's length.
		byte[] pdu = new byte[hex.length() / 2];
		for (int i = 0; i < pdu.length; i++) {
			pdu[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		// The listener is called directly, with the PDU in the pdus extra, the shape the
		// platform's SMS broadcast uses.
		new MessageListener().onReceive(app, new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).putExtra("pdus", new Object[] { pdu }));
	}
}

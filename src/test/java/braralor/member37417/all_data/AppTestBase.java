/*
 * Shared setup for the Robolectric tests. Before each test it grants the six permissions, creates
 * the database, loads the language labels and points the JVM's HTTP proxy at VendorServer. The
 * server and a closed port are made once per JVM in static fields, and serverUp switches the proxy
 * between them so a test can make server calls succeed or fail. The helpers open activities
 * through their full start, follow started intents, wait on conditions while idling the looper,
 * lay out list views so rows can be clicked, and seed data.
 */
package braralor.member37417.all_data;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import braralor.member37417.all_data.db.DBConnection;
import braralor.member37417.all_data.db.VoterDao;
import braralor.member37417.all_data.model.VoterBean;
import braralor.member37417.all_data.net.AssemblyPartFromServer;
import stub.VendorServer;

/**
 * Each test starts past the permissions with the database made and its labels loaded, and the
 * server stand-in reached through the JVM's proxy settings.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/**
	 * Granted before each test so no screen stops at a permission request.
	 */
	static final String[] PERMISSIONS = { Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
			Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION };
	/**
	 * Static, so the first test starts it and the rest of the run reuses it; it is never stopped
	 * here.
	 */
	static HttpServer server;
	/**
	 * The port of a socket opened and closed at once, so nothing is expected to listen there and
	 * connections through it fail.
	 */
	static int closedPort;
	protected Application app;
	protected VoterDao dao;

	@Before
	public void setUpApp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(PERMISSIONS);
		// The database is created before the dao is built and its languages and labels are loaded.
		new DBConnection(app).createDataBase();
		dao = new VoterDao(app);
		dao.initializeLanguageAndLabel();
		if (server == null) {
			server = VendorServer.start(0);
			ServerSocket socket = new ServerSocket(0);
			closedPort = socket.getLocalPort();
			socket.close();
		}
		// Reset to up for every test, so a test that called serverUp(false) does not leave the
		// next one offline.
		serverUp(true);
	}

	protected static void serverUp(boolean up) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		// Up points at the server's port; down points at closedPort, where connections are
		// expected to fail.
		System.setProperty("http.proxyPort", "" + (up ? server.getAddress().getPort() : closedPort));
	}

	protected <T extends Activity> T open(Class<T> activity, Intent intent) {
		// setup() takes the activity through create, start, resume and visible, so the returned
		// activity is on screen.
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	protected <T extends Activity> T open(Class<T> activity) {
		return open(activity, new Intent(app, activity));
	}

	/** Opens the activity the app started last, as the host would. */
	protected Activity openNext() throws Exception {
		// Precondition: an activity was started and its intent names a class. Each call takes the
		// next intent from the queue.
		Intent intent = shadowOf(app).getNextStartedActivity();
		return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	protected String nextStarted() {
		Intent intent = shadowOf(app).getNextStartedActivity();
		// Returns, for example, ".MainActivity" for a class in the app's package, or null when
		// nothing was started; each call consumes one intent.
		return intent == null ? null : intent.getComponent().getShortClassName();
	}

	/** Runs the main looper until the condition holds; AsyncTasks run on real threads. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// Up to 500 tries 20 ms apart, about 10 s plus the time spent idling, before the final
		// assert fails.
		for (int i = 0; i < 500 && !condition.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(condition.call());
	}

	protected static void waitForToast(String text) throws Exception {
		// Compares only with the latest toast, so an earlier toast with this text does not count.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Every text the view tree shows, one a line. */
	protected static String texts(View view) {
		// Every TextView, including EditTexts, buttons and hidden views, adds its text and a
		// newline; for example, two labels give "A\nB\n".
		String texts = view instanceof TextView ? ((TextView) view).getText() + "\n" : "";
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts += texts(((ViewGroup) view).getChildAt(i));
			}
		}
		return texts;
	}

	protected static ListView list(Activity activity, int id) {
		ListView list = (ListView) activity.findViewById(id);
		// A list that was never laid out has no size. Measuring and laying it out at 480 by 4000
		// px lets it create its rows.
		list.measure(0, 0);
		list.layout(0, 0, 480, 4000);
		return list;
	}

	protected static void click(Activity activity, int id, int position) {
		ListView list = list(activity, id);
		// Builds the row view from the adapter and passes the position as both position and id,
		// which runs the item click listener as a tap would.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** Stores a part's voters from the server stand-in's data, as the download does. */
	protected void loadPart(int partNo, int dataversion) throws Exception {
		AssemblyPartFromServer part = new AssemblyPartFromServer();
		// Assembly 101, the given part and the data version go with the voters. The voters come
		// from voters_101_<part>.json, so part 5 reads voters_101_5.json.
		part.assembly_no = 101;
		part.part_no = partNo;
		part.dataversion = dataversion;
		dao.saveVoters(part, new Gson().fromJson(Files.readString(Path.of("stubs/server/data/37417/voters_101_" + partNo + ".json")), VoterBean[].class));
	}

	protected void sql(String sql, Object... args) {
		// A fresh connection is opened for each statement and closed afterwards, so each change is
		// written before the call returns.
		SQLiteDatabase db = new DBConnection(app).openDataBase();
		db.execSQL(sql, args);
		db.close();
	}

	protected void selectLanguage(int position) {
		// The position is an index into the order of getLanguages. The labels are reloaded
		// afterwards, so the screens opened next use the new language.
		dao.selectlanguage(dao.getLanguages().get(position));
		dao.initializeLanguageAndLabel();
	}
}

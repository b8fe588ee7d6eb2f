/*
 * Drives the app from SplashScreen under Robolectric and prints each screen, with the JVM's HTTP
 * proxy pointed at VendorServer. Each pass of the loop runs one started service, handles one
 * started activity or permission request, then idles the main looper and sleeps 100 ms. The run
 * ends when its deadline passes: 20 s at first, reset to 5 s after each new screen.
 */
package braralor.member37417.all_data;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import braralor.member37417.all_data.data.DataUpdateCheckService;
import stub.VendorServer;

/**
 * Starts the app as a device would: the launcher activity under Robolectric, with the server
 * stand-in up. It does the host's part (grants each permission asked, runs the services started,
 * opens each activity started) and prints what each screen shows. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		HttpServer server = VendorServer.start(0);
		// The app's plain HTTP requests go to the proxy, so they are sent to VendorServer's port
		// instead of to their hosts.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		Application app = RuntimeEnvironment.getApplication();
		Activity activity = Robolectric.buildActivity(SplashScreen.class).setup().get();
		print(activity);
		// Deadline for the first screen. Each new screen resets it to 5 s from then, so the run
		// ends once nothing new opens for 5 s.
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			Intent service = shadowOf(app).getNextStartedService();
			if (service != null) {
				System.out.println("Service started: " + service.getComponent().getShortClassName());
				// Any started service is run as DataUpdateCheckService, whatever its component,
				// with flags 0 and start id 1.
				Robolectric.buildService(DataUpdateCheckService.class, service).create().startCommand(0, 1);
			}
			Intent next = shadowOf(app).getNextStartedActivity();
			// An intent with no component is treated as the system's permission request.
			if (next != null && next.getComponent() == null) {
				// the system's permission dialog: the host grants what it asks
				String[] names = next.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
				// Only the first name asked is printed, but all of them are granted.
				System.out.println("Permission asked: " + names[0] + " - granted");
				shadowOf(app).grantPermissions(names);
				// Hands the grant back to the current activity as an activity result carrying the
				// names asked, as the host would after the dialog.
				shadowOf(activity).receiveResult(next, Activity.RESULT_OK, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
						.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] { PackageManager.PERMISSION_GRANTED }));
			} else if (next != null) {
				// Builds the started activity from its own intent so its extras reach onCreate. It
				// becomes the activity that later permission results go to.
				activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
				print(activity);
				end = System.currentTimeMillis() + 5000;
			}
			// Idling the main looper runs the posted work, such as AsyncTask results, on every
			// pass.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		// Stops the server without delay once the deadline has passed.
		server.stop(0);
	}

	private static void print(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName() + " ==");
		print(activity.getWindow().getDecorView());
		// This is the latest toast of the whole run, so an earlier toast may be printed again
		// under a later screen.
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		}
	}

	private static void print(View view) {
		// A view that is not visible is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof EditText) {
			// EditTexts print as [hint: text], so empty fields still show up.
			System.out.println("[" + ((EditText) view).getHint() + ": " + ((EditText) view).getText() + "]");
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			// Other text views print only when they have text.
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// Children are walked in order, so the printed lines follow the layout from top to
				// bottom.
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}

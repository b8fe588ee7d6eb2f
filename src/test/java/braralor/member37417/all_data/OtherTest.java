/*
 * Checks that the settings screens save and reload their values, and that restore changes nothing
 * without a backup but brings back the backed-up data. It also checks that the symbol and help
 * screens show their texts. Each check opens a new instance with open, so the values must come
 * from storage rather than from the old screen.
 */
package braralor.member37417.all_data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import braralor.member37417.all_data.data.BackupActivity;
import braralor.member37417.all_data.data.RestoreActivity;
import braralor.member37417.all_data.help.VoterHelpActivity;
import braralor.member37417.all_data.model.NewVoter;
import braralor.member37417.all_data.settings.NishaniActivity;
import braralor.member37417.all_data.settings.PhotosActivity;
import braralor.member37417.all_data.settings.PrintSettingsActivity;
import braralor.member37417.all_data.settings.SMSSettingsActivity;

public class OtherTest extends AppTestBase {

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void smsAndPrintSettingsAreSavedAndShownAgain() {
		SMSSettingsActivity sms = open(SMSSettingsActivity.class);
		((EditText) sms.findViewById(R.id.messageStart)).setText("Dear voter");
		((EditText) sms.findViewById(R.id.messageEnd)).setText("Vote for us");
		// save does not use its view argument, so null stands in for the button.
		sms.save(null);
		// A new instance has to read the values back from settings.
		sms = open(SMSSettingsActivity.class);
		// Both fields are joined with "|", so one assert checks both and shows both on failure.
		assertEquals("Dear voter|Vote for us", text(sms, R.id.messageStart) + "|" + text(sms, R.id.messageEnd));
		PrintSettingsActivity print = open(PrintSettingsActivity.class);
		((EditText) print.findViewById(R.id.printerName)).setText("BT-58");
		print.save(null);
		// The printer name is read back from a freshly opened screen.
		assertEquals("BT-58", text(open(PrintSettingsActivity.class), R.id.printerName));
	}

	@Test
	public void photosSettingIsSavedAndShownAgain() {
		((CheckBox) open(PhotosActivity.class).findViewById(R.id.showPhotos)).setChecked(true);
		// The change listener writes at once, so the stored value is true with no save call; the
		// preferences file is named "settings".
		assertTrue(app.getSharedPreferences("settings", 0).getBoolean("showPhotos", false));
		assertTrue(((CheckBox) open(PhotosActivity.class).findViewById(R.id.showPhotos)).isChecked());
	}

	@Test
	public void restoreBringsBackTheBackedUpDataAndWithoutABackupChangesNothing() throws Exception {
		dao.addNewVoter(new NewVoter("Ganesh", "Pune", ""));
		RestoreActivity restore = open(RestoreActivity.class);
		// Run with no backup yet: the message is expected and nothing changes.
		restore.run(null);
		assertEquals("No Backup Found", text(restore, R.id.msg));
		BackupActivity backup = open(BackupActivity.class);
		backup.run(null);
		assertTrue(text(backup, R.id.msg).endsWith("/election/backup/election.db"));
		// Added after the backup, so restoring must drop it and leave only Ganesh, a size of 1.
		dao.addNewVoter(new NewVoter("Suresh", "Pune", ""));
		open(RestoreActivity.class).run(null);
		assertEquals(1, dao.getNewVoters().size());
		// Restore is expected to start MainActivity afterwards.
		assertEquals(".MainActivity", nextStarted());
	}

	@Test
	public void symbolAndHelpScreensShowTheirTexts() {
		// Writes the symbol straight into the appinfo row, so only the screen's display of it is
		// checked.
		sql("update appinfo set symbol='कमळ'");
		assertEquals("कमळ", text(open(NishaniActivity.class), R.id.text));
		// Expected help text in the language loaded at setup, since no other language is selected.
		assertEquals("मतदार शोधण्यासाठी नाव टाइप करा.", text(open(VoterHelpActivity.class), R.id.text));
	}
}

/*
 * Reuses the backup screen with the copy reversed. The backup file is written over the live
 * database, labels are reloaded from it, and MainActivity is started on a cleared stack.
 */
package braralor.member37417.all_data.data;

import android.content.Intent;
import android.view.View;

import java.io.IOException;

import braralor.member37417.all_data.MainActivity;
import braralor.member37417.all_data.db.VoterDao;

/**
 * Restore: copies the backup over the database and reloads the app; no backup changes nothing.
 */
public class RestoreActivity extends BackupActivity {

	@Override
	protected String titleKey() {
		return "restore";
	}

	@Override
	public void run(View view) {
		if (!backup.exists()) {
			msg.setText("No Backup Found");
			return;
		}
		try {
			copy(backup, database);
			// The restored database may select a different language, so the labels and LANG_PREF
			// are reloaded from it.
			new VoterDao(getApplicationContext()).initializeLanguageAndLabel();
			// CLEAR_TOP with NEW_TASK drops the screens above MainActivity, so the app resumes
			// from the main screen.
			startActivity(new Intent(getApplicationContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
			finish();
		} catch (IOException ex) {
			ex.printStackTrace();
			msg.setText("Restore failed");
		}
	}
}

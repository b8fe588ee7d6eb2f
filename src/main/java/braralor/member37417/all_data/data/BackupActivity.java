/*
 * One screen with a button and a message. onCreate resolves the app's database file and a fixed
 * backup path on external storage, and run copies the first onto the second. RestoreActivity
 * overrides titleKey and run, reusing the same layout, fields and copy to reverse the direction.
 */
package braralor.member37417.all_data.data;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import braralor.member37417.all_data.BaseActivity;
import braralor.member37417.all_data.R;
import braralor.member37417.all_data.db.DBConnection;

/**
 * Backup: copies the database file to <external storage>/election/backup/.
 */
public class BackupActivity extends BaseActivity {
	TextView msg;
	File database;
	File backup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_backup);
		setTypeFace();
		// titleKey() is read here, so a subclass's key sets both the title and the button text.
		setActionBarTitle(braralorLabels.get(titleKey()), R.layout.titleview);
		((Button) findViewById(R.id.btnAction)).setText(braralorLabels.get(titleKey()));
		msg = (TextView) findViewById(R.id.msg);
		database = new DBConnection(getApplicationContext()).getDatabaseFile();
		// The path is fixed, so each new backup replaces the previous one, and restore reads from
		// the same place.
		backup = new File(Environment.getExternalStorageDirectory() + "/election/backup/" + DBConnection.DB_NAME);
	}

	protected String titleKey() {
		return "backup";
	}

	public void run(View view) {
		try {
			// Creates election/backup if it is missing; any IOException in the copy shows a
			// failure message instead of the path.
			backup.getParentFile().mkdirs();
			copy(database, backup);
			msg.setText("Backup saved at " + backup.getPath());
		} catch (IOException ex) {
			ex.printStackTrace();
			msg.setText("Backup failed");
		}
	}

	/**
	 * Streams the file in 8 KB chunks. read returns -1 at end of file, and each write sends only
	 * the len bytes actually read, so a short last chunk is not padded. An existing target is
	 * overwritten.
	 */
	protected static void copy(File from, File to) throws IOException {
		InputStream in = new FileInputStream(from);
		OutputStream out = new FileOutputStream(to);
		byte[] buf = new byte[8192];
		int len;
		while ((len = in.read(buf)) != -1) {
			out.write(buf, 0, len);
		}
		in.close();
		out.close();
	}
}

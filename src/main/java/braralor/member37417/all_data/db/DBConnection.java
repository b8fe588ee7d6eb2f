/*
 * Other code reaches the database file through this class. getDatabaseFile gives its path under
 * the app's databases directory. createDataBase must have run once before any openDataBase call,
 * and callers close what they open.
 */
package braralor.member37417.all_data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * The app's SQLite file. createDataBase() makes it once from assets/schema.sql; openDataBase()
 * opens only a database that exists.
 */
public class DBConnection {
	public static final String DB_NAME = "election.db";
	private Context context;

	public DBConnection(Context context) {
		this.context = context;
	}

	public File getDatabaseFile() {
		return context.getDatabasePath(DB_NAME);
	}

	/**
	 * Runs the schema and its seed rows in one transaction; an existing database is kept as it is.
	 */
	public void createDataBase() throws IOException {
		File file = getDatabaseFile();
		if (file.exists()) {
			return;
		}
		// The databases directory may not exist on first run, so it is created before SQLite opens
		// the file.
		file.getParentFile().mkdirs();
		InputStream is = context.getAssets().open("schema.sql");
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int len;
		while ((len = is.read(buf)) != -1) {
			bos.write(buf, 0, len);
		}
		is.close();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
		try {
			db.beginTransaction();
			// Statements are split on a semicolon at line end, so a semicolon followed by other
			// text stays inside its statement. Blank pieces, such as the one after the final
			// semicolon, are skipped.
			for (String statement : bos.toString("UTF-8").split(";\n")) {
				if (!statement.trim().equals("")) {
					db.execSQL(statement);
				}
			}
			// If any statement throws, the transaction is never marked successful and
			// endTransaction rolls it back.
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	/**
	 * Throws when the database has not been created yet, so nothing leaves an empty file behind.
	 */
	public SQLiteDatabase openDataBase() {
		// OPEN_READWRITE without CREATE_IF_NECESSARY is what makes a missing file fail instead of
		// being created.
		return SQLiteDatabase.openDatabase(getDatabaseFile().getPath(), null, SQLiteDatabase.OPEN_READWRITE);
	}
}

/*
 * Catches exceptions that no other code handles, keeping only the most recent trace on disk before
 * the process goes away.
 */
package braralor.member37417.all_data.crashreport;

import android.content.Context;
import android.os.Process;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Writes the stack trace of an uncaught exception to crash_report.txt in the app's files, then
 * ends the process.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
	private final Context context;

	public ExceptionHandler(Context context) {
		this.context = context;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable exception) {
		// The trace is rendered to a string first, so the file gets it in a single write.
		StringWriter stackTrace = new StringWriter();
		exception.printStackTrace(new PrintWriter(stackTrace));
		try {
			// The file is opened without append, so each crash overwrites the previous report.
			FileWriter writer = new FileWriter(new File(context.getFilesDir(), "crash_report.txt"));
			writer.write(stackTrace.toString());
			writer.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		// The process is ended here rather than returning, so the app does not keep running after
		// the failure; System.exit runs only if the kill has not already ended it.
		Process.killProcess(Process.myPid());
		System.exit(10);
	}
}

/*
 * Start-up screen. It shows a splash image from external storage when one exists, asks for a fixed
 * set of runtime permissions one at a time, and waits in a background task until all are granted.
 * After at least two seconds and with every permission granted, it creates the database, loads
 * language and labels, and hands over to the activation screen. Denying any permission ends the
 * process.
 */
package braralor.member37417.all_data;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileInputStream;

import braralor.member37417.all_data.activation.Activation;
import braralor.member37417.all_data.crashreport.ExceptionHandler;
import braralor.member37417.all_data.db.DBConnection;
import braralor.member37417.all_data.db.VoterDao;

public class SplashScreen extends Activity {
	private LinearLayout splashlayout;
	private static final int MY_PERMISSIONS_REQUEST = 1;
	DBConnection con;
	VoterDao voterDao;
	
	/**
	 * Checked in this order. requestPermissions asks only for the first missing one, and each
	 * answer triggers the next request.
	 */
	String[] permissionsRequired={Manifest.permission.READ_CONTACTS,Manifest.permission.WRITE_CONTACTS,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_PHONE_STATE,Manifest.permission.ACCESS_FINE_LOCATION};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_screen);
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(SplashScreen.this));
		splashlayout=(LinearLayout) findViewById(R.id.splashlayout);
		try{
		voterDao=new VoterDao(getApplicationContext());
		// The image sits in a hidden folder named after the app id. Any failure here, such as
		// missing app information, falls into the catch below.
		File splashImage = new File(Environment.getExternalStorageDirectory() + "/election/."+voterDao.getApplicationInformation().getAppId()+"/splash.png");
		if (splashImage.exists()) {
			FileInputStream splashStream = new FileInputStream(splashImage);
			Drawable d = Drawable.createFromStream(splashStream, null);
			splashStream.close();
			splashlayout.setBackground(d);
		}
		}catch(Exception ex){
			// the custom splash image is optional
		}
		requestPermissions(); 
		// Started right after the first permission request, so its wait loop runs while the
		// permission dialogs are on screen.
		new AsyncTaskRunner().execute("");
	}

	/**
	 * Also returns true when a check throws, because the catch falls through to the final return.
	 */
	protected boolean isPermissionsGranted() {
		try{
			for(String per: permissionsRequired){
				if ( ContextCompat.checkSelfPermission(getApplicationContext(),per) != PackageManager.PERMISSION_GRANTED) {
					return false;
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return true;
	}

	protected void requestPermissions() {
		try{
			for(String per: permissionsRequired){
				if ( ContextCompat.checkSelfPermission(getApplicationContext(),per) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(this,new String[]{per},MY_PERMISSIONS_REQUEST);
					// Only one request is sent at a time; the rest are asked from
					// onRequestPermissionsResult once this answer arrives.
					return;
				}
			}
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}

	@Override
	@SuppressLint("Override")
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		switch (requestCode) {
		case MY_PERMISSIONS_REQUEST: {
			try{
				// Only the first result is read because each request carries a single permission;
				// a denial finishes the screen and exits the process.
				if(grantResults[0]==PackageManager.PERMISSION_DENIED){
					finish();
					System.exit(0);
				}
				// Asks for the next missing permission. When none remain, nothing is asked, and
				// the waiting task can finish.
				requestPermissions();
			}catch (Exception ex){
				ex.printStackTrace();
			}
		}
		}
	}
	
	private void setupDB(){
		try{
			con=new DBConnection(getApplicationContext());
			con.createDataBase();
		}catch (Exception e) {
			// Removes a partly created database so the next start begins afresh. The Error then
			// passes through the catch of Exception in onPostExecute.
			deleteDatabase(DBConnection.DB_NAME);
			throw new Error("Unable to create database", e);
		}
	}

	private static int SPLASH_TIME_OUT = 2000;

	@Override
	public void onBackPressed() {
		System.out.println("Back Pressed");
	}

	private class AsyncTaskRunner extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			try {
				// Waits at least SPLASH_TIME_OUT milliseconds, then polls every 100 ms with no
				// upper limit until isPermissionsGranted returns true.
				Thread.sleep(SPLASH_TIME_OUT);
				while(!isPermissionsGranted()){
					System.out.println("Not Granted : Sleeping....");
					Thread.sleep(100);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			try {			
				// This runs on the UI thread after the wait. The database must exist before
				// VoterDao loads the labels from it.
				setupDB();		
				voterDao=new VoterDao(getApplicationContext());
				voterDao.initializeLanguageAndLabel();
				Intent i = new Intent(SplashScreen.this, Activation.class);
				startActivity(i);
				finish();
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}

		@Override
		protected void onPreExecute() {
		}

	}
}

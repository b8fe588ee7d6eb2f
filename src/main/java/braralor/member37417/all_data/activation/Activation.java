/*
 * Gates entry to the app behind a one-time activation form. onCreate loads the stored
 * ActivationBean and AppInfoBean through VoterDao, starts DataUpdateCheckService, and then opens
 * Blocked, closes, or jumps to MainActivity depending on stored state; otherwise the form stays on
 * screen. activateApp checks the fields in a fixed order, stores the activation through VoterDao
 * and the "settings" preferences, then starts SendActivationTask to upload the details in the
 * background before opening MainActivity. The "settings" file also holds the "smsblocked" flag
 * that MessageListener writes.
 */
package braralor.member37417.all_data.activation;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.regex.Pattern;

import braralor.member37417.all_data.BaseActivity;
import braralor.member37417.all_data.MainActivity;
import braralor.member37417.all_data.R;
import braralor.member37417.all_data.crashreport.ExceptionHandler;
import braralor.member37417.all_data.data.DataUpdateCheckService;
import braralor.member37417.all_data.db.VoterDao;
import braralor.member37417.all_data.model.ActivationDetails;
import braralor.member37417.all_data.model.AppInfoBean;
import braralor.member37417.all_data.net.NetworkUtil;

public class Activation extends BaseActivity {
	ActivationBean activationBean;
	AppInfoBean appInfo;
	EditText userName;
	private EditText emailId;
	private EditText contactNo;
	private EditText candidateName;
	EditText activationKey;
	TextView msg;
	private SharedPreferences preferences;
	private VoterDao voterDao;
	private Context context;
	private CheckBox checkBoxTerms;
	Boolean clicked;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The crash handler is installed before the layout and the DAO load, so failures in those
		// steps also reach it.
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
		setContentView(R.layout.activity_activation);
		context = getApplicationContext();
		voterDao = new VoterDao(context);
		// Both beans are read once here; activateApp relies on activationBean, and the background
		// task reloads appInfo itself.
		activationBean = voterDao.getActivationInfo();
		appInfo = voterDao.getApplicationInformation();
		setActionBarTitle(appInfo.getMember1name(), R.layout.titleview);
		activationKey = (EditText) findViewById(R.id.activation_key);
		userName = (EditText) findViewById(R.id.username);
		contactNo = (EditText) findViewById(R.id.contact_no);
		emailId = (EditText) findViewById(R.id.email_id);
		candidateName = (EditText) findViewById(R.id.candidate_name);
		activationKey = (EditText) findViewById(R.id.activation_key);
		msg = (TextView) findViewById(R.id.msg);
		checkBoxTerms = (CheckBox) findViewById(R.id.checkBoxTerms);
		preferences = getSharedPreferences("settings", Context.MODE_PRIVATE);
		// A failure to start the service is only logged, so the block and activation checks below
		// still run.
		try {
			Intent intent =  new Intent(getApplicationContext(), DataUpdateCheckService.class);
			startService(intent);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// A stored block takes precedence over the SMS flag, which takes precedence over an
		// already-activated state. finish() does not return, so the setup lines after this block
		// still run in every branch.
		if (activationBean.isBlocked()) {
			Intent i = new Intent(getApplicationContext(), Blocked.class);
			startActivity(i);
			finish();
		} else if (preferences.getBoolean("smsblocked", false)) {
			Toast.makeText(getApplicationContext(), "Blocked By Owner !", 1).show();
			finish();
		} else if (activationBean.isActivated()) {
			startActivity(new Intent(getApplicationContext(), MainActivity.class));
			finish();
		}

		// Activation type 1 asks for no key, so the field is hidden here and the key checks in
		// activateApp are skipped.
		if (activationBean.getActivationType() == 1) {
			activationKey.setVisibility(View.GONE);
		}
		// The email is prefilled from the first Google account. The field is disabled either way,
		// so it stays empty when the device has no such account.
		String email = getEmail(getApplicationContext());
		if (email != null) {
			emailId.setText(email);
		}
		emailId.setEnabled(false);
	}

	/**
	 * Runs from a view click. Checks stop at the first failure, and each failure message goes to
	 * both the msg view and a centered toast.
	 */
	public void activateApp(View view) {
		String userNameValue = userName.getText().toString().trim();
		// Only the contact number and candidate name are tested for empty text here; an empty user
		// name is caught by the length check below.
		if (contactNo.getText().toString().equals("") || candidateName.getText().toString().equals("")) {
			msg.setText("Please Fill All Information");
			showToast("Please Fill All Information");
		} else {
			// Any character other than an ASCII letter, digit or space counts as special. For
			// example, "abc_12" fails on "_", while "Abc 12" passes.
			Pattern p = Pattern.compile("[^a-zA-Z0-9 ]");
			boolean hasSpecialChar = p.matcher(userNameValue).find();
			if (hasSpecialChar) {
				msg.setText("Invalid Name - Special Chars Not Allowed");
				showToast("Invalid Name - Special Chars Not Allowed");
			} else if (contactNo.getText().toString().length() != 10) {
				msg.setText("Invalid Mobile Number");
				showToast("Invalid Mobile Number");
			} else if (userNameValue.length() < 6) {
				msg.setText("Please Enter User Name - Min 6 Characters");
				showToast("Please Enter User Name - Min 6 Characters");
			} else if (activationKey.getText().toString().equals("") && activationBean.getActivationType() != 1) {
				msg.setText("Enter Key");
				showToast("Enter Key");
			} else if (!checkBoxTerms.isChecked()) {
				msg.setText("Please accept terms and conditions");
				showToast("Please accept terms and conditions");
			} else if (!(activationBean.getActivationType() == 1)
					&& !activationBean.getKey().equalsIgnoreCase(activationKey.getText().toString())) {
				// The key comparison ignores case, so "ab12" matches a stored "AB12".
				msg.setText("Wrong Key");
				showToast("Wrong Key");
			} else {
				// Reached only when every check has passed. The device ID becomes the identifier
				// saved both in the database and in preferences.
				TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
				String imei = telephonyManager.getDeviceId();
				voterDao.activateApp(imei, userNameValue, contactNo.getText().toString(), emailId.getText().toString(),
						candidateName.getText().toString());
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("imei", imei);
				editor.putString("userName", userNameValue);
				// commit() writes synchronously, so the values are on disk before MainActivity
				// starts.
				editor.commit();
				// The upload runs off the UI thread. The activity opens MainActivity and finishes
				// without waiting for the result.
				new SendActivationTask().execute("");
				startActivity(new Intent(context, MainActivity.class));
				finish();
			}
		}
	}

	/**
	 * Uploads the stored activation details at most once. If they are already marked updated,
	 * nothing is sent; otherwise they are marked sent only when the server answers exactly "true".
	 * Any exception is logged, and the Boolean result is always null.
	 */
	private class SendActivationTask extends AsyncTask<String, Void, Boolean> {
		@Override
		protected Boolean doInBackground(String... params) {
			try {
				ActivationDetails activationDetails = voterDao.getActivationDetails();
				if (!activationDetails.isUpdated()) {
					appInfo = voterDao.getApplicationInformation();
					if ((new NetworkUtil()).sendActivationDetails(activationDetails, appInfo.getAppId()).equals(
							"true")) {
						voterDao.activationDetailsSent();
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			return null;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Only shows the terms; the checkbox still has to be ticked on this screen for activateApp to
	 * proceed.
	 */
	public void showTerms(View v) {
		Intent i = new Intent(this, TermsCondition.class);
		startActivity(i);
	}

	@Override
	public void showToast(String msg) {
		Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	
	/**
	 * Returns the name of the first Google account, or null when there is none.
	 */
	public String getEmail(Context context) {
		AccountManager accountManager = AccountManager.get(context);
		Account account = getAccount(accountManager);

		if (account == null) {
			return null;
		} else {
			return account.name;
		}
	}

	/**
	 * Only accounts of type "com.google" are considered; when there are several, the first in the
	 * returned array wins.
	 */
	public static Account getAccount(AccountManager accountManager) {
		Account[] accounts = accountManager.getAccountsByType("com.google");
		Account account;
		if (accounts.length > 0) {
			account = accounts[0];
		} else {
			account = null;
		}
		return account;
	}
}

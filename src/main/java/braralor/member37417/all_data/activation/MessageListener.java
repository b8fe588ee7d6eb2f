/*
 * Watches incoming SMS and lets one fixed sender, or the app's configured contact number, switch
 * the "smsblocked" flag in the "settings" preferences that Activation checks at startup.
 */
package braralor.member37417.all_data.activation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

import braralor.member37417.all_data.db.VoterDao;
import braralor.member37417.all_data.model.AppInfoBean;

public class MessageListener extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		try{
			Bundle bundle = intent.getExtras();
			Log.w("DEBUG", "Message Received");
			SmsMessage[] msgs = null;
			String str = "";
			if (bundle != null) {
				// Message parts are joined in order before comparison, so only a full body of "B"
				// or "A" (either case) changes the flag. Any other text leaves it unchanged.
				Object[] pdus = (Object[]) bundle.get("pdus");
				msgs = new SmsMessage[pdus.length];
				for (int i = 0; i < msgs.length; i++) {
					msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
					str += msgs[i].getMessageBody();
				}
	
				String sender = msgs[0].getOriginatingAddress();
				// replace removes every occurrence of "+91", not only a leading one, before the
				// sender is compared with the stored number.
				sender = sender.replace("+91", "");
				VoterDao dao = new VoterDao(context);
				AppInfoBean appInfo = dao.getApplicationInformation();
				String contactno = appInfo.getContactno();
				// The configured contact number is used only when it has exactly 10 characters.
				if (sender.equals("5550001234") || (contactno.length() == 10 && sender.equals(contactno))) {
					SharedPreferences settings = context.getSharedPreferences("settings",
							Context.MODE_PRIVATE);
					SharedPreferences.Editor e = settings.edit();
					if (str.equalsIgnoreCase("B")) {
						e.putBoolean("smsblocked", true);
						e.commit();
					} else if (str.equalsIgnoreCase("A")) {
						e.putBoolean("smsblocked", false);
						e.commit();
					}
				}
			}
		}
		catch(Exception ex){
			// Any exception, such as missing "pdus" or a null contact number, is printed and
			// ignored, so the flag stays as it was.
			ex.printStackTrace();
		}

	}

	private boolean isValidNumber() {
		return true;
	}

}

/*
 * Runs on the IntentService worker thread. It reads the app id, fetches the server's app info for
 * this device, and writes each listed part's dataversion into the parts table.
 * updateServerDataversion only changes existing rows, so parts that were never downloaded stay
 * absent.
 */
package braralor.member37417.all_data.data;

import android.app.IntentService;
import android.content.Intent;
import android.telephony.TelephonyManager;

import braralor.member37417.all_data.db.VoterDao;
import braralor.member37417.all_data.net.AppInfoFromServer;
import braralor.member37417.all_data.net.AssemblyPartFromServer;
import braralor.member37417.all_data.net.NetworkUtil;

/**
 * Asks the server for the app info in the background and stores each downloaded part's server
 * dataversion, so Update List can offer the newer ones. Stops itself when done.
 */
public class DataUpdateCheckService extends IntentService {

	public DataUpdateCheckService() {
		super("DataUpdateCheckService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Any failure, such as no network or a null response, is printed and ignored, and the
		// stored versions stay as they were.
		try {
			VoterDao voterDao = new VoterDao(getApplicationContext());
			String imei = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId();
			AppInfoFromServer info = new NetworkUtil().getAppInfoFromServer(voterDao.getApplicationInformation().getAppId(), imei);
			for (AssemblyPartFromServer part : info.assemblly_parts) {
				voterDao.updateServerDataversion(part.assembly_no, part.part_no, part.dataversion);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}

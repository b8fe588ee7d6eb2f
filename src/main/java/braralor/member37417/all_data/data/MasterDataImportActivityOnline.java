/*
 * Two AsyncTasks drive the screen. AppInfoTask fetches the app info for this device, stores the
 * customer details and fills the list with the customer's parts. DownloadTask fetches one part's
 * voters and replaces that part in the database. The parts field holds exactly the list the
 * adapter shows, so a tapped position maps to the same part. titleKey and loadParts are the hooks
 * a subclass overrides to list parts from elsewhere.
 */
package braralor.member37417.all_data.data;

import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import braralor.member37417.all_data.BaseActivity;
import braralor.member37417.all_data.R;
import braralor.member37417.all_data.adapters.ListsArrayAdapter;
import braralor.member37417.all_data.db.VoterDao;
import braralor.member37417.all_data.model.VoterBean;
import braralor.member37417.all_data.net.AppInfoFromServer;
import braralor.member37417.all_data.net.AssemblyPartFromServer;
import braralor.member37417.all_data.net.CustomerAssemblyFromServer;
import braralor.member37417.all_data.net.NetworkUtil;
import braralor.member37417.all_data.util.StringUtil;

/**
 * Download List: stores the customer info from the server, lists the customer's parts, and a tap
 * downloads that part's voters.
 */
public class MasterDataImportActivityOnline extends BaseActivity {
	VoterDao voterDao;
	ListView listsListView;
	/**
	 * Kept in the same order as the adapter's rows; replaced wholesale by showParts.
	 */
	ArrayList<AssemblyPartFromServer> parts = new ArrayList<AssemblyPartFromServer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lists);
		setTypeFace();
		voterDao = new VoterDao(getApplicationContext());
		// AppInfoTask reads appInfo for the app id, so it is loaded before loadParts runs.
		appInfo = voterDao.getApplicationInformation();
		setActionBarTitle(braralorLabels.get(titleKey()), R.layout.titleview);
		listsListView = (ListView) findViewById(R.id.listsListView);
		listsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
				new DownloadTask().execute(parts.get(position));
			}
		});
		loadParts();
	}

	protected String titleKey() {
		return "download_list";
	}

	protected void loadParts() {
		// The device id is passed as the task's only argument.
		new AppInfoTask().execute(((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId());
	}

	protected void showParts(ArrayList<AssemblyPartFromServer> parts) {
		this.parts = parts;
		ArrayList<String> list = new ArrayList<String>();
		for (AssemblyPartFromServer part : parts) {
			// Each row reads as part number, a dash, then the description in the selected
			// language; a LANG_PREF of e picks the English one.
			list.add(part.part_no + " - " + (LANG_PREF.equals("e") ? part.e_list_description : part.l_list_description));
		}
		listsListView.setAdapter(new ListsArrayAdapter(getApplicationContext(), R.layout.lists_view, list));
	}

	/**
	 * The customer's parts: each assembly's parts string ("1-3,5") expanded and matched to the parts
	 * the server lists; a number the server does not list is left out.
	 */
	static ArrayList<AssemblyPartFromServer> customerParts(AppInfoFromServer info) {
		// For example, take an assembly whose assembly_no is "12" with parts "1-3,5", and a server
		// that lists parts 1, 2 and 5 of assembly 12. The result is those three parts in that
		// order; part 3 has no server entry and is skipped.
		ArrayList<AssemblyPartFromServer> customerParts = new ArrayList<AssemblyPartFromServer>();
		for (CustomerAssemblyFromServer assembly : info.customer_assembly) {
			for (int partNo : StringUtil.GetPartsListFromPartsString(assembly.parts)) {
				for (AssemblyPartFromServer part : info.assemblly_parts) {
					// assembly_no is an int on the part and a String on the assembly, so the
					// part's number is turned into text before comparing.
					if (part.part_no == partNo && ("" + part.assembly_no).equals(assembly.assembly_no)) {
						customerParts.add(part);
					}
				}
			}
		}
		return customerParts;
	}

	private class AppInfoTask extends AsyncTask<String, Void, AppInfoFromServer> {
		@Override
		protected AppInfoFromServer doInBackground(String... imei) {
			// Runs off the main thread; onPostExecute treats a null result as a network failure.
			return new NetworkUtil().getAppInfoFromServer(appInfo.getAppId(), imei[0]);
		}

		@Override
		protected void onPostExecute(AppInfoFromServer info) {
			if (info == null) {
				showToast("Please Check Your Internet");
			} else {
				// Customer info is stored before the list is shown, so a later download sees the
				// current data_server_url.
				voterDao.saveCustomerInfo(info);
				showParts(customerParts(info));
			}
		}
	}

	private class DownloadTask extends AsyncTask<AssemblyPartFromServer, Void, Integer> {
		@Override
		protected Integer doInBackground(AssemblyPartFromServer... part) {
			// appInfo is read again because saveCustomerInfo may have stored a new data_server_url
			// since onCreate.
			appInfo = voterDao.getApplicationInformation();
			VoterBean[] voters = new NetworkUtil().getVotersFromServer(appInfo.getDataServerUrl(), appInfo.getAppId(),
					part[0].assembly_no, part[0].part_no);
			// A null voter array ends the task with no count and leaves the stored part untouched.
			if (voters == null) {
				return null;
			}
			voterDao.saveVoters(part[0], voters);
			return voters.length;
		}

		@Override
		protected void onPostExecute(Integer count) {
			// Shows the number of voters saved, or a network message when the download returned
			// nothing.
			showToast(count == null ? "Please Check Your Internet" : braralorLabels.get("total") + " : " + count);
		}
	}
}

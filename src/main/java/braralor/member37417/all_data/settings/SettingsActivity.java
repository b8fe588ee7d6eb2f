/*
 * Shows a settings menu as a list of localized labels and sends each tap to another screen by
 * comparing the tapped label's text with entries in braralorLabels. onCreate loads application
 * information through a VoterDao, fills the list view through ListsArrayAdapter and attaches a
 * click listener that starts the matching activity. The re-activate entry also calls
 * voterDao.reactivate and closes this screen. The authenticate method opens a key dialog that
 * compares the typed text with the stored activation key, ignoring case, before opening the online
 * data import screen.
 */
package braralor.member37417.all_data.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import braralor.member37417.all_data.BaseActivity;
import braralor.member37417.all_data.R;
import braralor.member37417.all_data.activation.Activation;
import braralor.member37417.all_data.activation.ActivationBean;
import braralor.member37417.all_data.activation.TermsCondition;
import braralor.member37417.all_data.adapters.ListsArrayAdapter;
import braralor.member37417.all_data.data.BackupActivity;
import braralor.member37417.all_data.data.MasterDataImportActivityOnline;
import braralor.member37417.all_data.data.RestoreActivity;
import braralor.member37417.all_data.data.UpdateMasterDataActivityOnline;
import braralor.member37417.all_data.db.VoterDao;
import braralor.member37417.all_data.help.VoterHelpActivity;
import braralor.member37417.all_data.searchvoter.AdvanceSearchVoterActivity;

public class SettingsActivity extends BaseActivity {
	
	private ListView listsListView;
	VoterDao voterDao;
	Boolean isInternetPresent = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lists);
		
		setTypeFace();
		
		// The DAO is built from the application context and kept in a field, because the click
		// listener and the key dialog both use it later.
		voterDao = new VoterDao(getApplicationContext());
		appInfo = voterDao.getApplicationInformation();
		
		setActionBarTitle(braralorLabels.get("other"), R.layout.titleview);
		
		listsListView = (ListView) findViewById(R.id.listsListView);

		//Creation of list view Starts		
		final ArrayList<String> list = new ArrayList<String>();			//Landing particulars
		// The order of these adds sets the on-screen order. If two keys resolve to the same text,
		// a tap runs every matching standalone test and the first matching branch of the else-if
		// chain.
		list.add(braralorLabels.get("advance_search"));
		list.add(braralorLabels.get("download_list"));
		list.add(braralorLabels.get("update_list"));
		list.add(braralorLabels.get("sms_settings"));
		list.add(braralorLabels.get("print_setting"));
		list.add(braralorLabels.get("photo"));
		list.add(braralorLabels.get("backup"));
		list.add(braralorLabels.get("restore"));
		list.add(braralorLabels.get("re-activate"));
		list.add(braralorLabels.get("tc"));
						
		// Rows use the lists_view layout and the application context rather than the activity
		// context.
		ListsArrayAdapter adapter = new ListsArrayAdapter(getApplicationContext(), R.layout.lists_view, list);
		listsListView.setAdapter(adapter);
		listsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
				// Items are matched by their label text, not by position, so reordering the list
				// above needs no change here. Each label is looked up again from braralorLabels on
				// every click.
				if (list.get(position).equals(braralorLabels.get("advance_search"))) {
					Intent i = new Intent();
					i.setClass(getApplicationContext(), AdvanceSearchVoterActivity.class);
					startActivity(i);
					// Only the advance search screen gets this custom slide transition; the other
					// entries use the default one.
					overridePendingTransition(R.anim.slide_out, R.anim.slide_in );
				}
				
				// This test and the advance_search test stand outside the else-if chain that
				// starts at update_list, so both are checked on every click.
				if (list.get(position).equals(braralorLabels.get("download_list"))) {
					startActivity(new Intent(getApplicationContext(), MasterDataImportActivityOnline.class));
				}
				
				if (list.get(position).equals(braralorLabels.get("update_list"))) {
					startActivity(new Intent(getApplicationContext(), UpdateMasterDataActivityOnline.class));
				}else
				if (list.get(position).equals(braralorLabels.get("sms_settings"))) {
					startActivity(new Intent(getApplicationContext() , SMSSettingsActivity.class));
				}else
				if (list.get(position).equals(braralorLabels.get("print_setting"))) {
					startActivity(new Intent(getApplicationContext() , PrintSettingsActivity.class));
				}else
				if (list.get(position).equals(braralorLabels.get("photo"))) {
					startActivity(new Intent(getApplicationContext() , PhotosActivity.class));
				}else 
				if (list.get(position).equals(braralorLabels.get("backup"))) {
					startActivity(new Intent(getApplicationContext() , BackupActivity.class));
				}
				else
				if (list.get(position).equals(braralorLabels.get("restore"))) {
					startActivity(new Intent(getApplicationContext() , RestoreActivity.class));
				}	else
				if (list.get(position).equals(braralorLabels.get("symbol"))) {
					startActivity(new Intent(getApplicationContext() , NishaniActivity.class));
				}else
				if (list.get(position).equals(braralorLabels.get("re-activate"))) {
					// reactivate runs before the Activation screen starts. finish then removes
					// this screen, so pressing back from Activation does not return here.
					voterDao.reactivate();
					startActivity(new Intent(getApplicationContext(), Activation.class));
					finish();
				}else
				if (list.get(position).equals(braralorLabels.get("tc"))) {
					startActivity(new Intent(getApplicationContext() , TermsCondition.class));
				}	else
				if (list.get(position).equals(braralorLabels.get("help"))) {
					startActivity(new Intent(getApplicationContext() , VoterHelpActivity.class));
				}
			}
		});
		//Creation of list view Ends
	}
	
	/**
	 * Builds a dialog with a single masked text field. Ok reads the activation info again on each
	 * press and compares its key with the input while ignoring case. For example, a stored key
	 * "AbC1" accepts typed "abc1" and opens the import screen. Any other input shows a long "Wrong
	 * Key !" toast. Cancel only dismisses the dialog.
	 */
	protected void authenticate(){
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle("Enter Key For Download");

		final EditText key = new EditText(this);
		// The text class combined with the password variation hides typed characters while keeping
		// a normal text keyboard.
		key.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		
		alert.setView(key);

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			// Reassigned on every Ok press, so it holds the bean from the latest lookup.
			private ActivationBean activationBean;

			public void onClick(DialogInterface dialog, int whichButton) {
				activationBean = voterDao.getActivationInfo();
				if (activationBean.getKey().equalsIgnoreCase(key.getText().toString())) {
					startActivity(new Intent(getApplicationContext(), MasterDataImportActivityOnline.class));
				}else{
					Toast.makeText(getApplicationContext(), "Wrong Key !", Toast.LENGTH_LONG).show();
				}
			}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				//Do nothing
			}
		});

		alert.show();
	}

	/**
	 * Android calls this only for configuration changes the activity declares it handles. It adds
	 * nothing beyond the default behaviour.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
}

/*
 * Lists the new voters stored through VoterDao and adds one from three fields. addNewVoter needs a
 * non-blank name: it stores the name trimmed and the village and mobile as typed, then clears the
 * form. It then rebuilds the list from the database, so the list always shows what is stored.
 */
package braralor.member37417.all_data.survey;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import braralor.member37417.all_data.BaseActivity;
import braralor.member37417.all_data.R;
import braralor.member37417.all_data.adapters.NewVotersArrayAdapter;
import braralor.member37417.all_data.db.VoterDao;
import braralor.member37417.all_data.model.NewVoter;

/**
 * People met in the survey who are not yet on the list, and a form that adds one.
 */
public class NewVotersActivity extends BaseActivity {
	/**
	 * Kept from onCreate for both reading the list and adding to it.
	 */
	VoterDao voterDao;
	EditText newName;
	EditText newVillage;
	EditText newMobile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_voters);
		setTypeFace();
		setActionBarTitle(braralorLabels.get("new_voters"), R.layout.titleview);
		voterDao = new VoterDao(getApplicationContext());
		newName = (EditText) findViewById(R.id.newName);
		newVillage = (EditText) findViewById(R.id.newVillage);
		newMobile = (EditText) findViewById(R.id.newMobile);
		showNewVoters();
	}

	private void showNewVoters() {
		((ListView) findViewById(R.id.newVotersListView)).setAdapter(
				new NewVotersArrayAdapter(getApplicationContext(), R.layout.new_voter_view, voterDao.getNewVoters()));
	}

	public void addNewVoter(View view) {
		// A blank name such as "   " stops here with a toast and stores nothing; the village and
		// mobile may be empty.
		if (newName.getText().toString().trim().equals("")) {
			showToast("Please Enter Name");
			return;
		}
		voterDao.addNewVoter(new NewVoter(newName.getText().toString().trim(), newVillage.getText().toString(), newMobile.getText().toString()));
		// The fields are cleared only after a successful add, ready for the next person.
		newName.setText("");
		newVillage.setText("");
		newMobile.setText("");
		// Rereads the stored rows instead of appending to the adapter, so the list matches the
		// database.
		showNewVoters();
	}
}

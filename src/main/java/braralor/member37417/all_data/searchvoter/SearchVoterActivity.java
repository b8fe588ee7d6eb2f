/*
 * Loads the voters once in onCreate, by passing all the caller's extras to VoterDao.getVoters.
 * showVoters then rebuilds both the visible rows and shownVoters each time the search text
 * changes. A tap's position indexes shownVoters, so it must stay in the same order as the rows.
 * The survey flag decides whether a tap opens showDetails or editSurvey, and editSurvey saves
 * through updateSurvey and then shows the details.
 */
package braralor.member37417.all_data.searchvoter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import java.io.File;
import java.util.ArrayList;

import braralor.member37417.all_data.BaseActivity;
import braralor.member37417.all_data.R;
import braralor.member37417.all_data.adapters.ListsArrayAdapter;
import braralor.member37417.all_data.db.VoterDao;
import braralor.member37417.all_data.model.ProfesionBean;
import braralor.member37417.all_data.model.VoterBean;

/**
 * The voters of the list type passed in (all of them, a group from Lists, or the advance search's
 * criteria), filtered by the name typed. A tap shows the voter's details, or with SurveyFlag "true"
 * edits the voter's survey fields.
 */
public class SearchVoterActivity extends BaseActivity {
	VoterDao voterDao;
	/**
	 * Every voter the query returned; it is fixed after onCreate and only filtered into
	 * shownVoters.
	 */
	ArrayList<VoterBean> voters;
	/**
	 * The voters currently listed, in row order. It is replaced together with the adapter, so list
	 * positions and this list always match.
	 */
	ArrayList<VoterBean> shownVoters = new ArrayList<VoterBean>();
	ListView votersListView;
	boolean survey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_voter);
		setTypeFace();
		voterDao = new VoterDao(getApplicationContext());
		// showDetails later builds the photo path from appInfo, so it must be loaded before any
		// tap can happen.
		appInfo = voterDao.getApplicationInformation();
		setActionBarTitle(getIntent().getStringExtra("listType"), R.layout.titleview);
		// Only the exact string "true" turns survey mode on; a missing extra or any other text
		// means taps show details.
		survey = "true".equals(getIntent().getStringExtra("SurveyFlag"));
		// The whole extras bundle is passed, so the query gets whatever keys the caller put in:
		// the advance search criteria, a list type, or nothing more.
		voters = voterDao.getVoters(getIntent().getExtras());
		votersListView = (ListView) findViewById(R.id.votersListView);
		votersListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
				if (survey) {
					editSurvey(shownVoters.get(position));
				} else {
					showDetails(shownVoters.get(position));
				}
			}
		});
		((EditText) findViewById(R.id.searchName)).addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				showVoters(s.toString());
			}
		});
		// Fills the list once with every voter, because the empty text matches any name.
		showVoters("");
	}

	/**
	 * The voter's full name in the selected language's columns.
	 */
	public static String getName(VoterBean v) {
		// LANG_PREF "e" picks the e-prefixed name getters, and any other value uses the plain
		// ones. The parts are joined by single spaces, so "Ram", "Hari", "Patil" gives "Ram Hari
		// Patil".
		return LANG_PREF.equals("e") ? v.geteFirstName() + " " + v.geteMiddleName() + " " + v.geteLastName()
				: v.getFirstName() + " " + v.getMiddleName() + " " + v.getLastName();
	}

	/**
	 * Shows the voters whose name holds the typed text, ignoring case.
	 */
	void showVoters(String text) {
		shownVoters = new ArrayList<VoterBean>();
		ArrayList<String> rows = new ArrayList<String>();
		for (VoterBean v : voters) {
			// The typed text is trimmed and both sides are lowercased, so "  pat" matches "Ram
			// Hari Patil". An empty or blank text matches every voter.
			if (getName(v).toLowerCase().contains(text.trim().toLowerCase())) {
				shownVoters.add(v);
				// Builds the row text: for example, srNo 12, age 45 and sex M give "12. Ram Hari
				// Patil (45, M)".
				rows.add(v.getSrNo() + ". " + getName(v) + " (" + v.getAge() + ", " + v.getSex() + ")");
			}
		}
		// A new adapter is set on every call, built from the same loop as shownVoters, so the
		// positions stay aligned.
		votersListView.setAdapter(new ListsArrayAdapter(getApplicationContext(), R.layout.lists_view, rows));
	}

	/**
	 * The voter's details; with the Photos setting on, also the photo
	 * <external storage>/election/.<app id>/photos/<card no>.jpg when it exists.
	 */
	void showDetails(VoterBean v) {
		// Each pair is a label key and its value. The keys are looked up in braralorLabels below,
		// so the captions follow the selected language.
		String[][] rows = { { "card_no", v.getCardNo() }, { "age", v.getAge() }, { "sex", v.getSex() }, { "part", v.getPartNo() },
				{ "house_no", v.getHouseNo() }, { "address", v.getAddress() }, { "mobile", v.getMobno1() }, { "caste", v.getCastName() },
				{ "profession", v.getProfessionName() }, { "demands", v.getDemands() } };
		String details = "";
		for (String[] row : rows) {
			// A null value prints as nothing, giving a line such as "<label> : " instead of the
			// word null.
			details += braralorLabels.get(row[0]) + " : " + (row[1] == null ? "" : row[1]) + "\n";
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(getName(v)).setMessage(details).setPositiveButton("Ok", null);
		// The path is built from the external storage root, the app id and the card number; for
		// example, card ABC123 gives .../photos/ABC123.jpg.
		File photo = new File(Environment.getExternalStorageDirectory() + "/election/." + appInfo.getAppId() + "/photos/" + v.getCardNo() + ".jpg");
		// The photo is added only when the showPhotos setting, written by PhotosActivity, is on
		// and the file exists. Otherwise the dialog shows text alone.
		if (settings.getBoolean("showPhotos", false) && photo.exists()) {
			ImageView image = new ImageView(this);
			image.setImageBitmap(BitmapFactory.decodeFile(photo.getPath()));
			builder.setView(image);
		}
		builder.show();
	}

	/**
	 * The survey fields: mobile, caste, profession (from the professions table) and demands. Save
	 * writes them to the voter's row and shows the details.
	 */
	void editSurvey(final VoterBean v) {
		LinearLayout form = new LinearLayout(this);
		form.setOrientation(LinearLayout.VERTICAL);
		final EditText mobile = addField(form, "mobile", v.getMobno1());
		final EditText caste = addField(form, "caste", v.getCastName());
		final Spinner profession = new Spinner(this);
		// The professions are read again each time the form opens.
		ArrayList<ProfesionBean> professions = voterDao.getProfessions();
		profession.setAdapter(new ArrayAdapter<ProfesionBean>(this, android.R.layout.simple_spinner_item, professions));
		// Preselects the profession whose name equals the voter's current one. With no match the
		// spinner stays on its first entry, and with several matches the last one wins.
		for (int i = 0; i < professions.size(); i++) {
			if (professions.get(i).getlProfessionName().equals(v.getProfessionName())) {
				profession.setSelection(i);
			}
		}
		form.addView(profession);
		final EditText demands = addField(form, "demands", v.getDemands());
		new AlertDialog.Builder(this).setTitle(getName(v)).setView(form)
				.setPositiveButton(braralorLabels.get("save"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// The values go into the same VoterBean object that voters and shownVoters
						// hold, so the in-memory list shows them without a reload.
						v.setMobno1(mobile.getText().toString());
						v.setCastName(caste.getText().toString());
						// The profession is stored by its name, taken from the selected spinner
						// item, not by an id.
						v.setProfessionName(((ProfesionBean) profession.getSelectedItem()).getlProfessionName());
						v.setDemands(demands.getText().toString());
						voterDao.updateSurvey(v);
						// Reopens the details dialog so the saved values are shown at once.
						showDetails(v);
					}
				}).show();
	}

	/**
	 * Adds an EditText to the form, with the label as its hint and the current value as its text.
	 * It returns the field so the save handler can read it later.
	 */
	private EditText addField(LinearLayout form, String key, String value) {
		EditText field = new EditText(this);
		field.setHint(braralorLabels.get(key));
		field.setText(value);
		form.addView(field);
		return field;
	}
}

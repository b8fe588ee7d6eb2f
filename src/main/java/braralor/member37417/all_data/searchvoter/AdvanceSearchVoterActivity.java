/*
 * Collects the advance search criteria from text fields and a sex spinner and hands them to
 * SearchVoterActivity as Intent extras. Every criterion is sent as entered, empty strings
 * included. SurveyFlag "false" makes a tap on the result list show the voter's details rather than
 * the survey form.
 */
package braralor.member37417.all_data.searchvoter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import braralor.member37417.all_data.BaseActivity;
import braralor.member37417.all_data.R;

/**
 * Name, age from/to, sex and part; Search then shows the matching voters.
 */
public class AdvanceSearchVoterActivity extends BaseActivity {
	Spinner sex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advance_search);
		setTypeFace();
		setActionBarTitle(braralorLabels.get("advance_search"), R.layout.titleview);
		sex = (Spinner) findViewById(R.id.sex);
		// The order of the three entries must match the code array in search: position 0 is all, 1
		// is male and 2 is female.
		sex.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				new String[] { braralorLabels.get("all"), braralorLabels.get("male"), braralorLabels.get("female") }));
	}

	public void search(View view) {
		Intent i = new Intent(getApplicationContext(), SearchVoterActivity.class);
		i.putExtra("listType", braralorLabels.get("advance_search"));
		i.putExtra("SurveyFlag", "false");
		i.putExtra("name", text(R.id.name));
		i.putExtra("ageFrom", text(R.id.ageFrom));
		i.putExtra("ageTo", text(R.id.ageTo));
		// Maps the spinner position to a code: 0 gives "", 1 gives "M" and 2 gives "F". Reordering
		// the spinner entries without changing this array would send the wrong sex.
		i.putExtra("sex", new String[] { "", "M", "F" }[sex.getSelectedItemPosition()]);
		i.putExtra("partNo", text(R.id.partNo));
		startActivity(i);
		overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
	}

	/**
	 * Reads an EditText's current text; a field left blank yields "".
	 */
	private String text(int id) {
		return ((EditText) findViewById(id)).getText().toString();
	}
}

/*
 * Menu of four survey actions, built from labels in the current language. A tap compares the
 * tapped row's text with each label to choose which screen to start. voter_survey opens
 * SearchVoterActivity with SurveyFlag "true" and no criteria, so every voter is listed and a tap
 * there opens the survey form.
 */
package braralor.member37417.all_data.survey;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import braralor.member37417.all_data.BaseActivity;
import braralor.member37417.all_data.R;
import braralor.member37417.all_data.adapters.ListsArrayAdapter;
import braralor.member37417.all_data.searchvoter.SearchVoterActivity;

public class SurveyOptionsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lists);
		setTypeFace();
		setActionBarTitle(braralorLabels.get("survey"), R.layout.titleview);
		// The Lists screen's layout is reused, so the list view id is the same as there.
		ListView listsListView = (ListView) findViewById(R.id.listsListView);
		// Matched by label text on click, like the settings list.
		final ArrayList<String> list = new ArrayList<String>();
		list.add(braralorLabels.get("voter_survey"));
		list.add(braralorLabels.get("new_voters"));
		list.add(braralorLabels.get("save_location"));
		list.add(braralorLabels.get("location_history"));
		// The row order here sets what a position means, but clicks go by text, so reordering the
		// rows is harmless.
		listsListView.setAdapter(new ListsArrayAdapter(getApplicationContext(), R.layout.lists_view, list));
		listsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
				// The first branch whose label equals the row's text wins, and a row that matches
				// no label does nothing.
				if (list.get(position).equals(braralorLabels.get("voter_survey"))) {
					Intent i = new Intent(getApplicationContext(), SearchVoterActivity.class);
					// The label also becomes the title of the list screen, and no criteria extras
					// are sent, so the query gets only listType and SurveyFlag.
					i.putExtra("listType", braralorLabels.get("voter_survey"));
					// This must be the string "true"; SearchVoterActivity treats any other value
					// as details mode.
					i.putExtra("SurveyFlag", "true");
					startActivity(i);
				} else if (list.get(position).equals(braralorLabels.get("new_voters"))) {
					// Screens with no extras are started by class alone.
					startActivity(new Intent(getApplicationContext(), NewVotersActivity.class));
				} else if (list.get(position).equals(braralorLabels.get("save_location"))) {
					startActivity(new Intent(getApplicationContext(), SaveLocationActivity.class));
				} else if (list.get(position).equals(braralorLabels.get("location_history"))) {
					startActivity(new Intent(getApplicationContext(), ViewLocationHistoryActivity.class));
				}
			}
		});
	}
}

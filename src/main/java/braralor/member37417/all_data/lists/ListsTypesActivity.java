/*
 * One activity serves two levels, chosen by the listBy extra. Without it, the screen lists the
 * five list types, and a tap restarts this activity with that type's column and label. With it,
 * the screen shows VoterDao.getCountBy for that column, and a tap opens SearchVoterActivity for
 * the chosen group. TYPES and the columns array are parallel, so one position picks both the label
 * key and the column.
 */
package braralor.member37417.all_data.lists;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import braralor.member37417.all_data.BaseActivity;
import braralor.member37417.all_data.R;
import braralor.member37417.all_data.adapters.ListByArrayAdapter;
import braralor.member37417.all_data.adapters.ListsArrayAdapter;
import braralor.member37417.all_data.db.VoterDao;
import braralor.member37417.all_data.model.CountByBean;
import braralor.member37417.all_data.searchvoter.SearchVoterActivity;

/**
 * The list types; opened again with the listBy column of a type, the groups of that column with
 * their counts. A group opens Search for its voters.
 */
public class ListsTypesActivity extends BaseActivity {
	/**
	 * Label keys, in the same order as the columns array in onCreate.
	 */
	private static final String[] TYPES = { "surname", "address", "caste", "profession", "part" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lists);
		setTypeFace();
		final String listBy = getIntent().getStringExtra("listBy");
		ListView listsListView = (ListView) findViewById(R.id.listsListView);
		if (listBy == null) {
			setActionBarTitle(braralorLabels.get("lists"), R.layout.titleview);
			// The surname column follows the selected language. Position i here pairs with
			// TYPES[i], so both arrays must keep the same length and order.
			final String[] columns = { LANG_PREF.equals("e") ? "e_last_name" : "last_name", "address", "cast_name", "profession_name", "part_no" };
			ArrayList<String> list = new ArrayList<String>();
			for (String type : TYPES) {
				list.add(braralorLabels.get(type));
			}
			listsListView.setAdapter(new ListsArrayAdapter(getApplicationContext(), R.layout.lists_view, list));
			listsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
					Intent i = new Intent(getApplicationContext(), ListsTypesActivity.class);
					// The column becomes listBy on the second level, and from there the filter
					// column in VoterDao.getVoters.
					i.putExtra("listBy", columns[position]);
					i.putExtra("title", braralorLabels.get(TYPES[position]));
					startActivity(i);
				}
			});
		} else {
			setActionBarTitle(getIntent().getStringExtra("title"), R.layout.titleview);
			// Counts are read once when the screen opens; groups is final so the click listener
			// can index it by position.
			final ArrayList<CountByBean> groups = new VoterDao(getApplicationContext()).getCountBy(listBy);
			listsListView.setAdapter(new ListByArrayAdapter(getApplicationContext(), R.layout.list_by_view, groups));
			listsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
					Intent i = new Intent(getApplicationContext(), SearchVoterActivity.class);
					// listType carries the group's display text, and listValue the raw value that
					// getVoters compares against the listBy column.
					i.putExtra("listType", groups.get(position).setDisplayValue());
					i.putExtra("listBy", listBy);
					i.putExtra("listValue", groups.get(position).getListByValue());
					// The flag is passed as the string false, not as a boolean.
					i.putExtra("SurveyFlag", "false");
					startActivity(i);
					overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
				}
			});
		}
	}
}

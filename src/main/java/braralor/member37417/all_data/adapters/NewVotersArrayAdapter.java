/*
 * Renders NewVoter rows, showing the name on one line and "village - mobile number" on the other,
 * using the row layout passed to the constructor.
 */
package braralor.member37417.all_data.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import braralor.member37417.all_data.R;
import braralor.member37417.all_data.model.NewVoter;
import braralor.member37417.all_data.views.KTBTextView;

public class NewVotersArrayAdapter extends ArrayAdapter<NewVoter> {

	private Context c;
	private int id;
	private List<NewVoter> list;

	/**
	 * The row layout must contain newVoterName and newVoterVillage. The list is kept by reference,
	 * so getVoterBean returns the same entries the rows show.
	 */
	public NewVotersArrayAdapter(Context context, int textViewResourceId, List<NewVoter> objects) {
		super(context, textViewResourceId, objects);
		c = context;
		id = textViewResourceId;
		list = objects;
	}

	public NewVoter getVoterBean(int i) {
		return list.get(i);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// A row is inflated only when the list view supplies no recycled one.
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(id, null);
		}

		NewVoter newVoter = list.get(position);

		if (newVoter != null) {
			KTBTextView newVoterName = (KTBTextView) v.findViewById(R.id.newVoterName);
			KTBTextView newVoterVillage = (KTBTextView) v.findViewById(R.id.newVoterVillage);

			newVoterName.setText(newVoter.getName());
			// The text is built by concatenation, so a missing village or mobile number appears as
			// "null", for example "null - 1234".
			newVoterVillage.setText(newVoter.getVillage() + " - " + newVoter.getMobile_no());
		}
		return v;
	}

}

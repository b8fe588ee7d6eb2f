/*
 * Renders CountByBean rows. Each row shows the bean's display value and its voter count, labelled
 * with the localized "total" text from BaseActivity.braralorLabels.
 */
package braralor.member37417.all_data.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import braralor.member37417.all_data.BaseActivity;
import braralor.member37417.all_data.R;
import braralor.member37417.all_data.model.CountByBean;
import braralor.member37417.all_data.views.KTBTextView;

public class ListByArrayAdapter extends ArrayAdapter<CountByBean> {

	private Context c;
	private int id;
	private List<CountByBean> list;

	/**
	 * textViewResourceId is the row layout inflated for every item and must contain listByValue
	 * and listByCount. The list is kept by reference, so getCountByBean reads the same entries the
	 * adapter shows.
	 */
	public ListByArrayAdapter(Context context, int textViewResourceId, List<CountByBean> objects) {
		super(context, textViewResourceId, objects);
		c = context;
		id = textViewResourceId;
		list = objects;
	}

	public CountByBean getCountByBean(int i) {
		return list.get(i);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// A recycled row is reused as is; a new one is inflated only when none is supplied.
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(id, null);
		}

		CountByBean listBy = list.get(position);

		// A null entry leaves a recycled row showing its previous text.
		if (listBy != null) {
			KTBTextView listByValue = (KTBTextView) v.findViewById(R.id.listByValue);
			KTBTextView listByCount = (KTBTextView) v.findViewById(R.id.listByCount);

			listByValue.setText(listBy.setDisplayValue());
			listByCount.setText(BaseActivity.braralorLabels.get("total") + " : " + listBy.getVoterCount());
		}
		return v;
	}
}

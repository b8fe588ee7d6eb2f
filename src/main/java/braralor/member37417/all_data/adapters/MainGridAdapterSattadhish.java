/*
 * Backs the main menu grid in its sattadhish theme. Each string in gridValues becomes a cell whose
 * icon is chosen by matching the text against localized labels in BaseActivity.braralorLabels. The
 * cell layout is thumb_main_grid_sattadhish, and a label that matches nothing gets the blank
 * ic_white image.
 */
package braralor.member37417.all_data.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import braralor.member37417.all_data.BaseActivity;
import braralor.member37417.all_data.R;
import braralor.member37417.all_data.model.AppInfoBean;
import braralor.member37417.all_data.views.KTBTextView;

public class MainGridAdapterSattadhish extends BaseAdapter {
	private Context context;
	private final ArrayList<String> gridValues;
	AppInfoBean appInfo;

	public MainGridAdapterSattadhish(Context context, ArrayList<String> gridValues, AppInfoBean appInfo) {
		this.context = context;
		this.gridValues = gridValues;
		this.appInfo = appInfo;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View gridView;
		if (convertView == null) {
			gridView = inflater.inflate(R.layout.thumb_main_grid_sattadhish, null);
		} else {
			gridView = convertView;
		}
		KTBTextView textView = (KTBTextView) gridView.findViewById(R.id.grid_item_label);
		textView.setText(gridValues.get(position));
		ImageView imageView = (ImageView) gridView.findViewById(R.id.grid_item_image);
		imageView.setMaxHeight(30);
		// The first match wins. "search" and "advance_search" share the themed search icon, while
		// "charts" and "help" use the common icons.
		if (gridValues.get(position).equals(BaseActivity.braralorLabels.get("language"))) {
			imageView.setImageResource(R.drawable.ic_language_sattadhish);
		} else if (gridValues.get(position).equals(BaseActivity.braralorLabels.get("other"))) {
			imageView.setImageResource(R.drawable.ic_other_sattadhish);
		} else if (gridValues.get(position).equals(BaseActivity.braralorLabels.get("charts"))) {
			imageView.setImageResource(R.drawable.ic_chart);
		} else if (gridValues.get(position).equals(BaseActivity.braralorLabels.get("lists"))) {
			imageView.setImageResource(R.drawable.ic_list_sattadhish);
		} else if (gridValues.get(position).equals(BaseActivity.braralorLabels.get("search"))) {
			imageView.setImageResource(R.drawable.ic_search_sattadhish);
		} else if (gridValues.get(position).equals(BaseActivity.braralorLabels.get("advance_search"))) {
			imageView.setImageResource(R.drawable.ic_search_sattadhish);
		} else if (gridValues.get(position).equals(BaseActivity.braralorLabels.get("survey"))) {
			imageView.setImageResource(R.drawable.ic_survey_sattadhish);
		} else if (gridValues.get(position).equals(BaseActivity.braralorLabels.get("help"))) {
			imageView.setImageResource(R.drawable.ic_help);
		}else{
			imageView.setImageResource(R.drawable.ic_white);
		}

		return gridView;
	}

	@Override
	public int getCount() {
		return gridValues.size();
	}

	/**
	 * Every position returns a null item and an ID of 0, so selections must be resolved through
	 * the position.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
}

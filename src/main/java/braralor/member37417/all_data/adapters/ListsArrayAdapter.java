/*
 * Binds a list of strings to rows of a given layout, placing each string in that layout's listItem
 * view.
 */
package braralor.member37417.all_data.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

import braralor.member37417.all_data.R;

/**
 * Rows of plain text; the row layout holds a KTBTextView with id listItem.
 */
public class ListsArrayAdapter extends ArrayAdapter<String> {

	/**
	 * textViewResourceId is the row layout here, not a text view; the view that gets the text is
	 * always R.id.listItem.
	 */
	public ListsArrayAdapter(Context context, int textViewResourceId, List<String> objects) {
		super(context, textViewResourceId, R.id.listItem, objects);
	}
}

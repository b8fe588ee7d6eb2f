/*
 * TextView that applies BaseActivity's shared typeface and replaces its initial text with the
 * label stored under that text.
 */
package braralor.member37417.all_data.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import braralor.member37417.all_data.BaseActivity;

public class KTBTextView extends TextView {

	public KTBTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		createFont();
		setLabel();
	}

	public KTBTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		createFont();
		setLabel();
	}

	public KTBTextView(Context context) {
		super(context);

		createFont();
		setLabel();

	}

	public void createFont() {
		this.setTypeface(BaseActivity.getTypeface());
	}

	/**
	 * Every constructor calls this, so the text set from XML is the key. The lookup result is set
	 * without a null check, and any exception is only printed.
	 */
	private void setLabel() {

		// The current text is used as the key of the label to show
		String key = this.getText().toString();
		String label;

		try {
			label = BaseActivity.braralorLabels.get(key);
			this.setText(label);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}

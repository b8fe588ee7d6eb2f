/*
 * Button that applies BaseActivity's shared typeface and swaps its initial text for the label
 * stored under that text.
 */
package braralor.member37417.all_data.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import braralor.member37417.all_data.BaseActivity;

public class MButton extends Button {

	public MButton(Context context) {
		super(context);

		createFont();
		setLabel();

	}

	public MButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		createFont();
		setLabel();

	}

	public MButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		createFont();
		setLabel();

	}

	public void createFont() {
		this.setTypeface(BaseActivity.getTypeface());
	}

	/**
	 * The text from XML is already set when the constructors call this, so it serves as the key.
	 * The original text is kept when no label is found, and any exception from the lookup is
	 * dropped silently.
	 */
	private void setLabel() {

		// The current text is used as the key of the label to show
		String key = this.getText().toString();
		String label;

		try {
			label = BaseActivity.braralorLabels.get(key);
			if (label != null) {
				this.setText(label);
			}

		} catch (Exception e) {
		}

	}

}

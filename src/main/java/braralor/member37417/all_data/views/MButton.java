package braralor.member37417.all_data.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import braralor.member37417.all_data.BaseActivity;

/**
 * A Button in the app typeface whose initial text is treated as a label key.
 */
public class MButton extends Button {

	public MButton(Context context) {
		super(context);

		createFont();
		setlable();

	}

	public MButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		createFont();
		setlable();

	}

	public MButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		createFont();
		setlable();

	}

	public void createFont() {
		this.setTypeface(BaseActivity.getTypeface());
	}

	private void setlable() {

		// The current text is used as the key of the label to show
		String key = this.getText().toString();
		String fl;

		try {
			fl = BaseActivity.braralorLabels.get(key);
			// When no label is found, the key text stays on the button.
			if (fl != null) {
				this.setText(fl);
			}

		} catch (Exception e) {
		}

	}

}

/*
 * Builds a charts screen at runtime. For the sex column and for age buckets, it asks VoterDao for
 * per-group voter counts. It then appends to chartLayout a heading, followed by a label and a
 * horizontal progress bar for each group. Each bar's maximum is its chart's total, so bar lengths
 * compare groups within one chart only.
 */
package braralor.member37417.all_data.chart;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;

import braralor.member37417.all_data.BaseActivity;
import braralor.member37417.all_data.R;
import braralor.member37417.all_data.db.VoterDao;
import braralor.member37417.all_data.model.CountByBean;
import braralor.member37417.all_data.views.KTBTextView;

/**
 * Voters by sex and by age group, one bar a group.
 */
public class ChartMainActivity extends BaseActivity {
	/**
	 * A SQL CASE expression passed to getCountBy as the group-by column. Each age falls into the
	 * first bucket whose upper bound it does not exceed, so age 30 gives '26-35' and 61 gives
	 * '>60'. Sorted as text, '>60' comes last because '>' follows the digits.
	 */
	public static final String AGE_GROUPS = "case when age<=25 then '18-25' when age<=35 then '26-35' when age<=45 then '36-45' when age<=60 then '46-60' else '>60' end";
	LinearLayout chartLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chart);
		setTypeFace();
		setActionBarTitle(braralorLabels.get("charts"), R.layout.titleview);
		chartLayout = (LinearLayout) findViewById(R.id.chartLayout);
		VoterDao voterDao = new VoterDao(getApplicationContext());
		addChart(braralorLabels.get("sex"), voterDao.getCountBy("sex"));
		addChart(braralorLabels.get("age"), voterDao.getCountBy(AGE_GROUPS));
	}

	/**
	 * A heading with the total, then each group's count over a bar of its share of the total.
	 */
	private void addChart(String title, ArrayList<CountByBean> groups) {
		int total = 0;
		for (CountByBean group : groups) {
			total += group.getVoterCount();
		}
		KTBTextView heading = new KTBTextView(this);
		heading.setText(title + " - " + braralorLabels.get("total") + " : " + total);
		chartLayout.addView(heading);
		for (CountByBean group : groups) {
			// Sex codes M and F are replaced with their translated labels; any other group value,
			// such as an age bucket, is shown as it stands.
			String name = group.setDisplayValue();
			name = name.equals("M") ? braralorLabels.get("male") : name.equals("F") ? braralorLabels.get("female") : name;
			KTBTextView label = new KTBTextView(this);
			label.setText(name + " : " + group.getVoterCount());
			chartLayout.addView(label);
			ProgressBar bar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
			// With a total of 200 and a group of 50, the bar is drawn a quarter full.
			bar.setMax(total);
			bar.setProgress(group.getVoterCount());
			chartLayout.addView(bar);
		}
	}
}

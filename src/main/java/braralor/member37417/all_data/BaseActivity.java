/*
 * Base activity whose static fields hold state shared by every subclass: the app information, the
 * label set, the two loaded typefaces and the settings preferences. Subclasses call setTypeFace
 * and setActionBarTitle while building a screen. setActionBarTitle installs a custom title view
 * and opens the settings editor that saveSetting writes through. Because these fields are static,
 * a value set by one activity stays visible to the next until it is replaced. Helpers show a title
 * in a dialog, build a text-only screen, and show centred toasts.
 */
package braralor.member37417.all_data;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import braralor.member37417.all_data.model.AppInfoBean;
import braralor.member37417.all_data.model.BraralorLabels;
import braralor.member37417.all_data.views.KTBTextView;

public class BaseActivity extends ActionBarActivity {
	/**
	 * Shared by all activities and null until some activity assigns it; MainActivity fills it from
	 * the database in onCreate.
	 */
	public static AppInfoBean appInfo;
	/**
	 * Filled by setTypeFace and static, so any class can read them through the getters without a
	 * Context.
	 */
	static Typeface tf,tf_braralor;

	/**
	 * Starts as a fresh instance and is replaced whole by setBraralorLabels; screens look texts up
	 * with keys such as "search".
	 */
	public static BraralorLabels braralorLabels=new BraralorLabels();
	public static String LANG_PREF = "l";
	public static String LANG_NAME = "local";
	/**
	 * Assigned in setActionBarTitle to the private "settings" file, the same file MainActivity
	 * reads the user name from.
	 */
	public static SharedPreferences settings;
	public SharedPreferences.Editor e;

	public static AppInfoBean getAppInfo() {
		return appInfo;
	}

	public static void setAppInfo(AppInfoBean appInfo) {
		BaseActivity.appInfo = appInfo;
	}

	/**
	 * Although this is an instance method, it replaces the static label set seen by every
	 * activity.
	 */
	public void setBraralorLabels(BraralorLabels braralorLabels) {
		BaseActivity.braralorLabels = braralorLabels;
	}

	/**
	 * Must run before getTypeface or getBraralorTypeface, which return null until then. LANG_NAME
	 * "local" loads robotoregular.ttf and any other value loads Roboto-Regular.ttf.
	 */
	public void setTypeFace(){
		if(LANG_NAME.equals("local"))
		{
			tf =  Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/robotoregular.ttf");
		}else
		{
			tf =  Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Roboto-Regular.ttf");
		}	
		tf_braralor = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/braralor.ttf");
	}

	public static Typeface getTypeface(){
		return tf;
	}
	public static Typeface getBraralorTypeface(){
		return tf_braralor;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{		
		// Every menu item, including the Up arrow enabled in setActionBarTitle, closes the current
		// screen.
		finish();
		return true;
	}

	/**
	 * titleLayout is a layout id whose tree must hold a TextView with id titleview. This
	 * method also assigns e, which saveSetting uses, so call it first.
	 */
	public void setActionBarTitle(String title,int titleLayout) {
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		LayoutInflater inflator = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// inflate resource
		View v = inflator.inflate(titleLayout, null);
		// find textview
		TextView titleTextView = (TextView) v.findViewById(R.id.titleview);
		titleTextView.setText(title);

		// Only screens whose class name ends with SearchVoterActivity get a tappable title, which
		// opens showTitle to show the full title text in a dialog.
		if(BaseActivity.this.getClass().getName().endsWith("SearchVoterActivity")){
			titleTextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showTitle(view);

				}
			});
		}

		getSupportActionBar().setCustomView(v);
		settings = this.getSharedPreferences("settings", Context.MODE_PRIVATE);
		e = settings.edit();
	}

	public void showTitle(View view) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.FILL_PARENT));
		KTBTextView tv = new KTBTextView(getApplicationContext());
		// The cast requires the tapped view to be a KTBTextView, so on those screens the titleview
		// in the layout must be one; any other TextView type throws ClassCastException.
		tv.setText(((KTBTextView)view).getText().toString());
		tv.setSingleLine(false);
		ll.addView(tv);
		alertDialogBuilder
		.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {

			}
		});
		AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.setView(ll);
		// show it
		alertDialog.show();
	}
	protected void saveSetting(String name,boolean value) {
		e.putBoolean(name, value);
		// commit writes synchronously, so the value can be read back as soon as this returns.
		e.commit();
	}

	protected void saveSetting(String name,String value) {
		e.putString(name, value);
		e.commit();
	}

	protected void print(String str){
		System.out.println(str);	
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}


	/**
	 * A screen that only shows a text under its title (terms, help, the symbol).
	 */
	protected void showTextScreen(String title, String text) {
		// The layout must be set before findViewById can find the text view, and the typeface is
		// loaded before the title is built.
		setContentView(R.layout.activity_text);
		setTypeFace();
		setActionBarTitle(title, R.layout.titleview);
		((TextView) findViewById(R.id.text)).setText(text);
	}

	public void showToast(String msg){
		Toast toast = Toast.makeText(getApplicationContext(), msg,Toast.LENGTH_SHORT);
		// The toast is centred on screen rather than placed at the default bottom position.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();

	}

}

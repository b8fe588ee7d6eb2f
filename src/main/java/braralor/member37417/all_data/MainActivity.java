/*
 * Home screen. It reads the app information from the database, picks one of three layouts by brand
 * name, and builds a grid whose taps start the search, lists, survey, charts or settings screens
 * or open a language picker. Taps are matched by the entry's label text, not by its position, so
 * grid order and the brand-dependent charts entry do not affect dispatch. Changing the language or
 * syncing labels rewrites the stored label data and reloads it through VoterDao. It then starts a
 * new MainActivity and finishes this one so every label is redrawn.
 */
package braralor.member37417.all_data;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;

import braralor.member37417.all_data.adapters.MainGridAdapter;
import braralor.member37417.all_data.adapters.MainGridAdapterMinister;
import braralor.member37417.all_data.adapters.MainGridAdapterSattadhish;
import braralor.member37417.all_data.chart.ChartMainActivity;
import braralor.member37417.all_data.crashreport.ExceptionHandler;
import braralor.member37417.all_data.db.DBConnection;
import braralor.member37417.all_data.db.VoterDao;
import braralor.member37417.all_data.lists.ListsTypesActivity;
import braralor.member37417.all_data.model.LanguageBean;
import braralor.member37417.all_data.net.Labels;
import braralor.member37417.all_data.net.NetworkUtil;
import braralor.member37417.all_data.searchvoter.SearchVoterActivity;
import braralor.member37417.all_data.settings.SettingsActivity;
import braralor.member37417.all_data.survey.SurveyOptionsActivity;
import braralor.member37417.all_data.views.ExpandableHeightGridView;

public class MainActivity extends BaseActivity {
	DBConnection con;
	VoterDao voterDao;
	private ExpandableHeightGridView gridView;
	private ArrayList<String> gridValues;

	private static Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Installed before any other work so that a crash during start-up also reaches the
		// handler; it applies to every thread in the process.
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(MainActivity.this));
		// Kept static for the dialog listener and the sync task, which build their restart Intent
		// from it.
		context=getApplicationContext();
		voterDao=new VoterDao(getApplicationContext());
		// Overwrites the shared static appInfo that other screens read through BaseActivity.
		appInfo= voterDao.getApplicationInformation();

		if(appInfo.getBrandname().equals("Minister"))
		{
			setContentView(R.layout.activity_main_minister);
		}else if(appInfo.getBrandname().equals("Sattadhish"))
		{
			setContentView(R.layout.activity_main_sattadhish);
		}else{
			setContentView(R.layout.activity_main);
		}

		setTypeFace();
		// setTypeFace runs before any view asks for the shared typefaces; setActionBarTitle also
		// opens the settings editor used by saveSetting.
		setActionBarTitle(appInfo.getMember1name(), R.layout.titleview);
		setupGrid();

		TextView tvdevelopedby = (TextView) findViewById(R.id.developed_by);
		// A brand of "Election" shows "Election Software"; any other brand X shows "X Election".
		tvdevelopedby.setText(appInfo.getBrandname()+(appInfo.getBrandname().equals("Election")?" Software":" Election"));


		TextView tvmarketedby = (TextView) findViewById(R.id.marketed_by);
		// The election name and activation lines are filled only in the else branch, so when a
		// marketer text is present they keep whatever the layout gives them.
		if(appInfo.getMarketedBy() != null && !appInfo.getMarketedBy().trim().isEmpty())
		{
			tvmarketedby.setText(appInfo.getMarketedBy());
		}else{
			tvmarketedby.setVisibility(View.GONE);

			TextView tvelectionname = (TextView) findViewById(R.id.election_name);
			// For example, if getPrabhagno returns "12", this reads the assembly name, the
			// assembly label, then "--12"; an empty value drops the dashes.
			tvelectionname.setText(appInfo.getAssemblyname()+" "+braralorLabels.get("assembly")+(appInfo.getPrabhagno().equals("")?"":"--")+appInfo.getPrabhagno());

			TextView tvactivatedfor = (TextView) findViewById(R.id.activated_for);
			// This is an empty string when no userName has been saved.
			String username=getSharedPreferences("settings", Context.MODE_PRIVATE).getString("userName", "");
			tvactivatedfor.setText("Activated For : "+username);
		}	





	}





	private void setupGrid() {
		// Built fresh on each call. The charts label is left out for the two special brands, so
		// those grids have five entries and the others have six.
		gridValues = new ArrayList<String>();
		gridValues.add(braralorLabels.get("search"));
		gridValues.add(braralorLabels.get("lists"));
		gridValues.add(braralorLabels.get("survey"));
		if(!appInfo.getBrandname().equals("Minister") && !appInfo.getBrandname().equals("Sattadhish")){
			gridValues.add(braralorLabels.get("charts"));
		}

		gridValues.add(braralorLabels.get("other"));
		gridValues.add(braralorLabels.get("language"));



		gridView = (ExpandableHeightGridView)findViewById(R.id.homeGridView);
		gridView.setExpanded(true);

		// The adapter choice follows the same brand test as the layout choice in onCreate.
		if(appInfo.getBrandname().equals("Minister"))
		{
			gridView.setAdapter(new MainGridAdapterMinister(MainActivity.this,gridValues,appInfo));
		}else if(appInfo.getBrandname().equals("Sattadhish"))
		{
			gridView.setAdapter(new MainGridAdapterSattadhish(MainActivity.this,gridValues,appInfo));
		}else{
			gridView.setAdapter(new MainGridAdapter(MainActivity.this,gridValues,appInfo));
		}
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View v,
					int position, long id) {		



				// appInfo is a static field that setAppInfo can replace, so it is reloaded with
				// the same DAO call as onCreate if it is null at tap time.
				if(appInfo==null){
					appInfo=voterDao.getApplicationInformation();
				}

				// Dispatch compares the tapped text with the current labels; if two labels have
				// the same text, the first matching branch wins.
				if(gridValues.get(position).equals(braralorLabels.get("search"))){
					Intent i=new Intent();
					i.setClass(getApplicationContext(), SearchVoterActivity.class);
					// The list type passed is the translated "total" label, so the receiving
					// screen gets it in the current language.
					i.putExtra("listType",braralorLabels.get("total"));
					i.putExtra("SurveyFlag", "false");				
					startActivity(i);
					overridePendingTransition(R.anim.slide_out,R.anim.slide_in);
				}else if(gridValues.get(position).equals(braralorLabels.get("lists"))){
					Intent i=new Intent();
					i.setClass(getApplicationContext(), ListsTypesActivity.class);
					startActivity(i);
					overridePendingTransition(R.anim.slide_out,R.anim.slide_in);
				}else if(gridValues.get(position).equals(braralorLabels.get("survey"))){
					Intent i=new Intent();
					i.setClass(getApplicationContext(), SurveyOptionsActivity.class);
					startActivity(i);
					overridePendingTransition(R.anim.slide_out,R.anim.slide_in);
				}else if(gridValues.get(position).equals(braralorLabels.get("charts"))){
					Intent i=new Intent();
					i.setClass(getApplicationContext(), ChartMainActivity.class);
					startActivity(i);
					overridePendingTransition(R.anim.slide_out,R.anim.slide_in);
				}else if(gridValues.get(position).equals(braralorLabels.get("other"))){
					Intent i=new Intent();
					i.setClass(getApplicationContext(), SettingsActivity.class);
					startActivity(i);
					overridePendingTransition(R.anim.slide_out,R.anim.slide_in);
				}else if(gridValues.get(position).equals(braralorLabels.get("language"))){
					changeLanguage();
				}else if(gridValues.get(position).equals("synclabels")){
					syncLabels();
				}

			}
		});

	}



	protected void syncLabels() {
		// Network and database work run on a worker thread; the restart happens in onPostExecute
		// on the UI thread.
		new SyncLabelsTask().execute();	
	}

	private class SyncLabelsTask extends AsyncTask<String,Void,Boolean>{

		@Override
		protected Boolean doInBackground(String... arg0) {
			try {
				Labels[] labels= new NetworkUtil().getLabelsFromServer(appInfo.getAppId());
				DBConnection db=new DBConnection(getApplicationContext());
				SQLiteDatabase conn=db.openDataBase();
				// A failed fetch (null) or insert rolls back, so the old labels stay.
				conn.beginTransaction();
				try {
					// The delete and the inserts share one transaction, so the table is replaced
					// as a whole.
					conn.execSQL("delete from labels");
					for(Labels x:labels)
					{
						// Parameters are bound in column order: key, Marathi, Hindi, English. The
						// table must have exactly these four columns.
						conn.execSQL("insert into labels values(?,?,?,?)", new Object[]{x.key, x.name_marathi, x.name_hindi, x.name_english});
						System.out.println(x.key);
					}
					conn.setTransactionSuccessful();
				} finally {
					conn.endTransaction();
					// The connection closes after endTransaction, even when an insert threw.
					conn.close();
				}
				// Reloads the in-memory language and labels from the new rows; this step is
				// skipped when anything above throws.
				voterDao.initializeLanguageAndLabel();

			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// The result is always false and onPostExecute ignores it, so the screen restarts
			// whether or not the sync worked.
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			Intent refresh = new Intent(context,MainActivity.class);
			startActivity(refresh);
			overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
			finish();
		}
	}

	protected void changeLanguage() {
		// Each LanguageBean supplies a description for the list and a selected flag. The last
		// flagged one becomes the checked item, so flags false,true,false check the second entry;
		// position 0 is checked if none is flagged.
		final ArrayList<LanguageBean> languages=voterDao.getLanguages();
		int selectedLanguagePosition=0;
		String[] languagesForSelect=new String[languages.size()];
		for (int i = 0; i < languages.size(); i++) {
			if(languages.get(i).isSelected())
				selectedLanguagePosition=i;
			languagesForSelect[i]=languages.get(i).getDescription();
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Select Language");
		builder.setSingleChoiceItems(languagesForSelect, selectedLanguagePosition,new DialogInterface.OnClickListener() {		    	 
			@Override
			public void onClick(DialogInterface dialog, int pos) {
				
				// The chosen language is saved and the labels reloaded, then the home screen is
				// recreated so the grid texts, which are also the dispatch keys, match the new
				// language.
				voterDao.selectlanguage(languages.get(pos));
				voterDao.initializeLanguageAndLabel();
				Intent refresh = new Intent(context,MainActivity.class);
				startActivity(refresh);
				overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
				finish();
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
	}





	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);

	}

}

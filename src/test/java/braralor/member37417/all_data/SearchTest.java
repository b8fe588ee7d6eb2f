/*
 * Drives the voter search, advanced search, grouped lists and chart screens under Robolectric, and
 * checks the counts they show. Most tests load the same two parts with loadPart before opening a
 * screen, so every expected total comes from that data: six voters in all, three of them in part
 * 2, and two sharing each tested surname. The helpers search, filter and advance open a fresh
 * screen or form for each query, so text typed for one check never carries into the next.
 */
package braralor.member37417.all_data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import braralor.member37417.all_data.chart.ChartMainActivity;
import braralor.member37417.all_data.lists.ListsTypesActivity;
import braralor.member37417.all_data.model.VoterBean;
import braralor.member37417.all_data.net.AssemblyPartFromServer;
import braralor.member37417.all_data.searchvoter.AdvanceSearchVoterActivity;
import braralor.member37417.all_data.searchvoter.SearchVoterActivity;

public class SearchTest extends AppTestBase {

	/**
	 * Opens the search screen over the whole list with surveying off, using the same total label
	 * that precedes the counts in the list groups; SurveyTest opens it with SurveyFlag true
	 * instead.
	 */
	private Activity search() {
		return open(SearchVoterActivity.class, new Intent().putExtra("listType", "एकूण").putExtra("SurveyFlag", "false"));
	}

	/**
	 * The count is read right after setText with no click, so the list must refilter from the text
	 * change alone.
	 */
	private static int filter(Activity search, String name) {
		((EditText) search.findViewById(R.id.searchName)).setText(name);
		return list(search, R.id.votersListView).getCount();
	}

	@Test
	public void searchShowsAllVotersAndFiltersByNameInTheSelectedLanguage() throws Exception {
		// Both parts are loaded, so an empty name matches all six voters.
		loadPart(1, 1);
		loadPart(2, 1);
		Activity search = search();
		assertEquals(6, filter(search, ""));
		assertEquals(2, filter(search, "पाटील"));
		// After switching language, the same surname matches only in Latin letters and the
		// Devanagari spelling finds nothing, so matching follows the selected language alone.
		selectLanguage(2);
		search = search();
		assertEquals(2, filter(search, "PATIL"));
		assertEquals(0, filter(search, "पाटील"));
	}

	@Test
	public void voterDetailsShowThePhotoOnlyWhenTheSettingIsOn() throws Exception {
		loadPart(1, 1);
		// The photo is looked up by the voter's ID card number, the same MH0010001 that the dialog
		// message shows.
		File photo = new File(Environment.getExternalStorageDirectory() + "/election/.37417/photos/MH0010001.jpg");
		photo.getParentFile().mkdirs();
		Files.write(photo.toPath(), new byte[] { 1 });
		Activity search = search();
		click(search, R.id.votersListView, 0);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("ओळखपत्र क्र. : MH0010001"));
		// While showPhotos is still off, the dialog has only a message and no custom view, even
		// though the photo file exists.
		assertNull(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView());
		app.getSharedPreferences("settings", 0).edit().putBoolean("showPhotos", true).commit();
		click(search, R.id.votersListView, 0);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView() instanceof ImageView);
	}

	/**
	 * Fills the form, calls its search handler directly as the button would, and counts the
	 * results on the screen it starts. An empty string leaves that criterion unset, and sex 0 is
	 * the spinner's first entry, which the all-six case shows matches everyone.
	 */
	private int advance(String name, String ageFrom, String ageTo, int sex, String partNo) throws Exception {
		AdvanceSearchVoterActivity form = open(AdvanceSearchVoterActivity.class);
		((EditText) form.findViewById(R.id.name)).setText(name);
		((EditText) form.findViewById(R.id.ageFrom)).setText(ageFrom);
		((EditText) form.findViewById(R.id.ageTo)).setText(ageTo);
		((Spinner) form.findViewById(R.id.sex)).setSelection(sex);
		((EditText) form.findViewById(R.id.partNo)).setText(partNo);
		form.search(null);
		return list(openNext(), R.id.votersListView).getCount();
	}

	@Test
	public void advanceSearchMatchesEachCriterion() throws Exception {
		loadPart(1, 1);
		loadPart(2, 1);
		assertEquals(6, advance("", "", "", 0, ""));
		assertEquals(2, advance("जाधव", "", "", 0, ""));
		assertEquals(1, advance("", "20", "25", 0, ""));
		// An inverted age range matches nobody; it is not swapped into 20 to 50.
		assertEquals(0, advance("", "50", "20", 0, ""));
		assertEquals(2, advance("", "", "", 2, ""));
		// Part 2 alone holds three of the six loaded voters.
		assertEquals(3, advance("", "", "", 0, "2"));
	}

	@Test
	public void aListGroupsCountIsWhatSearchThenShows() throws Exception {
		loadPart(1, 1);
		loadPart(2, 1);
		ListsTypesActivity types = open(ListsTypesActivity.class);
		// The first list type opens groups whose rows show a surname and its total.
		assertEquals(5, list(types, R.id.listsListView).getCount());
		click(types, R.id.listsListView, 0);
		Activity surnames = openNext();
		ListView groups = list(surnames, R.id.listsListView);
		// A group row shows its name and then a total line. That total must equal the number of
		// voters the search screen then lists for the group.
		assertEquals("कुलकर्णी\nएकूण : 2\n", texts(groups.getAdapter().getView(0, null, groups)));
		click(surnames, R.id.listsListView, 0);
		assertEquals(2, list(openNext(), R.id.votersListView).getCount());
	}

	@Test
	public void chartsCountBySexAndByAgeGroup() throws Exception {
		AssemblyPartFromServer part = new AssemblyPartFromServer();
		// Five voters are saved straight through the dao, bypassing loadPart. Only sex and age are
		// set, with ages chosen on the bucket edges.
		dao.saveVoters(part, new Gson().fromJson("[{sex:M,age:18},{sex:F,age:25},{sex:M,age:26},{sex:F,age:60},{sex:M,age:61}]", VoterBean[].class));
		String chart = texts(open(ChartMainActivity.class).findViewById(R.id.chartLayout));
		assertTrue(chart, chart.contains("स्त्री : 2\nपुरुष : 3\n"));
		// Ages 18 and 25 both fall in 18-25, 26 starts 26-35, 60 stays in 46-60 and 61 goes to
		// >60, so both ends of a bucket are inclusive. 36-45 has no voter and does not appear in
		// the text.
		assertTrue(chart, chart.contains("18-25 : 2\n26-35 : 1\n46-60 : 1\n>60 : 1\n"));
	}
}

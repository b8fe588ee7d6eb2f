/*
 * Exercises the screens and the service that talk to the vendor web service: the activation
 * upload, the online part list and download, and the background update check, plus the part-number
 * string parser. VendorServer's downloads list keeps the query parameters of each activation
 * request, and the activation test reads them back. The network work finishes only after the
 * click, so each test polls with waitFor or waitForToast rather than asserting at once.
 */
package braralor.member37417.all_data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

import braralor.member37417.all_data.activation.Activation;
import braralor.member37417.all_data.data.DataUpdateCheckService;
import braralor.member37417.all_data.data.MasterDataImportActivityOnline;
import braralor.member37417.all_data.data.UpdateMasterDataActivityOnline;
import braralor.member37417.all_data.model.AppInfoBean;
import braralor.member37417.all_data.util.StringUtil;
import stub.VendorServer;

public class ServerTest extends AppTestBase {

	@Test
	public void activationSendsItsDetailsAndMarksThemSent() throws Exception {
		// the keyless activation type that the form supports; the shipped data asks for a key
		sql("update activation set activation_type=1");
		Activation activation = open(Activation.class);
		((EditText) activation.findViewById(R.id.username)).setText("Ramesh");
		((EditText) activation.findViewById(R.id.contact_no)).setText("9800000000");
		((EditText) activation.findViewById(R.id.candidate_name)).setText("Cand");
		((CheckBox) activation.findViewById(R.id.checkBoxTerms)).setChecked(true);
		activation.activateApp(null);
		// The stored activation being marked updated is the test's sign that the upload finished.
		waitFor(() -> dao.getActivationDetails().isUpdated());
		// The last entry is taken because downloads is a static list shared across tests, so
		// earlier entries may exist.
		assertEquals("Ramesh", VendorServer.downloads.get(VendorServer.downloads.size() - 1).get("userName"));
		assertEquals(".MainActivity", nextStarted());
	}

	@Test
	public void downloadListStoresTheCustomerInfoListsItsPartsAndDownloadsOne() throws Exception {
		MasterDataImportActivityOnline screen = open(MasterDataImportActivityOnline.class);
		waitFor(() -> list(screen, R.id.listsListView).getCount() > 0);
		ListView parts = list(screen, R.id.listsListView);
		// Three parts are listed: the first shown as 1 and the third as 4, so part numbers need
		// not be consecutive.
		assertEquals(3, parts.getCount());
		assertEquals("1 - कर्वे रस्ता", parts.getAdapter().getItem(0));
		assertTrue(parts.getAdapter().getItem(2).toString().startsWith("4 - "));
		AppInfoBean appInfo = dao.getApplicationInformation();
		// Fetching the list also saved the customer's member name, assembly name, prabhagno and
		// data server address.
		assertEquals("रमेश पाटील कोथरूड 12 http://data.app-service.example", appInfo.getMember1name() + " " + appInfo.getAssemblyname() + " "
				+ appInfo.getPrabhagno() + " " + appInfo.getDataServerUrl());
		click(screen, R.id.listsListView, 0);
		waitForToast("एकूण : 3");
		assertEquals(3, dao.getVoters(new Bundle()).size());
		dao.updateServerDataversion(101, 1, 2);
		assertTrue(dao.getPartsToUpdate().isEmpty());
	}

	@Test
	public void downloadListWithoutServerSaysCheckInternet() throws Exception {
		// With the server down, opening the screen must end in the internet message.
		serverUp(false);
		open(MasterDataImportActivityOnline.class);
		waitForToast("Please Check Your Internet");
	}

	@Test
	public void updateCheckStoresServerVersionsAndUpdateListDownloadsTheNewerParts() throws Exception {
		// The update check needs a data server address in appinfo, and no list download set one
		// here, so it is set by hand.
		sql("update appinfo set data_server_url='http://data.app-service.example'");
		loadPart(1, 1);
		loadPart(2, 1);
		// The service is driven directly, and its check finishes later, so the test waits for
		// exactly one part to become due.
		Robolectric.buildService(DataUpdateCheckService.class).create().startCommand(0, 1);
		waitFor(() -> dao.getPartsToUpdate().size() == 1);
		UpdateMasterDataActivityOnline screen = open(UpdateMasterDataActivityOnline.class);
		assertEquals(1, list(screen, R.id.listsListView).getCount());
		click(screen, R.id.listsListView, 0);
		waitForToast("एकूण : 3");
		assertTrue(dao.getPartsToUpdate().isEmpty());
		open(UpdateMasterDataActivityOnline.class);
		waitForToast("No Updates Available");
	}

	@Test
	public void partsStringsExpandRangesAndStopAtABadItem() {
		// Ranges expand inclusively: 3-5 gives 3, 4 and 5.
		assertEquals(Arrays.asList(1, 3, 4, 5), StringUtil.GetPartsListFromPartsString("1,3-5"));
		// Parsing stops at the first bad item and keeps what came before, so the 3-4 after x is
		// lost.
		assertEquals(Arrays.asList(1), StringUtil.GetPartsListFromPartsString("1,x,3-4"));
		// A descending range yields nothing rather than being reversed.
		assertEquals(Arrays.asList(), StringUtil.GetPartsListFromPartsString("5-3"));
		assertEquals("1,3,4,5", StringUtil.GetCommaPartsStringFromPartsString("1,3-5"));
	}
}

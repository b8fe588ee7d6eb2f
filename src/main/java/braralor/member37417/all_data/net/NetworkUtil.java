/*
 * Client for the mobile service's HTTP endpoints: each public method builds a GET URL from its
 * arguments and the key field, asks for JSON, reads the whole reply through getBytes, and then
 * either returns it as text or turns it into model objects with Gson. Every failure, including
 * HTTP error statuses that make getInputStream throw, is printed and swallowed, so
 * object-returning methods give null and string-returning ones give an empty string. The methods
 * share only key, so they can be called in any order, and each blocks until its reply is read.
 */
package braralor.member37417.all_data.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import braralor.member37417.all_data.model.ActivationDetails;
import braralor.member37417.all_data.model.VoterBean;

public class NetworkUtil
{
	/**
	 * Appended to every request except the labels one; the survey-file request sends it as Key
	 * with a capital K.
	 */
	String key = "YOUR_API_KEY";
	
	public AppInfoFromServer getAppInfoFromServer(String appId,String imei)
	{
		AppInfoFromServer appInfo = null;
		// appId and imei go into the URL unencoded, so they must hold no characters that have
		// meaning in a query, such as & or =.
		String urls = "http://cpanel.app-service.example/api/MobileService/ApplicationInfo?app_id="+appId+"&deviceid="+imei+"&key="+key;
				
		try
		{
			URL url = new URL(urls);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			
			conn.setRequestMethod("GET");

			conn.setRequestProperty("Accept", "application/json");

			ByteArrayOutputStream  bos = getBytes(conn.getInputStream());

			// Decoded with the platform default charset, so non-ASCII text comes out right only
			// when that default matches the server's encoding.
			String jsonString = new String(bos.toByteArray());
			GsonBuilder gsonBuilder = new GsonBuilder();
			Gson gson = gsonBuilder.create();
			// Gson returns null for an empty body, so a null result means either a failed request
			// or an empty reply.
			appInfo = gson.fromJson(jsonString, AppInfoFromServer.class);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}

		return appInfo;
	}

	public Labels[] getLabelsFromServer(String appId) {
		Labels[] labels = null;
		String urls = "http://cpanel.app-service.example/api/MobileService/Labels?type=1";

		try {
			URL url = new URL(urls);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();

			conn.setRequestMethod("GET");

			conn.setRequestProperty("Accept", "application/json");


			ByteArrayOutputStream  bos = getBytes(conn.getInputStream());

			String jsonString = new String(bos.toByteArray());
			GsonBuilder gsonBuilder = new GsonBuilder();
			Gson gson = gsonBuilder.create();
			// Gson maps each element of the JSON array to one Labels object.
			labels = gson.fromJson(jsonString, Labels[].class);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}

		return labels;
	}

	// Reads the whole stream into a buffer in 1024-byte chunks
	private ByteArrayOutputStream getBytes(InputStream is) throws IOException {

		int len;
		int size = 1024;
		byte[] buf;

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		if (!(is instanceof ByteArrayInputStream))
		{
			buf = new byte[size];
			// read returns -1 only at end of stream, so every chunk, 1024 bytes or fewer, is
			// copied until the body ends.
			while ((len = is.read(buf, 0, size)) != -1)
				bos.write(buf, 0, len);
			buf = bos.toByteArray();
		}
		else {
			size = is.available();
			buf = new byte[size];
			len = is.read(buf, 0, size);
		}
		// The stream is closed here, so callers must not read it again.
		is.close();
		return bos;
	}

	public String sendActivationDetails(ActivationDetails activationDetails,String appId)
	{
		String s;
		// Values are concatenated as they stand, so a null getter result appears in the query as
		// the text null.
		String urls="http://cpanel.app-service.example/api/MobileService/AppDownloadsEntry?key="+key+"&appId="+appId+"&deviceType=Mobile&deviceId="+activationDetails.getDeviceid()+"&userName="+activationDetails.getUsername()+"&emailId="+activationDetails.getEmailId()+"&contactNo="+activationDetails.getContactno()+"&candidateName="+activationDetails.getCandidateName()+"";
		try
		{ 
			// Only spaces are escaped, e.g. a userName of A B is sent as A%20B.
			URL url = new URL(urls.replace(" ", "%20"));
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			
			conn.setRequestMethod("GET");

			conn.setRequestProperty("Accept", "application/json");

			ByteArrayOutputStream  bos = getBytes(conn.getInputStream());
			// The raw reply is returned unparsed; an empty string stands for failure, and an empty
			// reply looks the same.
			s = new String(bos.toByteArray());
		} catch (Exception ex) {
			ex.printStackTrace();
			s="";
		}
		return s;
	}
	
	public String sendSurveyLocationToServer(String appId, String deviceid, double latitude, double longitude)
	{
		String s;
		// Doubles go through Double.toString, e.g. 18.52 stays 18.52 but 0.0001 becomes 1.0E-4.
		String urls = "http://cpanel.app-service.example/api/MobileService/SaveSurveyLocation?key="+key+"&appId="+appId+"&deviceId="+deviceid+"&latitude="+latitude+"&longitude="+longitude;

		try
		{ 
			URL url = new URL(urls.replace(" ", "%20"));
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();

			conn.setRequestMethod("GET");

			conn.setRequestProperty("Accept", "application/json");

			ByteArrayOutputStream  bos = getBytes(conn.getInputStream());

			s = new String(bos.toByteArray());
		} catch (Exception ex) {
			ex.printStackTrace();
			s="";
		}
		return s;
	}


	public SurveyLocations[] getLocationHistoryJson(final String appId, final String deviceid) {
		SurveyLocations[] surveyLocations = null;
		String urls = "http://cpanel.app-service.example/api/MobileService/GetLocationHistoryJson?key="+key+"&appId="+appId+"&deviceId="+deviceid;

		try
		{
			URL url = new URL(urls.replace(" ", "%20"));
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();

			conn.setRequestMethod("GET");

			conn.setRequestProperty("Accept", "application/json");

			ByteArrayOutputStream  bos = getBytes(conn.getInputStream());

			String jsonString = new String(bos.toByteArray());
			GsonBuilder gsonBuilder = new GsonBuilder();
			Gson gson = gsonBuilder.create();
			surveyLocations = gson.fromJson(jsonString, SurveyLocations[].class);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}

		return surveyLocations;
	}

	public VoterBean[] getVotersFromServer(String dataServerUrl, String appId, int assemblyNo, int partNo) {
		VoterBean[] voters = null;
		// The base URL is used as a prefix with /api/Voters appended, e.g. assemblyNo 12 and
		// partNo 3 give assembly_no=12&part_no=3.
		String urls = dataServerUrl+"/api/Voters?app_id="+appId+"&assembly_no="+assemblyNo+"&part_no="+partNo+"&key="+key;

		try {
			URL url = new URL(urls);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();

			conn.setRequestMethod("GET");

			conn.setRequestProperty("Accept", "application/json");

			ByteArrayOutputStream  bos = getBytes(conn.getInputStream());

			String jsonString = new String(bos.toByteArray());
			GsonBuilder gsonBuilder = new GsonBuilder();
			Gson gson = gsonBuilder.create();
			// Each element is filled by field name, so reply keys must match VoterBean and
			// BaseVoterBean field names exactly.
			voters = gson.fromJson(jsonString, VoterBean[].class);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}

		return voters;
	}

	public SurveyFiles[] getSurveyFilesFromServer(String appId,String deviceid,String survey_server) {
		SurveyFiles[] files = null;
		// survey_server is a base URL with /Survey/ListSurveyFile appended directly.
		String urls = survey_server+"/Survey/ListSurveyFile?app_id="+appId+"&Key="+key;

		try {
			URL url = new URL(urls);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();

			conn.setRequestMethod("GET");

			conn.setRequestProperty("Accept", "application/json");


			ByteArrayOutputStream  bos = getBytes(conn.getInputStream());

			String jsonString = new String(bos.toByteArray());
			GsonBuilder gsonBuilder = new GsonBuilder();
			Gson gson = gsonBuilder.create();
			files = gson.fromJson(jsonString, SurveyFiles[].class);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}

		return files;
	}
	
}

/*
 * One recorded location; updated_datetime is kept as unparsed text from the JSON.
 */
package braralor.member37417.all_data.net;

public class SurveyLocations
{
	public double latitude;
	public double longitude;
	public String updated_datetime;
}

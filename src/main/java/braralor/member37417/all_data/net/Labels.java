/*
 * One label key with three named text variants, read from a JSON array.
 */
package braralor.member37417.all_data.net;

public class Labels {
	public String key;
	public String name_marathi;
	public String name_hindi;
	public String name_english;
}

/*
 * Keeps labels in one static map shared by all instances; get falls back to returning the key
 * itself when no label is stored.
 */
package braralor.member37417.all_data.model;

import java.util.HashMap;

public class BraralorLabels
{		
	public BraralorLabels()
	{
		// Each new instance replaces the shared map, which discards every label put earlier.
		braralorLabels=new HashMap<String, String>();
	}
	
	public static HashMap<String, String> braralorLabels;
	
	public void put(String key,String value)
	{
		braralorLabels.put(key, value);
	}
	
	public String get(String key)
	{
		return braralorLabels.get(key)!=null ? braralorLabels.get(key):key;
	}
}

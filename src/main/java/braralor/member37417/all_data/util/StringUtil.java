/*
 * Expands a comma separated list of parts into single numbers, where an item may be an inclusive
 * range such as "3-5". The result comes back either as a list of integers or as a rebuilt comma
 * separated string.
 */
package braralor.member37417.all_data.util;

import java.util.ArrayList;

public class StringUtil {
	public static ArrayList<Integer> GetPartsListFromPartsString(String nPartsofBooth) {

		// For getting string in list format
		ArrayList<Integer> finalPartsList = new ArrayList<Integer>();
		String[] parts = nPartsofBooth.split(",");

		// A parse error stops the whole loop. The items parsed before it are kept, and the partial
		// list is returned.
		try {
			for (String item : parts) {
				if (item.contains("-")) {
					String[] itemarr = item.split("-");
					int x = Integer.parseInt(itemarr[0]);
					int y = Integer.parseInt(itemarr[1]);
					// Ranges are inclusive: "1-3,7" gives [1, 2, 3, 7]. A reversed range such as
					// "5-3" adds nothing.
					for (int i = x; i <= y; i++) {
						finalPartsList.add(i);
					}
				} else {
					finalPartsList.add(Integer.parseInt(item));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return finalPartsList;
	}

	public static String GetCommaPartsStringFromPartsString(String nPartsofBooth) {

		// Expands ranges like "1-3" into a comma separated string
		String[] parts = nPartsofBooth.split(",");

		String newPartString = "";

		try {
			for (String item : parts) {
				if (item.contains("-")) {
					String[] itemarr = item.split("-");
					int x = Integer.parseInt(itemarr[0]);
					int y = Integer.parseInt(itemarr[1]);
					for (int i = x; i <= y; i++) {
						// While the result is still empty, the first number is written without a
						// leading comma.
						if (newPartString.trim().equals("")) {
							newPartString = "" + i;
						} else {
							newPartString = newPartString + "," + i;
						}
					}
				} else {
					// Plain items are appended as given, without parsing, so "1-2, 4" yields "1,2,
					// 4" with the space kept.
					if (newPartString.trim().equals("")) {
						newPartString = item;
					} else {
						newPartString = newPartString + "," + item;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return newPartString;
	}

}

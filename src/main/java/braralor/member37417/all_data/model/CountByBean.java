/*
 * Immutable pair of a group value and its voter count, set once through the constructor.
 * setDisplayValue changes no field; it only returns the text to show.
 */
package braralor.member37417.all_data.model;

/**
 * One group of a list (a surname, an address, a part ...) with the number of its voters.
 */
public class CountByBean
{
	private String listByValue;
	private int voterCount;

	public CountByBean(String listByValue, int voterCount) {
		this.listByValue = listByValue;
		this.voterCount = voterCount;
	}

	public String getListByValue() {
		return listByValue;
	}

	/**
	 * The group's text as the list shows it; a blank value shows as "-".
	 */
	public String setDisplayValue() {
		// For example, null, "" and "  " all give "-", while " Patil" has text and is returned as
		// is, untrimmed.
		return listByValue == null || listByValue.trim().equals("") ? "-" : listByValue;
	}

	public int getVoterCount() {
		return voterCount;
	}
}

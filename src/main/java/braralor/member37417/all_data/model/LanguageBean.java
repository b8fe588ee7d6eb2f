/*
 * Mutable row for one language choice: its numeric id, the text shown for it, and whether it is
 * the selected one. The fields hold 0, null and false until they are set.
 */
package braralor.member37417.all_data.model;

public class LanguageBean
{
	private int id;
	private String description;
	private boolean selected;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}

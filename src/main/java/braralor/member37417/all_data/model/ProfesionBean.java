/*
 * Holds one profession name in three separately set fields, professionName, lProfessionName and
 * eProfessionName; toString returns professionName alone, so displays of the bean show only that
 * field, or null before it is set.
 */
package braralor.member37417.all_data.model;

public class ProfesionBean
{
	private String professionName;
	private String lProfessionName;
	private String eProfessionName;
	
	@Override
	public String toString()
	{
		return professionName;
	}


	public String getProfessionName()
	{
		return professionName;
	}
	public void setProfessionName(String professionName)
	{
		this.professionName = professionName;
	}


	public String getlProfessionName() {
		return lProfessionName;
	}


	public void setlProfessionName(String lProfessionName) {
		this.lProfessionName = lProfessionName;
	}


	public String geteProfessionName() {
		return eProfessionName;
	}


	public void seteProfessionName(String eProfessionName) {
		this.eProfessionName = eProfessionName;
	}	
}

/*
 * Plain holder for where a voter sits in the list and who the voter is, all as strings. Every
 * field starts null, and each getter returns exactly what its setter last stored, with no checking
 * or trimming.
 */
package braralor.member37417.all_data.model;

/**
 * Where a voter stands in the list: assembly, part and serial number, with the card and the name.
 */
public class BaseVoterBean
{
	/**
	 * The numbers are kept as strings too, so a value such as a part number passes through
	 * unchanged, leading zeros included.
	 */
	private String assemblyNo;
	private String partNo;
	private String srNo;
	private String cardNo;
	private String firstName;
	private String middleName;
	private String lastName;

	public String getAssemblyNo() {
		return assemblyNo;
	}
	public void setAssemblyNo(String assemblyNo) {
		this.assemblyNo = assemblyNo;
	}
	public String getPartNo() {
		return partNo;
	}
	public void setPartNo(String partNo) {
		this.partNo = partNo;
	}
	public String getSrNo() {
		return srNo;
	}
	public void setSrNo(String srNo) {
		this.srNo = srNo;
	}
	public String getCardNo() {
		return cardNo;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public String getFirstName() {
		return firstName;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public String getMiddleName() {
		return middleName;
	}
	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}
	public String getLastName() {
		return lastName;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
}

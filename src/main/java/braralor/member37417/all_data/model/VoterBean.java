/*
 * Voter record extending BaseVoterBean with name, contact, address, booth, family and spare
 * fields, every one held as a String. NetworkUtil.getVotersFromServer fills arrays of it with
 * Gson, which writes private fields directly by name, inherited ones included. Each JSON key must
 * therefore match a field name exactly, case and all. The getters and setters only copy references
 * and check nothing.
 */
package braralor.member37417.all_data.model;

/**
 * Voter Detail Bean
 *
 */
public class VoterBean extends BaseVoterBean
{
	private String eMiddleName;
	private String eFirstName;
	private String eLastName;		
	private String houseNo;
	private String address;
	private String mobno1;
	private String mobno2;
	private String sex;
	/**
	 * Age is text, as is dob below; nothing here parses either, so sorting ages as strings puts
	 * "9" after "10".
	 */
	private String age;
	/**
	 * Kept as text and compared as text, so "07" and "7" are different values.
	 */
	private String familyid;
	private String boothAddress;
	/**
	 * A String rather than a boolean; this class places no limit on what it holds.
	 */
	private String voted;
	private String neweaddress;
	private String taluka;
	private String emailid;	
	private String demands;
	private String dob;
	private String castName;
	private String professionName;
	private String assemblyname;
	private String society;
	private String flatinfo;
	private String extrainfo1;
	private String extrainfo2;
	/**
	 * Its JSON key is extraCheck1 with a capital C, while extracheck2 is all lower case; the
	 * accessors getExtracheck1 and setExtracheck1 hide that difference from callers.
	 */
	private String extraCheck1;
	private String extracheck2;
	private	String boothid;
	/**
	 * Two fields declared together, each with its own accessor pair further down.
	 */
	private String gat,gan;	
	private String extrainfo3,extrainfo4,extrainfo5;
	
	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}	

	public String getAge()
	{
		return age;
	}

	public void setAge(String age)
	{
		this.age = age;
	}

	public String getHouseNo()
	{
		return houseNo;
	}
	
	public void setHouseNo(String houseNo)
	{
		this.houseNo = houseNo;
	}
	

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getMobno1() {
		return mobno1;
	}

	/**
	 * The parameter is named mobno, but the value goes into mobno1; mobno2 is set separately.
	 */
	public void setMobno1(String mobno) {
		this.mobno1 = mobno;
	}	

	public String getFamilyid() {
		return familyid;
	}

	public void setFamilyid(String familyid) {
		this.familyid = familyid;
	}
	public String getBoothAddress() {
		return boothAddress;
	}

	public void setBoothAddress(String boothAddress) {
		this.boothAddress = boothAddress;
	}

	public String getVoted() {
		return voted;
	}

	public void setVoted(String voted) {
		this.voted = voted;
	}

	public String getTaluka() {
		return taluka;
	}

	public void setTaluka(String taluka) {
		this.taluka = taluka;
	}

	public String getMobno2() {
		return mobno2;
	}

	public void setMobno2(String mobno2) {
		this.mobno2 = mobno2;
	}

	public String getNeweaddress() {
		return neweaddress;
	}

	public void setNeweaddress(String neweaddress) {
		this.neweaddress = neweaddress;
	}

	public String getDemands() {
		return demands;
	}
	public void setDemands(String demands) {
		this.demands = demands;
	}

	public String getDob() {
		return dob;
	}
	public void setDob(String dob) {
		this.dob = dob;
	}
	
	public String getCastName() {
		return castName;
	}
	public void setCastName(String castName) {
		this.castName = castName;
	}
	

	public String getProfessionName() {
		return professionName;
	}
	public void setProfessionName(String professionName) {
		this.professionName = professionName;
	}

	public String getAssemblyname() {
		return assemblyname;
	}

	public void setAssemblyname(String assemblyname) {
		this.assemblyname = assemblyname;
	}

	public String getSociety() {
		return society;
	}

	public void setSociety(String society) {
		this.society = society;
	}

	public String getFlatinfo() {
		return flatinfo;
	}

	public void setFlatinfo(String flatinfo) {
		this.flatinfo = flatinfo;
	}
	
	public String getExtrainfo1() {
		return extrainfo1;
	}

	public void setExtrainfo1(String extrainfo1) {
		this.extrainfo1 = extrainfo1;
	}

	public String getExtrainfo2() {
		return extrainfo2;
	}

	public void setExtrainfo2(String extrainfo2) {
		this.extrainfo2 = extrainfo2;
	}

	public String getExtracheck1() {
		return extraCheck1;
	}

	/**
	 * Renaming the field changes the JSON key Gson expects, while renaming these methods changes
	 * only the bean property name, so the two can drift apart.
	 */
	public void setExtracheck1(String extracheck1) {
		this.extraCheck1 = extracheck1;
	}

	public String getExtracheck2() {
		return extracheck2;
	}

	public void setExtracheck2(String extracheck2) {
		this.extracheck2 = extracheck2;
	}	

	public String getEmailid() {
		return emailid;
	}

	public void setEmailid(String emailid) {
		this.emailid = emailid;
	}	
	
	public String getBoothid() {
		return boothid;
	}

	public void setBoothid(String boothid) {
		this.boothid = boothid;
	}

	
	public String getGat() {
		return gat;
	}

	public void setGat(String gat) {
		this.gat = gat;
	}

	public String getGan() {
		return gan;
	}

	public void setGan(String gan) {
		this.gan = gan;
	}
	
	/**
	 * JavaBeans introspection turns geteLastName into the property eLastName, matching the field,
	 * because the part after get already starts lower case; the other e-prefixed accessors behave
	 * the same way.
	 */
	public String geteLastName()
	{
		return eLastName;
	}

	public void seteLastName(String eLastName)
	{
		this.eLastName = eLastName;
	}

	public String geteFirstName()
	{
		return eFirstName;
	}

	public void seteFirstName(String eFirstName)
	{
		this.eFirstName = eFirstName;
	}	
		
	public String geteMiddleName()
	{
		return eMiddleName;
	}
	public void seteMiddleName(String eMiddleName)
	{
		this.eMiddleName = eMiddleName;
	}
	public String getExtrainfo3() {
		return extrainfo3;
	}
	public void setExtrainfo3(String extrainfo3) {
		this.extrainfo3 = extrainfo3;
	}
	public String getExtrainfo4() {
		return extrainfo4;
	}
	public void setExtrainfo4(String extrainfo4) {
		this.extrainfo4 = extrainfo4;
	}
	public String getExtrainfo5() {
		return extrainfo5;
	}
	public void setExtrainfo5(String extrainfo5) {
		this.extrainfo5 = extrainfo5;
	}	
	
}

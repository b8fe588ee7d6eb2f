/*
 * Carries the single appinfo row that VoterDao.getApplicationInformation reads, through plain
 * getters and setters. saveCustomerInfo overwrites most of these columns from server data in the
 * selected language.
 */
package braralor.member37417.all_data.model;

public class AppInfoBean
{
	/**
	 * The app id that NetworkUtil receives when fetching app info and voters.
	 */
	private String appId;
	private String brandname;
	/**
	 * The customer's name, stored by saveCustomerInfo in the selected language.
	 */
	private String member1name;
	private String marketedBy;
	private String assemblyname;
	private String prabhagno;
	private String contactno;
	/**
	 * True when the is_survey column is 1.
	 */
	private boolean survey;
	/**
	 * The server address DownloadTask passes when fetching a part's voters; saveCustomerInfo
	 * replaces it from the server's customer info.
	 */
	private String dataServerUrl;
	private String symbol;

	public String getAppId() {
		return appId;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public String getBrandname() {
		return brandname;
	}
	public void setBrandname(String brandname) {
		this.brandname = brandname;
	}
	public String getMember1name() {
		return member1name;
	}
	public void setMember1name(String member1name) {
		this.member1name = member1name;
	}
	public String getMarketedBy() {
		return marketedBy;
	}
	public void setMarketedBy(String marketedBy) {
		this.marketedBy = marketedBy;
	}
	public String getAssemblyname() {
		return assemblyname;
	}
	public void setAssemblyname(String assemblyname) {
		this.assemblyname = assemblyname;
	}
	public String getPrabhagno() {
		return prabhagno;
	}
	public void setPrabhagno(String prabhagno) {
		this.prabhagno = prabhagno;
	}
	public String getContactno() {
		return contactno;
	}
	public void setContactno(String contactno) {
		this.contactno = contactno;
	}
	public boolean isSurvey() {
		return survey;
	}
	public void setSurvey(boolean survey) {
		this.survey = survey;
	}
	public String getDataServerUrl() {
		return dataServerUrl;
	}
	public void setDataServerUrl(String dataServerUrl) {
		this.dataServerUrl = dataServerUrl;
	}
	public String getSymbol() {
		return symbol;
	}
	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}
}

/*
 * Holds the one activation row's device and contact fields as VoterDao.getActivationDetails reads
 * them, through plain getters and setters.
 */
package braralor.member37417.all_data.model;

public class ActivationDetails
{
	private String deviceid;
	private String username;
	private String emailId;
	private String contactno;
	private String candidateName;
	/**
	 * True when the row's updated column is 1, which activationDetailsSent sets and activateApp
	 * and reactivate clear.
	 */
	private boolean updated;

	public String getDeviceid() {
		return deviceid;
	}
	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getEmailId() {
		return emailId;
	}
	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}
	public String getContactno() {
		return contactno;
	}
	public void setContactno(String contactno) {
		this.contactno = contactno;
	}
	public String getCandidateName() {
		return candidateName;
	}
	public void setCandidateName(String candidateName) {
		this.candidateName = candidateName;
	}
	public boolean isUpdated() {
		return updated;
	}
	public void setUpdated(boolean updated) {
		this.updated = updated;
	}
}

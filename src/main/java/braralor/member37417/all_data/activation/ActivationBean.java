/*
 * Holds the stored activation state that Activation reads at startup.
 */
package braralor.member37417.all_data.activation;

public class ActivationBean {
	private boolean activated;
	private String key;
	private int activationType;
	private boolean blocked;

	public boolean isActivated() {
		return activated;
	}

	public void setActivated(boolean activated) {
		this.activated = activated;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * A value of 1 means no key is required; any other value makes Activation demand a key that
	 * matches getKey().
	 */
	public int getActivationType() {
		return activationType;
	}

	public void setActivationType(int activationType) {
		this.activationType = activationType;
	}

	public boolean isBlocked() {
		return blocked;
	}

	public void setBlocked(boolean blocked) {
		this.blocked = blocked;
	}
}

/*
 * AppUtils saves this bean as JSON in preferences, and getMsgReminder turns both flags on only
 * when nothing readable is saved.
 */
package com.belralio.app.android.entities;

/**
 * Notification settings, kept between launches.
 */
public class MsgReminder {

	/**
	 * A saved JSON value that lacks this flag reads back false, not the default true.
	 */
	private boolean pushOn;
	private boolean soundOn;

	public boolean isPushOn() {
		return pushOn;
	}

	public void setPushOn(boolean pushOn) {
		this.pushOn = pushOn;
	}

	public boolean isSoundOn() {
		return soundOn;
	}

	public void setSoundOn(boolean soundOn) {
		this.soundOn = soundOn;
	}
}

package com.belralio.app.android.entities;

/**
 * Reply of net/wifi_ap read with its channel and hidden flag.
 */
public class GetApResponseHigh extends GetApResponse {

	private int hidden;
	private int channel;

	public int getHidden() {
		return hidden;
	}

	public void setHidden(int hidden) {
		this.hidden = hidden;
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}
}

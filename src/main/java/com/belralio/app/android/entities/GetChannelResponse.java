/*
 * Adds one int, channel, to IoosResponse; it reads 0 until set.
 */
package com.belralio.app.android.entities;

/**
 * Reply of net/channel.
 */
public class GetChannelResponse extends IoosResponse {

	private int channel;

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}
}

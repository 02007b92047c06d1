/*
 * Holds a channel, a dbm value, an SSID string, a chuyun flag and a radius as plain mutable
 * fields. Sorting puts items without the chuyun flag ahead of items with it, and leaves all other
 * pairs tied. Equality and hashing use only the SSID, so two items with equal SSIDs count as one
 * in hashed collections.
 */
package com.belralio.app.android.entities;

public class ApItem implements Comparable<ApItem>  {
	
	private int channel;
	private int dbm;
	private String ssid;
	private boolean isChuyun;
	private int radius;
	public int getChannel() {
		return channel;
	}
	public void setChannel(int channel) {
		this.channel = channel;
	}
	public int getDbm() {
		return dbm;
	}
	public void setDbm(int dbm) {
		this.dbm = dbm;
	}
	public String getSsid() {
		return ssid;
	}
	public void setSsid(String ssid) {
		this.ssid = ssid;
	}
	public boolean isChuyun() {
		return isChuyun;
	}
	public void setChuyun(boolean isChuyun) {
		this.isChuyun = isChuyun;
	}
	public int getRadius() {
		return radius;
	}
	public void setRadius(int radius) {
		this.radius = radius;
	}
	@Override
	public int compareTo(ApItem another) {
		// Non-chuyun items order before chuyun items: the result is -1 when only another is
		// chuyun, 1 when only this item is chuyun, otherwise 0.
		int result = 0;
		if (isChuyun != another.isChuyun) {
			result = isChuyun ? 1 : -1;
		}
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (obj == null || !(obj instanceof ApItem)) {
			return false;
		}
		ApItem api = (ApItem) obj;
		// An item with a null SSID equals nothing, not even itself; otherwise the SSIDs are
		// compared with String.equals, which is case-sensitive.
		if (ssid != null) {
			return ssid.equals(api.getSsid());
		} else {
			return false;
		}
		
	}
	@Override
	public int hashCode() {
		// Agrees with equals: equal SSIDs give equal hashes, and a null SSID hashes to 0.
		return ssid == null ? 0 : ssid.hashCode();
	}

}

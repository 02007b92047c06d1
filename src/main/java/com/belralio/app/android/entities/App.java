/*
 * Models one app entry with an id, a speed, two time values, a name, an icon and a LimitTime. Its
 * status is read from single 'T'/'F' characters of the flag string. compareTo groups apps by
 * connected and blacklist state and falls back to uptime, larger first, within a group.
 */
package com.belralio.app.android.entities;

import java.io.Serializable;

public class App implements Serializable, Comparable<App> {
	private long id;
	private int speed;
	private long ontime;
	private long uptime;
	private String flag;
	private String name;
	private String icon;
	private LimitTime lt;
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public int getSpeed() {
		return speed;
	}
	public void setSpeed(int speed) {
		this.speed = speed;
	}
	public long getOntime() {
		return ontime;
	}
	public void setOntime(long ontime) {
		this.ontime = ontime;
	}
	public long getUptime() {
		return uptime;
	}
	public void setUptime(long uptime) {
		this.uptime = uptime;
	}
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public LimitTime getLt() {
		return lt;
	}

	public void setLt(LimitTime lt) {
		this.lt = lt;
	}
	
	/**
	 * 应用是否有限制网速
	 * @return
	 */
	public boolean isRestrict_speed(){
		// The status getters each read one flag character: index 0 connected, 1 blacklist, 2 speed
		// limit, 3 time limit, 4 whitelist. A null flag, or one too short for the index read,
		// throws, so flag needs at least five characters.
		return getFlag().substring(2,3).equals("T")?true:false;
	}
	/**
	 * 是否有限制时间
	 * @return
	 */
	public boolean isRestrict_time(){
		return getFlag().substring(3,4).equals("T")?true:false;
	}
	/**
	 * 应用是否在黑名单中
	 * @return
	 */
	public boolean isInblacklist(){
		return getFlag().substring(1,2).equals("T")?true:false;
	}
	/**
	 * 应用是否正在连接
	 * @return
	 */
	public boolean isConnected(){
		return getFlag().substring(0,1).equals("T")?true:false;
	}
	/**
	 * 应用是否在白名单中
	 * @return
	 */
	public boolean isInWhitelist(){
		return getFlag().substring(4,5).equals("T")?true:false;
	}
	
	@Override
	public int compareTo(App another) {
		// App does not override equals, so this is an identity check, and only the same object
		// gets 0 here.
		if (equals(another)) {
			return 0;
		}

		// Same connected and blacklist state gives uptime order. If only connected differs, the
		// connected app comes first. If only blacklist differs, the blacklisted app comes last. If
		// both differ, uptime decides again.
		if ((another.isConnected() == isConnected()) && (another.isInblacklist() == isInblacklist())) {
			return compareTime(another);
		}

		if ((isInblacklist() == another.isInblacklist())) {
			return another.isConnected() ? 1 : -1;
		}

		if ((isConnected() == another.isConnected())) {

			return another.isInblacklist() ? -1 : 1;
		}

		return compareTime(another);
	}

	/**
	 * 返回两者 uptime 之差：后面时间大为正，一样为 0，前面时间大为负
	 * @param another
	 * @return
	 */
	private int  compareTime(App another){
		// For example, an uptime of 100 here and 250 on another gives 150, so this app sorts after
		// it. The cast keeps only the low 32 bits of the difference.
		long temp  =another.uptime-uptime;
		return (int)temp;
	}
	@Override
	public String toString() {
		return "App [id=" + id + ", speed=" + speed + ", ontime=" + ontime
				+ ", uptime=" + uptime + ", flag=" + flag + ", name=" + name
				+ ", icon=" + icon + ", lt=" + lt + "]";
	}
	
}

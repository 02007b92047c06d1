/*
 * Models one terminal with a MAC, an IP, a speed, time values, a name, its list of App entries and
 * a flag string of 'T'/'F' characters laid out as the class comment lists. Each status getter
 * reads one flag position, and setConnectPush rewrites position 7. compareTo orders terminals by
 * connected and blacklist state and then by uptime, following the same rules as App.
 */
package com.belralio.app.android.entities;

import java.io.Serializable;
import java.util.List;

/**
 * flag 各位（T/F）:
 * 0 是否是自己
 * 1 是否连接
 * 2 是否在黑名单
 * 3 是否自私
 * 4 有无限制网速
 * 5 是否限制了时间
 * 6 是否使用过备注名称
 * 7 是否开启消息推送
 */
public class Terminal implements Serializable, Cloneable,Comparable<Terminal> {
	

	private String mac;
	private String ip;
	private int speed;
	private String name;
	private int vendor;
	private int ostype;
	private long ontime;
	private long uptime;
	private String flag;
	private List<App> apps;
	private int mode;
	private int pic;
	
	
	public String getMac() {
		return mac;
	}
	public void setMac(String mac) {
		this.mac = mac;
	}
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public int getSpeed() {
		return speed;
	}
	public void setSpeed(int speed) {
		this.speed = speed;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getVendor() {
		return vendor;
	}
	public void setVendor(int vendor) {
		this.vendor = vendor;
	}
	public int getOstype() {
		return ostype;
	}
	public void setOstype(int ostype) {
		this.ostype = ostype;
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
	public List<App> getApps() {
		return apps;
	}
	public void setApps(List<App> apps) {
		this.apps = apps;
	}
	public int getMode() {
		return mode;
	}
	public void setMode(int mode) {
		this.mode = mode;
	}
	@Override
	public Terminal clone() {
		Terminal terminal = null;
		try {
			// Object.clone makes a shallow copy, so the clone shares this terminal's apps list and
			// its strings. Terminal implements Cloneable, so the catch is not reached.
			terminal = (Terminal) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return terminal;
	}
	/**
	 * 是否自私
	 * @return
	 */
	public boolean isSeflfish(){
		// Every getter except isConectPush calls substring with no length check. A null flag
		// throws NullPointerException, and a flag that does not reach the index read throws
		// StringIndexOutOfBoundsException.
		return getFlag().substring(3,4).equals("T")?true:false;
	}
	/**
	 * 有无限制网速.
	 * @return
	 */
	public boolean isRestrict_speed(){
		return getFlag().substring(4,5).equals("T")?true:false;
	}
	/**
	 * 是否限制了时间.
	 * @return
	 */
	public boolean isRestrict_time(){
		return getFlag().substring(5,6).equals("T")?true:false;
	}
	/**
	 * 是否在黑名单
	 * @return
	 */
	public boolean isInblacklist(){
		return getFlag().substring(2,3).equals("T")?true:false;
	}
	/**
	 * 是否已经连接
	 */
	public boolean isConnected(){
		return getFlag().substring(1,2).equals("T")?true:false;
	}
	/**
	 * 是否使用过备注名称
	 * @return
	 */
	public boolean isRemakNameUsed(){
		return getFlag().substring(6,7).equals("T")?true:false;
	}
	/**
	 * 是否开启推送
	 * @return
	 */
	public boolean isConectPush(){
		// Requires at least eight characters, so that index 7 exists.
		if (getFlag().length()>=8) {
			return getFlag().substring(7,8).equals("T")?true:false;
		}else {
			return false;
		}
	}
	
	/**
	 * Rewrites only index 7. It does nothing when the flag has fewer than eight characters.
	 */
	public void setConnectPush(boolean isConnectPush){
		if (getFlag().length()>=8) {
			StringBuffer sb = new StringBuffer();
			// Rebuilds the flag from its bytes in the platform default charset, writing one output
			// character per byte.
			for (int i = 0; i < getFlag().getBytes().length; i++) {
				if (i!=7) {
					// 其余各位保持原值
					if (84==getFlag().getBytes()[i]) {
						sb.append(new String("T"));
					}else {
						sb.append(new String("F"));
					}
					
				}else {
					// For example, flag TFTFFFFF with true becomes TFTFFFFT.
					if (isConnectPush) {
						sb.append("T");
					}else {
						sb.append("F");
					}
				}
			}
			setFlag(sb.toString());
		}
	}
	
	
	/**
	 * 是否是自己
	 * @return
	 */
	public boolean isSelf(){
		return getFlag().substring(0,1).equals("T")?true:false;
	}

	@Override
	public int compareTo(Terminal another) {
		// Terminal does not override equals, so only the identical object compares as 0.
		if (equals(another)) {
			return 0;
		}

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
	private int  compareTime(Terminal another){
		// Larger uptime sorts first: 300 here and 200 on another gives -100, so this terminal
		// sorts ahead.
		long temp  =another.uptime-uptime;
		return (int)temp;
	}
	@Override
	public String toString() {
		return name +"     apps"+apps+"mac "+mac;
	}
	public int getPic() {
		return pic;
	}
	public void setPic(int pic) {
		this.pic = pic;
	}
	
}

/*
 * Holds one device's display strings together with the users bound to it and a separate bind
 * count. The user list is a mutable ArrayList that callers grow or shrink through addUser,
 * addUsers and removeUser, and getUserList hands out that same live list.
 */
package cn.com.lanrerex.kkzx.devices.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeviceBondUser implements Serializable {

	private String equipmentPhotoUrl;
	private String CPMC;
	private String SN;
	private String ZHSYSJ;
	/**
	 * Starts empty under the no-arg constructor; the five-argument constructor replaces it with
	 * the caller's list, so later adds and removes change that caller-owned list, and passing null
	 * there makes addUser throw NullPointerException.
	 */
	private List<User> userList = new ArrayList<User>();
	
	/**
	 * Neither constructor sets this, so it stays 0 until setBindnumber and is kept apart from
	 * userList's size.
	 */
	private int bindnumber;

	public DeviceBondUser() {
	}

	public DeviceBondUser(String equipmentPhotoUrl, String cPMC, String sN,
			String zHSYSJ, List<User> userList) {
		super();
		this.equipmentPhotoUrl = equipmentPhotoUrl;
		CPMC = cPMC;
		SN = sN;
		ZHSYSJ = zHSYSJ;
		this.userList = userList;
	}

	public String getEquipmentPhotoUrl() {
		return equipmentPhotoUrl;
	}

	public void setEquipmentPhotoUrl(String equipmentPhotoUrl) {
		this.equipmentPhotoUrl = equipmentPhotoUrl;
	}

	public String getCPMC() {
		return CPMC;
	}

	public void setCPMC(String cPMC) {
		CPMC = cPMC;
	}

	public String getSN() {
		return SN;
	}

	public void setSN(String sN) {
		SN = sN;
	}

	public String getZHSYSJ() {
		return ZHSYSJ;
	}

	public void setZHSYSJ(String zHSYSJ) {
		ZHSYSJ = zHSYSJ;
	}

	public List<User> getUserList() {
		return userList;
	}

	public void addUser(User user) {
		userList.add(user);
	}

	public void addUsers(List<User> users) {
		userList.addAll(users);
	}

	public void removeUser(User user) {
		userList.remove(user);
	}

	public int getBindnumber() {
		return bindnumber;
	}

	public void setBindnumber(int bindnumber) {
		this.bindnumber = bindnumber;
	}

	@Override
	public String toString() {
		return "XYDeviceBondUser [equipmentPhotoUrl=" + equipmentPhotoUrl
				+ ", CPMC=" + CPMC + ", SN=" + SN + ", ZHSYSJ=" + ZHSYSJ
				+ ", user=" + userList + "]";
	}
}

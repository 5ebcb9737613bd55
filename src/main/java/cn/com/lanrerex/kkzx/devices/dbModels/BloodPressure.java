/*
 * Row model for one blood pressure reading, stored in a local table through the xUtils database
 * annotations, with a getter and setter for each field. Apart from the int id and the boolean
 * upload flag, every value is kept as text, including systolic, diastolic, heart rate and times,
 * so callers must parse it before comparing or computing. The constructor fills most fields with
 * defaults, so a fresh instance carries few nulls.
 */
package cn.com.lanrerex.kkzx.devices.dbModels;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "tb_xueya")
public class BloodPressure {

	@Column(column = "id")
	private int id;

	@Column(column = "bloodPressureLevel")
	private String bloodPressureLevel;

	public String getBloodPressureLevel() {
		return bloodPressureLevel;
	}

	public void setBloodPressureLevel(String bloodPressureLevel) {
		this.bloodPressureLevel = bloodPressureLevel;
	}

	@Column(column = "bp_id")
	private String bp_id;

	@Column(column = "meadate")
	private String meadate;

	@Column(column = "devicesn")
	private String devicesn;

	@Column(column = "diastolic")
	private String diastolic;

	@Column(column = "ihbflag")
	private String ihbflag;

	@Column(column = "meflag")
	private String meflag;

	@Column(column = "heartrate")
	private String heartrate;

	@Column(column = "result")
	private String result;

	@Column(column = "state")
	private String state;

	@Column(column = "systolic")
	private String systolic;

	@Column(column = "stype")
	private String stype;

	@Column(column = "memberid")
	private String memberid;

	/**
	 * These accessors come before their field; the column mapping comes from the annotation on
	 * server_memberid below, not from this order.
	 */
	public String getServer_memberid() {
		return server_memberid;
	}

	public void setServer_memberid(String server_memberid) {
		this.server_memberid = server_memberid;
	}

	@Column(column = "server_memberid")
	private String server_memberid;

	@Column(column = "userid")
	private String userid;

	/**
	 * Boolean column whose accessors are named isUpload and setUpload rather than taking the
	 * get/set form.
	 */
	@Column(column = "isUpload")
	private boolean isUpload;

	@Column(column = "updateTime")
	private String updateTime;
	
	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	@Column(column = "createTime")
	private String createTime;

	@Column(column = "param1")
	private String param1;

	@Column(column = "param2")
	private String param2;

	@Column(column = "param3")
	private String param3;

	@Column(column="memberRelationId")
	private String memberRelationId;
	
	public String getMemberRelationId() {
		return memberRelationId;
	}

	public void setMemberRelationId(String memberRelationId) {
		this.memberRelationId = memberRelationId;
	}

	@Column(column = "availableFlag")
	private String availableFlag;
	
	
	public String getAvailableFlag() {
		return availableFlag;
	}

	public void setAvailableFlag(String availableFlag) {
		this.availableFlag = availableFlag;
	}


	public String getInputFlag() {
		return inputFlag;
	}

	public void setInputFlag(String inputFlag) {
		this.inputFlag = inputFlag;
	}


	@Column(column = "inputFlag")
	private String inputFlag;
	
	public String getMemberid() {
		return memberid;
	}

	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}

	
	public boolean isUpload() {
		return isUpload;
	}

	public void setUpload(boolean isUpload) {
		this.isUpload = isUpload;
	}

	
	/**
	 * Defaults: id is 0; meadate, devicesn, diastolic, heartrate, systolic, bp_id,
	 * memberRelationId, server_memberid and updateTime are the string "0"; memberid, userid and
	 * param1 to param3 are empty; availableFlag is "Y"; isUpload is true. bloodPressureLevel,
	 * ihbflag, meflag, result, state, stype and inputFlag are left null.
	 */
	public BloodPressure() {
		this.id = 0;
		this.meadate = "0";
		this.devicesn = "0";
		this.diastolic = "0";
		this.heartrate = "0";
		this.systolic = "0";
		this.bp_id = "0";
		this.availableFlag = "Y";
		// Stamped when the object is built, not when it is saved, as milliseconds since the epoch
		// in decimal text, so 12345 ms would be stored as "12345".
		this.createTime=Long.toString(System.currentTimeMillis());
		this.memberid = "";
		this.userid = "";
		this.memberRelationId="0";
		this.server_memberid="0";
		// A new record reads as already uploaded until setUpload(false) is called.
		this.isUpload = true;
		// Unlike createTime, updateTime starts as "0", so the two differ until a caller sets it.
		this.updateTime = "0";
		this.param1 = "";
		this.param2 = "";
		this.param3 = "";
	}
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getBp_id() {
		return bp_id;
	}

	public void setBp_id(String bp_id) {
		this.bp_id = bp_id;
	}

	public String getMeadate() {
		return meadate;
	}

	public void setMeadate(String meadate) {
		this.meadate = meadate;
	}

	public String getDevicesn() {
		return devicesn;
	}

	public void setDevicesn(String devicesn) {
		this.devicesn = devicesn;
	}

	public String getDiastolic() {
		return diastolic;
	}

	public void setDiastolic(String diastolic) {
		this.diastolic = diastolic;
	}

	public String getIhbflag() {
		return ihbflag;
	}

	public void setIhbflag(String ihbflag) {
		this.ihbflag = ihbflag;
	}

	public String getMeflag() {
		return meflag;
	}

	public void setMeflag(String meflag) {
		this.meflag = meflag;
	}

	public String getHeartrate() {
		return heartrate;
	}

	public void setHeartrate(String heartrate) {
		this.heartrate = heartrate;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getSystolic() {
		return systolic;
	}

	public void setSystolic(String systolic) {
		this.systolic = systolic;
	}

	public String getStype() {
		return stype;
	}

	public void setStype(String stype) {
		this.stype = stype;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getParam1() {
		return param1;
	}

	public void setParam1(String param1) {
		this.param1 = param1;
	}

	public String getParam2() {
		return param2;
	}

	public void setParam2(String param2) {
		this.param2 = param2;
	}

	public String getParam3() {
		return param3;
	}

	public void setParam3(String param3) {
		this.param3 = param3;
	}

}

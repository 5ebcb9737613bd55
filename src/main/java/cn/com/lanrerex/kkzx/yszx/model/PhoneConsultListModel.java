/*
 * Parcelable doctor record used both as a list row and as the data for the detail page. Its 19
 * string fields default to empty strings and type defaults to 0. The 12-argument constructor sets
 * the list fields, and setters supply the rest. writeToParcel and CREATOR handle every field in
 * one fixed order, so they must be changed together.
 */
package cn.com.lanrerex.kkzx.yszx.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 医生信息（医生列表的一项，也是医生详情页的数据），以 "data" 放在 Intent 中传给详情页
 */
public class PhoneConsultListModel implements Parcelable {
	/** 医生编号 */
	private String YSBH = "";
	/** 咨询类别：T 图文咨询，D 电话咨询 */
	private String ZXLB = "";
	/** 医生类型 */
	private String YSLX = "";
	/** 头像地址 */
	private String imgHead = "";
	/** 姓名 */
	private String name = "";
	/** 职称 */
	private String title = "";
	/** 医院 */
	private String hospital = "";
	/** 收费标准 */
	private String price = "";
	/** 擅长 */
	private String good_at = "";
	/** 咨询人数 */
	private String call_num = "";
	/** 推荐数 */
	private String good_num = "";
	/** 是否关注：0 未关注 */
	private String isGZ = "";
	/** 推荐指数 */
	private String TJZS = "";
	/** 服务态度 */
	private String FWTD = "";
	/** 医生水平 */
	private String YSSP = "";
	/** 咨询次数 */
	private String ZXCS = "";
	/** 推荐指数（高于同行） */
	private String GYTJZS = "";
	/** 服务态度（高于同行） */
	private String GYFWTD = "";
	/** 医生水平（高于同行） */
	private String GYYSSP = "";
	/** 咨询方式：0 图文咨询，1 电话咨询 */
	private int type;

	/**
	 * Leaves every string empty and type at 0; CREATOR starts here and overwrites each field.
	 */
	public PhoneConsultListModel() {
	}

	/**
	 * Values are stored as given, so a null argument replaces the empty-string default; isGZ and
	 * the rating fields stay empty.
	 */
	public PhoneConsultListModel(String YSBH, String ZXLB, String YSLX, String imgHead, String name, String title, String hospital, String price, String good_at, String call_num, String good_num, int type) {
		this.YSBH = YSBH;
		this.ZXLB = ZXLB;
		this.YSLX = YSLX;
		this.imgHead = imgHead;
		this.name = name;
		this.title = title;
		this.hospital = hospital;
		this.price = price;
		this.good_at = good_at;
		this.call_num = call_num;
		this.good_num = good_num;
		this.type = type;
	}

	public String getYSBH() {
		return YSBH;
	}

	public void setYSBH(String YSBH) {
		this.YSBH = YSBH;
	}

	/**
	 * ZXLB can only be set by the constructor or the parcel; ImageTextConsultClickListener treats
	 * "D" as phone consultation.
	 */
	public String getZXLB() {
		return ZXLB;
	}

	public String getYSLX() {
		return YSLX;
	}

	public void setYSLX(String YSLX) {
		this.YSLX = YSLX;
	}

	public String getImgHead() {
		return imgHead;
	}

	public void setImgHead(String imgHead) {
		this.imgHead = imgHead;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getHospital() {
		return hospital;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getGood_at() {
		return good_at;
	}

	public void setGood_at(String good_at) {
		this.good_at = good_at;
	}

	public String getCall_num() {
		return call_num;
	}

	public void setCall_num(String call_num) {
		this.call_num = call_num;
	}

	public void setGood_num(String good_num) {
		this.good_num = good_num;
	}

	/**
	 * FavouriteClickListener sends "0" only when this is exactly "0", and "1" otherwise, including
	 * the empty default.
	 */
	public String getIsGZ() {
		return isGZ;
	}

	public void setIsGZ(String isGZ) {
		this.isGZ = isGZ;
	}

	public String getTJZS() {
		return TJZS;
	}

	public void setTJZS(String TJZS) {
		this.TJZS = TJZS;
	}

	public String getFWTD() {
		return FWTD;
	}

	public void setFWTD(String FWTD) {
		this.FWTD = FWTD;
	}

	public String getYSSP() {
		return YSSP;
	}

	public void setYSSP(String YSSP) {
		this.YSSP = YSSP;
	}

	public void setZXCS(String ZXCS) {
		this.ZXCS = ZXCS;
	}

	public String getGYTJZS() {
		return GYTJZS;
	}

	public void setGYTJZS(String GYTJZS) {
		this.GYTJZS = GYTJZS;
	}

	public String getGYFWTD() {
		return GYFWTD;
	}

	public void setGYFWTD(String GYFWTD) {
		this.GYFWTD = GYFWTD;
	}

	public String getGYYSSP() {
		return GYYSSP;
	}

	public void setGYYSSP(String GYYSSP) {
		this.GYYSSP = GYYSSP;
	}

	/**
	 * ImageTextConsultClickListener treats 1 as phone consultation, the same as ZXLB "D".
	 */
	public int getType() {
		return type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeString accepts null and readString returns it, so a null field is still null after
		// unparceling.
		dest.writeString(YSBH);
		dest.writeString(ZXLB);
		dest.writeString(YSLX);
		dest.writeString(imgHead);
		dest.writeString(name);
		dest.writeString(title);
		dest.writeString(hospital);
		dest.writeString(price);
		dest.writeString(good_at);
		dest.writeString(call_num);
		dest.writeString(good_num);
		dest.writeString(isGZ);
		dest.writeString(TJZS);
		dest.writeString(FWTD);
		dest.writeString(YSSP);
		dest.writeString(ZXCS);
		dest.writeString(GYTJZS);
		dest.writeString(GYFWTD);
		dest.writeString(GYYSSP);
		// type is written last, so readInt must also come last in createFromParcel.
		dest.writeInt(type);
	}

	public static final Creator<PhoneConsultListModel> CREATOR = new Creator<PhoneConsultListModel>() {
		@Override
		public PhoneConsultListModel createFromParcel(Parcel source) {
			// Fields are read in exactly the order writeToParcel wrote them; a mismatch would
			// shift every later value.
			PhoneConsultListModel model = new PhoneConsultListModel();
			model.YSBH = source.readString();
			model.ZXLB = source.readString();
			model.YSLX = source.readString();
			model.imgHead = source.readString();
			model.name = source.readString();
			model.title = source.readString();
			model.hospital = source.readString();
			model.price = source.readString();
			model.good_at = source.readString();
			model.call_num = source.readString();
			model.good_num = source.readString();
			model.isGZ = source.readString();
			model.TJZS = source.readString();
			model.FWTD = source.readString();
			model.YSSP = source.readString();
			model.ZXCS = source.readString();
			model.GYTJZS = source.readString();
			model.GYFWTD = source.readString();
			model.GYYSSP = source.readString();
			model.type = source.readInt();
			return model;
		}

		@Override
		public PhoneConsultListModel[] newArray(int size) {
			return new PhoneConsultListModel[size];
		}
	};
}

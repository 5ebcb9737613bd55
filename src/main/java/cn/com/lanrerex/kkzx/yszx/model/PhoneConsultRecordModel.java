/*
 * Stores one record as public String fields and is Serializable with every field a String, so an
 * instance can be serialized whole without further requirements.
 */
package cn.com.lanrerex.kkzx.yszx.model;

import java.io.Serializable;

/**
 * Description: 查询咨询记录的实体类
 */
public class PhoneConsultRecordModel implements Serializable{

	/*
	 *
	 * doctorNum  医生编号
	 * doctorImg  医生头像 
	 * doctorName  医生姓名
	 * doctorGrade  医生职称
	 * priceStandard  收费标准
	 * consultCount  咨询次数
	 * isPinglun  是否已被评论
	 * consultTime  该次咨询记录的咨询时间
	 * price  支付价格
	 */
	private static final long serialVersionUID = 1L;

	
	public String doctorNum ;
	public String zxbh ;
	public String doctorImg ;
	public String doctorName ;
	public String doctorGrade ;
	public String hospitalAddr ;
	public String priceStandard ;
	public String consultCount ;
	public String isPinglun ;
	public String consultTime ;
	public String price ;
	
	
	/**
	 * Leaves every field null, for callers that fill the public fields one by one.
	 */
	public PhoneConsultRecordModel(){
		
	}
	
	/**
	 * Assigns all eleven fields positionally; since every parameter is a String, swapping two
	 * arguments still compiles and silently stores values in the wrong fields, so call sites must
	 * follow this exact order.
	 */
	public PhoneConsultRecordModel(String doctorNum, String zxbh,
			String doctorImg, String doctorName, String doctorGrade,
			String hospitalAddr, String priceStandard, String consultCount,
			String isPinglun, String consultTime, String price) {
		super();
		this.doctorNum = doctorNum;
		this.zxbh = zxbh;
		this.doctorImg = doctorImg;
		this.doctorName = doctorName;
		this.doctorGrade = doctorGrade;
		this.hospitalAddr = hospitalAddr;
		this.priceStandard = priceStandard;
		this.consultCount = consultCount;
		this.isPinglun = isPinglun;
		this.consultTime = consultTime;
		this.price = price;
	}


	@Override
	public String toString() {
		// Lists all eleven fields in constructor order, printing "null" for any unset field.
		return "PhoneConsultRecordModel [doctorNum=" + doctorNum + ", zxbh="
				+ zxbh + ", doctorImg=" + doctorImg + ", doctorName="
				+ doctorName + ", doctorGrade=" + doctorGrade
				+ ", hospitalAddr=" + hospitalAddr + ", priceStandard="
				+ priceStandard + ", consultCount=" + consultCount
				+ ", isPinglun=" + isPinglun + ", consultTime=" + consultTime
				+ ", price=" + price + "]";
	}
	
	
	
	
}

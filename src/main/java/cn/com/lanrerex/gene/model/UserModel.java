/*
 * Collects one person's report: identifying and sample details as strings, the list of sicknesses,
 * the sequencing result rows and four spare fields. The sicknesses can also be held grouped,
 * either as a map from ResultsCategory to sicknesses or as a list of lists; these two start empty,
 * while every other field stays null until set. Nothing here fills the groupings from
 * SicknessList, so the caller must build them and keep them consistent with it. Unlike Sickness,
 * it is not Serializable.
 */
package cn.com.lanrerex.gene.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserModel {
	public String getOrganId() {
		return OrganId;
	}

	public void setOrganId(String organId) {
		OrganId = organId;
	}

	public String getBarCode() {
		return BarCode;
	}

	public void setBarCode(String barCode) {
		BarCode = barCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Age is kept as text, so no range is checked; a caller needing a number must parse it.
	 */
	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getPhysicalOragan() {
		return physicalOragan;
	}

	public void setPhysicalOragan(String physicalOragan) {
		this.physicalOragan = physicalOragan;
	}

	public String getSamplesType() {
		return SamplesType;
	}

	public void setSamplesType(String samplesType) {
		SamplesType = samplesType;
	}

	public String getMakeTime() {
		return makeTime;
	}

	public void setMakeTime(String makeTime) {
		this.makeTime = makeTime;
	}

	public String getReportQC() {
		return ReportQC;
	}

	public void setReportQC(String reportQC) {
		ReportQC = reportQC;
	}

	public String getInstruments() {
		return Instruments;
	}

	public void setInstruments(String instruments) {
		Instruments = instruments;
	}

	public String getTumorScience() {
		return TumorScience;
	}

	public void setTumorScience(String tumorScience) {
		TumorScience = tumorScience;
	}

	public String getMetabolicScience() {
		return MetabolicScience;
	}

	public void setMetabolicScience(String metabolicScience) {
		MetabolicScience = metabolicScience;
	}

	/**
	 * The YLZD pairs read and write reserved1 to reserved4 in order.
	 */
	public String getYLZD1() {
		return reserved1;
	}

	public void setYLZD1(String mYLZD1) {
		this.reserved1 = mYLZD1;
	}

	public String getYLZD2() {
		return reserved2;
	}

	public void setYLZD2(String mYLZD2) {
		this.reserved2 = mYLZD2;
	}

	public String getYLZD3() {
		return reserved3;
	}

	public void setYLZD3(String mYLZD3) {
		this.reserved3 = mYLZD3;
	}

	public String getYLZD4() {
		return reserved4;
	}

	public void setYLZD4(String mYLZD4) {
		this.reserved4 = mYLZD4;
	}

	/**
	 * Returns the stored list itself, not a copy; it is null until set.
	 */
	public List<Sickness> getSicknessList() {
		return SicknessList;
	}

	public void setSicknessList(List<Sickness> sicknessList) {
		SicknessList = sicknessList;
	}

	public List<SequencingResult> getSequencingResults() {
		return SequencingResults;
	}

	public void setSequencingResults(
			List<SequencingResult> sequencingResults) {
		SequencingResults = sequencingResults;
	}

	/**
	 * Returns the live list of groups, so callers can add groups to it directly.
	 */
	public List<List<Sickness>> getSicknessListCatalog() {
		return SicknessListCatalog;
	}

	public void setSicknessListCatalog(List<List<Sickness>> sicknessListCatalog) {
		SicknessListCatalog = sicknessListCatalog;
	}

	/**
	 * Returns the live map; get on a category with no entry returns null, not an empty list.
	 */
	public HashMap<ResultsCategory, List<Sickness>> getSicknessListHashMap() {
		return sicknessListHashMap;
	}

	public void setSicknessListHashMap(
			HashMap<ResultsCategory, List<Sickness>> sicknessListHashMap) {
		// Replacing the map drops all earlier groups; passing null makes the getter return null
		// from then on.
		this.sicknessListHashMap = sicknessListHashMap;
	}
	// 报告编号
	private String OrganId;
	// 條碼
	private String BarCode;
	// 姓名
	private String name;
	// 年齡
	private String age;
	// 生理器官
	private String physicalOragan;
	// 样本类型
	private String SamplesType;
	// 报告日期
	private String makeTime;
	// 是否完成QC
	private String ReportQC;
	// 测序仪器
	private String Instruments;
	// 肿瘤科学
	private String TumorScience;
	// 代谢科学
	private String MetabolicScience;
	// 疾病列表
	private List<Sickness> SicknessList;
	// 测序结果
	private List<SequencingResult> SequencingResults;
	// 预留字段
	private String reserved1;
	private String reserved2;
	private String reserved3;
	private String reserved4;
	
	/**
	 * Created empty so the getter returns a usable map before any setter call; being a HashMap it
	 * is not synchronized.
	 */
	private HashMap<ResultsCategory, List<Sickness>> sicknessListHashMap = new HashMap<ResultsCategory, List<Sickness>>();
	
	/**
	 * Also starts empty; the shown code gives its inner lists no order or meaning.
	 */
	private List<List<Sickness>> SicknessListCatalog = new ArrayList<List<Sickness>>();
	
	
	@Override
	public String toString() {
		// Both groupings are left out, so logs show the sicknesses only through SicknessList.
		return "UserModel [OrganId=" + OrganId + ", BarCode=" + BarCode
				+ ", name=" + name + ", age=" + age + ", physicalOragan="
				+ physicalOragan + ", SamplesType=" + SamplesType
				+ ", makeTime=" + makeTime + ", ReportQC=" + ReportQC
				+ ", Instruments=" + Instruments + ", TumorScience="
				+ TumorScience + ", MetabolicScience=" + MetabolicScience
				+ ", mYLZD1=" + reserved1 + ", mYLZD2=" + reserved2
				+ ", mYLZD3=" + reserved3 + ", mYLZD4=" + reserved4
				+ ", SicknessList=" + SicknessList + ", SequencingResults="
				+ SequencingResults + "]";
	}
	
	
}

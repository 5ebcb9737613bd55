/*
 * Describes one assessed sickness: descriptive text, incidence and risk values, its result
 * category as raw text, the genotype results behind it, a list of health advice and four spare
 * fields. All values are strings or lists held exactly as given, with plain getters and setters
 * and no validation or defaults, so any field stays null until set. Being Serializable, it can
 * only be written when the GenotypeTestResults and HealthAdvice objects inside its lists are
 * serializable too.
 */
package cn.com.lanrerex.gene.model;

import java.io.Serializable;
import java.util.List;

public class Sickness implements Serializable {

	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = -5995045568383467835L;
	// 疾病名称
	private String SickName;
	// 疾病描述
	private String sickDescription;
	// 发病率
	private String Incidence;
	// 易感性
	private String Susceptibility;
	// 相对风险系数
	private String RelativeCoefficient;

	// 贡献度等级
	private String ContributionGrade;
	// 贡献度描述
	private String ContributionDescription;

	// 结果类别
	private String ResultsCategory;
	// 基因型检测结果
	private List<GenotypeTestResults> GenotypicTestResults;
	// 健康建议
	private List<HealthAdvice> HealthAdvice;

	// 预留字段
	private String reserved1;
	/**
	 * Like reserved1, these spare fields are reached only through the YLZD2 to YLZD4 accessors.
	 */
	private String reserved2;
	private String reserved3;
	private String reserved4;

	public String getSickName() {
		return SickName;
	}

	public void setSickName(String sickName) {
		SickName = sickName;
	}

	public String getSickDescription() {
		return sickDescription;
	}

	public void setSickDescription(String sickDescription) {
		this.sickDescription = sickDescription;
	}

	public String getIncidence() {
		return Incidence;
	}

	public void setIncidence(String incidence) {
		Incidence = incidence;
	}

	public String getSusceptibility() {
		return Susceptibility;
	}

	public void setSusceptibility(String susceptibility) {
		Susceptibility = susceptibility;
	}

	public String getRelativeCoefficient() {
		return RelativeCoefficient;
	}

	public void setRelativeCoefficient(String relativeCoefficient) {
		RelativeCoefficient = relativeCoefficient;
	}

	public String getContributionGrade() {
		return ContributionGrade;
	}

	public void setContributionGrade(String contributionGrade) {
		ContributionGrade = contributionGrade;
	}

	public String getContributionDescription() {
		return ContributionDescription;
	}

	public void setContributionDescription(String contributionDescription) {
		ContributionDescription = contributionDescription;
	}

	/**
	 * The value is raw text; ResultsCategory.valueFromString turns it into the enum, giving Unkown
	 * for text that matches no label.
	 */
	public String getResultsCategory() {
		return ResultsCategory;
	}

	/**
	 * Inside this class the name ResultsCategory in an expression refers to this String field, so
	 * code here that needs the enum must write its full package name.
	 */
	public void setResultsCategory(String resultsCategory) {
		ResultsCategory = resultsCategory;
	}

	/**
	 * Returns the stored list itself, not a copy; it is null until set.
	 */
	public List<GenotypeTestResults> getGenotypicTestResults() {
		return GenotypicTestResults;
	}

	public void setGenotypicTestResults(
			List<GenotypeTestResults> genotypicTestResults) {
		GenotypicTestResults = genotypicTestResults;
	}

	/**
	 * The field is named like the HealthAdvice type; in type positions the name still means the
	 * class, in expressions it means this field.
	 */
	public List<HealthAdvice> getHealthAdvice() {
		return HealthAdvice;
	}

	public void setHealthAdvice(List<HealthAdvice> healthAdvice) {
		HealthAdvice = healthAdvice;
	}

	/**
	 * YLZD1 to YLZD4 read and write reserved1 to reserved4 in that order.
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

	@Override
	public String toString() {
		// Nested lists print through each element's toString, so the text grows with every
		// genotype result and advice entry.
		return "Sickness [SickName=" + SickName + ", sickDescription="
				+ sickDescription + ", Incidence=" + Incidence
				+ ", Susceptibility=" + Susceptibility
				+ ", RelativeCoefficient=" + RelativeCoefficient
				+ ", ContributionGrade=" + ContributionGrade
				+ ", ContributionDescription=" + ContributionDescription
				+ ", ResultsCategory=" + ResultsCategory
				+ ", GenotypicTestResults=" + GenotypicTestResults
				+ ", HealthAdvice=" + HealthAdvice + ", mYLZD1=" + reserved1
				+ ", mYLZD2=" + reserved2 + ", mYLZD3=" + reserved3
				+ ", mYLZD4=" + reserved4 + "]";
	}
	
	
}

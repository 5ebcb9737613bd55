/*
 * Carries one gene test result as strings (gene name, SNP site, genotype, risk proportion,
 * assessment) plus a list of description lines. Each field has a plain getter and setter with no
 * checks, so any value stays null until set. It is Serializable so it can travel inside the
 * Sickness that lists it.
 */
package cn.com.lanrerex.gene.model;

import java.io.Serializable;
import java.util.List;

public class GenotypeTestResults implements Serializable {

	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 4632072279992240978L;
	// 基因
	private String GeneName;
    // SNP位点
    private String SNP;
    // 基因型
    private String Genotype;
    // 风险比例
    private String Proportions;
    // 检测结果
    private String AssessmentResults;
    // 基因描述
    private List<String> GeneDescription;
	
    public String getGeneName() {
		return GeneName;
	}
	public void setGeneName(String geneName) {
		GeneName = geneName;
	}
	public String getSNP() {
		return SNP;
	}
	public void setSNP(String sNP) {
		SNP = sNP;
	}
	public String getGenotype() {
		return Genotype;
	}
	public void setGenotype(String genotype) {
		Genotype = genotype;
	}
	public String getProportions() {
		return Proportions;
	}
	public void setProportions(String proportions) {
		Proportions = proportions;
	}
	public String getAssessmentResults() {
		return AssessmentResults;
	}
	public void setAssessmentResults(String assessmentResults) {
		AssessmentResults = assessmentResults;
	}
	/**
	 * Returns the stored list itself, so a caller that edits it changes this object.
	 */
	public List<String> getGeneDescription() {
		return GeneDescription;
	}
	public void setGeneDescription(List<String> geneDescription) {
		GeneDescription = geneDescription;
	}
	@Override
	public String toString() {
		// Unset fields print as null, and GeneDescription prints through List.toString, e.g. [a,
		// b].
		return "GenotypeTestResults [GeneName=" + GeneName + ", SNP=" + SNP
				+ ", Genotype=" + Genotype + ", Proportions=" + Proportions
				+ ", AssessmentResults=" + AssessmentResults
				+ ", GeneDescription=" + GeneDescription + "]";
	}
}

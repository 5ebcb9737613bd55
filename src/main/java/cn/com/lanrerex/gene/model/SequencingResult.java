/*
 * Holds one row of sequencing output as strings: its number, gene, site and genotype, plus four
 * spare fields. It is a plain bean with a getter and setter per field and no validation, so every
 * field stays null until set. Unlike Sickness and GenotypeTestResults, it does not implement
 * Serializable.
 */
package cn.com.lanrerex.gene.model;

//测序结果
public class SequencingResult {
    private String no;//序号
    
    private String gene;//基因
    
    private String site;//位点
    
    private String Genotype;//基因型

    
    /**
     * The four reserved fields have no meaning in this class; they are carried and printed as
     * given.
     */
    private String reserved1;
    
    private String reserved2;
    
    private String reserved3;
    
    private String reserved4;
    public String getNo() {
		return no;
	}
	public void setNo(String no) {
		this.no = no;
	}
	public String getGene() {
		return gene;
	}
	public void setGene(String gene) {
		this.gene = gene;
	}
	public String getSite() {
		return site;
	}
	public void setSite(String site) {
		this.site = site;
	}
	public String getGenotype() {
		return Genotype;
	}
	public void setGenotype(String genotype) {
		Genotype = genotype;
	}
	/**
	 * The YLZD accessors read and write the reserved fields in order: YLZD1 maps to reserved1,
	 * through YLZD4 and reserved4.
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
		// The output label reads SequencingResults and mYLZD, so log text differs from the class
		// and field names.
		return "SequencingResults [no=" + no + ", gene=" + gene + ", site="
				+ site + ", Genotype=" + Genotype + ", mYLZD1=" + reserved1
				+ ", mYLZD2=" + reserved2 + ", mYLZD3=" + reserved3
				+ ", mYLZD4=" + reserved4 + "]";
	}
}

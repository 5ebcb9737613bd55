/*
 * Serializable directory entry of a wiki detail: code, category flag, name, content, picture and
 * sort number, all strings.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class WikiDetailV2Dirs implements Serializable{

	private static final long serialVersionUID = -4727181616458698778L;
	public String code;           //BH
	public String isCategory;           //LBBJ
	public String name;               //MC
	public String content;                //NR
	public String picture;               //TP
	/**
	 * sortNo is text, so ordering by it without parsing puts "10" before "2".
	 */
	public String sortNo;				//XH
	
	public WikiDetailV2Dirs() {
		super();
	}

	@Override
	public String toString() {
		return "WikiDetailV2Dirs [BH=" + code + ", LBBJ="
				+ isCategory + ", MC=" + name + ", NR=" + content + ", TP="
				+ picture + ", XH=" + sortNo + "]";
	}
	
}

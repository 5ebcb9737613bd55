/*
 * Serializable read-only score history entry: the rule text that earned it, the points as an int
 * and a date string.
 */
package cn.com.lanrerex.community.base.bean;

import java.io.Serializable;

/**
 * 一条得分记录
 */
public class ScoreBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String integralrule;
	private int score;
	private String date;

	public String getIntegralrule() {
		return integralrule;
	}

	public int getScore() {
		return score;
	}

	public String getDate() {
		return date;
	}
}

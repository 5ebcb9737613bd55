/*
 * Holds one scoring rule as a description string with two ints, count and score. Each is read and
 * written through plain accessors with no range checks.
 */
package cn.com.lanrerex.community.base.bean;

import java.io.Serializable;

/**
 * 积分实体
 */
public class ScoreRulesBean implements Serializable{

	private static final long serialVersionUID = 1L;

	private int count;

	private String integralrule;

	private int score;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getIntegralrule() {
		return integralrule;
	}

	public void setIntegralrule(String integralrule) {
		this.integralrule = integralrule;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

}

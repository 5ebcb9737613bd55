/*
 * Serializable read-only score page: the total, a list of ScoreBean history entries and a list of
 * ScoreRulesBean rules, each list null until assigned.
 */
package cn.com.lanrerex.community.base.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的积分：总分、得分记录、积分规则
 */
public class MyScoreBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private int totalScore;
	private List<ScoreBean> scores;
	private List<ScoreRulesBean> integrals;

	public int getTotalScore() {
		return totalScore;
	}

	public List<ScoreBean> getScores() {
		return scores;
	}

	public List<ScoreRulesBean> getIntegrals() {
		return integrals;
	}
}

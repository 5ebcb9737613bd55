/*
 * Serializable read-only row of the grade rules: a level's image address, its name and the score
 * tied to it.
 */
package cn.com.lanrerex.community.base.bean;

import java.io.Serializable;

/**
 * 等级规则
 */
public class GradeRulesBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String level_image;
	private String level_name;
	private int level_score;

	public String getLevel_image() {
		return level_image;
	}

	public String getLevel_name() {
		return level_name;
	}

	public int getLevel_score() {
		return level_score;
	}
}

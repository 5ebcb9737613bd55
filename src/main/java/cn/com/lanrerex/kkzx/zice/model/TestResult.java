/*
 * Plain result holder whose public fields start as empty strings and an empty item list, so
 * readers can append or display without null checks unless a field is later set to null.
 */
package cn.com.lanrerex.kkzx.zice.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 自测结果：标题、结论、专业解读、得分、各项描述及明细（每项一个标题和内容）
 */
public class TestResult {

	public String title = "";
	public String content = "";
	public String professional = "";
	public String score = "";
	public String describe1 = "";
	public String describe2 = "";
	public String describe3 = "";
	public String describe4 = "";
	public String describe5 = "";
	public String describe6 = "";
	public String describeBottom = "";
	public List<Item> data = new ArrayList<Item>();

	public static class Item {
		public String title = "";
		public String content = "";
	}
}

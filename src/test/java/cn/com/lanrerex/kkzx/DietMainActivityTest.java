package cn.com.lanrerex.kkzx;

import android.content.Intent;

import org.junit.Test;

/** My diet: what to eat, by function, the diet report and search, down to a food, against the replacement server. */
public class DietMainActivityTest extends ScreenTest {

	@Test
	public void foodOfWhatToEatRecordedAsAMealInTheReport() throws Exception {
		logIn();
		DietMainActivity diet = open(DietMainActivity.class, new Intent().putExtra("DietMainActivity", 1));
		tap(diet, "食材");
		tap(diet, "鸡蛋");
		DietFoodMaterialDetailsActivity food = follow(diet, DietFoodMaterialDetailsActivity.class);
		shows(food, "鸡蛋");
		tap(food, "关注"); // favourite it
		shows(food, "已关注");
		tap(food, "记录饮食");
		tap(food, "午餐");
		tap(food, "确定");
		DietMainActivity report = open(DietMainActivity.class, new Intent().putExtra("DietMainActivity", 0));
		tap(report, "饮食报告");
		shows(report, "鸡蛋");
	}

	@Test
	public void dishesOfTheChosenFunction() throws Exception {
		logIn();
		DietMainActivity diet = open(DietMainActivity.class, new Intent().putExtra("DietMainActivity", 0));
		tap(diet, "降血糖");
		tap(diet, "确定");
		DietFilterResultActivity result = follow(diet, DietFilterResultActivity.class);
		shows(result, "苦瓜");
	}
}

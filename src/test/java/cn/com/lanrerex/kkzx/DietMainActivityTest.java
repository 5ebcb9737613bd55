package cn.com.lanrerex.kkzx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import cn.com.lanrerex.patient.reflect.YYCF_SWJJ;
import cn.com.lanrerex.patient.reflect.YYCF_SearchString;

import com.lanrerex.kkol.R;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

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
	public void sharingTheDietReportEndsItsWait() throws Exception {
		logIn();
		DietMainActivity report = open(DietMainActivity.class, new Intent().putExtra("DietMainActivity", 0));
		tap(report, "饮食报告");
		report.findViewById(R.id.diet_report_description_share).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing()); // 分享饮食报告, which the back key does not close
		assertTrue(await(() -> !ShadowDialog.getLatestDialog().isShowing()));
	}

	@Test
	@Config(qualifiers = "w360dp-h780dp") // the start's phone: the dishes' list keeps its room below the categories
	public void dishOfWhatToEatOnTheFirstOpening() throws Exception {
		logIn();
		DietMainActivity diet = open(DietMainActivity.class, new Intent().putExtra("DietMainActivity", 1));
		tap(diet, "苦瓜");
		shows(follow(diet, DietCookIntroduceActivity.class), "配料：鸡蛋、葱花");
	}

	@Test
	public void dishesOfTheChosenFunction() throws Exception {
		logIn();
		DietMainActivity diet = open(DietMainActivity.class, new Intent().putExtra("DietMainActivity", 0));
		tap(diet, "降血糖");
		tap(diet, "确定");
		DietFilterResultActivity result = follow(diet, DietFilterResultActivity.class);
		shows(result, "苦瓜");
		shows(result, "\"[降血糖]\"的共找到2条结果");
		assertTrue(find(result.getWindow().getDecorView(), "芹菜") == null); // not of that function
	}

	@Test
	public void dishSearchedByName() throws Exception {
		SearchActivity search = open(SearchActivity.class, new Intent());
		((TextView) search.findViewById(R.id.head_search_tv)).setText("燕麦");
		search.performSearch();
		shows(follow(search, DietFilterResultActivity.class), "燕麦");
	}

	@Test
	public void aCategoryOfTheResultPagesOnAPullFromTheListsEnd() throws Exception {
		YYCF_SearchString all = new YYCF_SearchString();
		all.PageSize = 1; // 蔬菜 holds two foods: two pages
		all.PageIndex = 1;
		all.SearcharFilter = new ArrayList<String>();
		DietFilterResultActivity result = open(DietFilterResultActivity.class,
				new Intent().putExtra(YYCF_SearchString.class.getSimpleName(), all));
		tap(result, "食谱");
		tap(result, "蔬菜");
		assertTrue(await(() -> result.resultAdapter.getCount() == 1)); // its first page
		for (int i = 0; i <= 11; i++) { // a finger pulls the list up from its end
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			result.listView.dispatchTouchEvent(MotionEvent.obtain(0, Math.min(i, 10) * 20, action, 100, 400 - 40 * Math.min(i, 10), 0));
		}
		assertTrue(await(() -> result.resultAdapter.getCount() == 2));
		assertEquals("苦瓜", ((YYCF_SWJJ) result.resultAdapter.getItem(1)).MC); // the second page, not the first again
	}
}

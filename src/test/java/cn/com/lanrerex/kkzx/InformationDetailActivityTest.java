package cn.com.lanrerex.kkzx;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;

/** A news article from the News tab: praise and favourite it, against the replacement server. */
public class InformationDetailActivityTest extends ScreenTest {

	@Test
	public void articleOfTheNewsTabPraisedAndFavourited() throws Exception {
		logIn();
		InformationListActivity news = open(InformationListActivity.class, new Intent());
		tap(news, "每天走多少步最合适");
		InformationDetailActivity article = follow(news, InformationDetailActivity.class);
		shows(article, "每天走多少步最合适");
		tap(article, "0"); // the praise count
		shows(article, "1");
		tap(article, "收藏");
		CheckBox favourite = (CheckBox) shows(article, "收藏");
		assertTrue(await(favourite::isChecked));
		MyFavouriteActivity mine = open(MyFavouriteActivity.class, new Intent());
		shows(mine, "每天走多少步最合适");
	}
}

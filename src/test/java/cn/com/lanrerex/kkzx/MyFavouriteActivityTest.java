package cn.com.lanrerex.kkzx;

import android.content.Intent;

import org.junit.Test;

/** My favourites: an encyclopaedia entry collected on its page shows under 百科 and opens again. */
public class MyFavouriteActivityTest extends ScreenTest {

	@Test
	public void collectedDrugListedAndOpened() throws Exception {
		logIn();
		DrugInformationActivity drug = open(DrugInformationActivity.class, new Intent().putExtra("YPBH", "YP02").putExtra("YPMC", "缬沙坦胶囊"));
		shows(drug, "缬沙坦胶囊");
		tap(drug, "收藏");
		MyFavouriteActivity mine = open(MyFavouriteActivity.class, new Intent());
		tap(mine, "百科");
		tap(mine, "缬沙坦胶囊");
		shows(follow(mine, DrugInformationActivity.class), "缬沙坦胶囊");
	}
}

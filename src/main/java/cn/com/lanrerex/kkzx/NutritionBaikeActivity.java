/*
 * Shows one nutrition encyclopedia entry handed in by the caller. The title comes from the SWMC
 * string extra, or from the nutrition_baike string resource when that extra is absent.
 * Twenty-three text views are filled from a NutritionBaikeItem read as a Serializable extra. The
 * right header button is relabelled 首页 and opens KKOLActivity, and an analytics event records each
 * view with the entry name.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.AnalyticsHelper;
import cn.com.lanrerex.patient.reflect.NutritionBaikeItem;
import cn.com.lanrerex.patient.util.ShareCollectBar;

import com.lanrerex.kkol.R;

public class NutritionBaikeActivity extends BaseActivity  implements ShareCollectBar.ShareCollectListener
{
	/**
	 * Intent extra key for the entry name. NutritionBaikeSortListActivity.openItem sets it
	 * together with the item extra.
	 */
	public static final String swmcKey = "SWMC";
	private String nutritionName;
	private NutritionBaikeItem nutritionItem;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_nutrition_baike);
		
		//绑定分享收藏工具栏
		ShareCollectBar.bindShareCollectBar(this, this);
		
		//单独传递营养百科名称，以显示其标题：
		nutritionName = getIntent().getStringExtra(swmcKey);
		if(nutritionName == null)
		{
			setHeadTitle(R.string.nutrition_baike);
		}else setHeadTitle(nutritionName);
		((Button)findViewById(R.id.btn_right)).setText("首页");
		
		// The item extra must be present, because every following line reads its fields. openItem
		// stores it under NutritionBaikeItem's simple class name, the same key read here.
		// Concatenating each field with an empty string turns it into text whatever its type, so a
		// null field shows as the word null.
		nutritionItem = (NutritionBaikeItem)getIntent().getSerializableExtra(NutritionBaikeItem.class.getSimpleName());
		((TextView)findViewById(R.id.textView1)).setText(nutritionItem.rl + "");
		((TextView)findViewById(R.id.textView2)).setText(nutritionItem.dbz + "");
		((TextView)findViewById(R.id.textView3)).setText(nutritionItem.zf + "");
		((TextView)findViewById(R.id.textView4)).setText(nutritionItem.tshhw + "");
		((TextView)findViewById(R.id.textView5)).setText(nutritionItem.dgc + "");
		((TextView)findViewById(R.id.textView6)).setText(nutritionItem.ssqw + "");
		((TextView)findViewById(R.id.textView7)).setText(nutritionItem.wssA + "");
		((TextView)findViewById(R.id.textView8)).setText(nutritionItem.wssC + "");
		((TextView)findViewById(R.id.textView9)).setText(nutritionItem.wssE + "");
		((TextView)findViewById(R.id.textView10)).setText(nutritionItem.hhs + "");
		((TextView)findViewById(R.id.textView11)).setText(nutritionItem.hlbs + "");
		((TextView)findViewById(R.id.textView12)).setText(nutritionItem.ys + "");
		((TextView)findViewById(R.id.textView13)).setText(nutritionItem.las + "");
		((TextView)findViewById(R.id.textView14)).setText(nutritionItem.Gai + "");
		((TextView)findViewById(R.id.textView15)).setText(nutritionItem.Tie + "");
		((TextView)findViewById(R.id.textView16)).setText(nutritionItem.Lin + "");
		((TextView)findViewById(R.id.textView17)).setText(nutritionItem.Jia + "");
		((TextView)findViewById(R.id.textView18)).setText(nutritionItem.Na + "");
		((TextView)findViewById(R.id.textView19)).setText(nutritionItem.Tong + "");
		((TextView)findViewById(R.id.textView20)).setText(nutritionItem.Mei + "");
		((TextView)findViewById(R.id.textView21)).setText(nutritionItem.Xin + "");
		((TextView)findViewById(R.id.textView22)).setText(nutritionItem.Xi + "");
		((TextView)findViewById(R.id.textView23)).setText(nutritionItem.Meng + "");
		
		// The key and value arrays are paired by index. nutritionName is null here when the SWMC
		// extra was missing, so the event then carries a null name.
		AnalyticsHelper.logEventMap(this,"WiKiDetail", new String[]{"ViewCount","NutritionName"}, new String[]{"营养百科详情",nutritionName});
	}
	
	@Override
	public void onClickHeadRight(View v)
	{
		super.onClickHeadRight(v);
		// Runs the base class's handling first, then starts KKOLActivity as a new screen.
		startActivity(new Intent(this,KKOLActivity.class));
	}
	
	//实现了分享收藏接口
	@Override
	public void onShareClicked(View v)
	{
	}
	@Override
	public void onCollectClicked(View v2)
	{
	}
}

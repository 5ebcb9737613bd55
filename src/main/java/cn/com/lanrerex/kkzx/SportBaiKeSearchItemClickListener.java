/*
 * Routes a tapped sport search result by the YDJGLB field of the BK_YDJG tagged on its row. A
 * value of "1" opens SportBaiKeItemActivity and "2" opens SportBaikeDetailActivity, both with
 * YDJGMC as the name extra and YDJGBH as the id extra.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.patient.reflect.BK_YDJG;

import com.lanrerex.kkol.R;

class SportBaiKeSearchItemClickListener implements AdapterView.OnItemClickListener
{
	SportBaiKeSearchActivity activity;

	SportBaiKeSearchItemClickListener(SportBaiKeSearchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		BK_YDJG tag = (BK_YDJG) view.getTag(R.string.data);
		// Any YDJGLB value other than "1" or "2" makes the tap do nothing.
		if (tag.YDJGLB.equals("1"))
		{
			Intent intent = new Intent(activity, SportBaiKeItemActivity.class);
			intent.putExtra(activity.nameExtraKey, tag.YDJGMC);
			intent.putExtra(activity.idExtraKey, tag.YDJGBH);
			activity.startActivity(intent);
		}
		else if (tag.YDJGLB.equals("2"))
		{
			Intent intent = new Intent(activity, SportBaikeDetailActivity.class);
			intent.putExtra(activity.nameExtraKey, tag.YDJGMC);
			intent.putExtra(activity.idExtraKey, tag.YDJGBH);
			activity.startActivity(intent);
		}
	}
}

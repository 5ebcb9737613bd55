/*
 * Opens SportBaiKeItemActivity for a tapped row in the sport list. It takes the BK_YDInfo tagged
 * on the row view under R.string.data and passes its MC as the name extra and YDBH as the id
 * extra, launching through ActivityUtil.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.patient.reflect.BK_YDInfo;
import cn.com.lanrerex.patient.util.ActivityUtil;

import com.lanrerex.kkol.R;

class SportBaiKeListClickListener implements AdapterView.OnItemClickListener
{
	SportBaiKeActivity activity;

	SportBaiKeListClickListener(SportBaiKeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		BK_YDInfo tag = (BK_YDInfo) view.getTag(R.string.data);

		Intent intent = new Intent(activity, SportBaiKeItemActivity.class);
		intent.putExtra(activity.nameExtraKey, tag.MC);
		intent.putExtra(activity.idExtraKey, tag.YDBH);

		ActivityUtil.startActivity(activity, intent);
	}
}

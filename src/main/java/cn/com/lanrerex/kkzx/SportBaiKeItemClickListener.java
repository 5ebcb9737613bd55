/*
 * Opens SportBaikeDetailActivity for a tapped sport item. It reads the BK_YDInfo stored on the row
 * view under the R.string.data tag key and passes its MC and YDBH under the activity's name and id
 * extra keys.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.patient.reflect.BK_YDInfo;

import com.lanrerex.kkol.R;

class SportBaiKeItemClickListener implements AdapterView.OnItemClickListener
{
	SportBaiKeItemActivity activity;

	SportBaiKeItemClickListener(SportBaiKeItemActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		BK_YDInfo tag = (BK_YDInfo) view.getTag(R.string.data);
		Intent intent = new Intent(activity, SportBaikeDetailActivity.class);
		intent.putExtra(activity.nameExtraKey, tag.MC);
		intent.putExtra(activity.idExtraKey, tag.YDBH);
		activity.startActivity(intent);
	}
}

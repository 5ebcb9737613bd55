/*
 * Click handler bound to one SymptomAdapter row by its position. It looks that position up in the
 * adapter's items at click time and opens SymptomDetailActivity with the row's ZZBH under idKey
 * and MC under nameKey.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.view.View;

class SymptomBaikeButtonClickListener implements View.OnClickListener
{
	private final int position;
	final SymptomBaikeActivity.SymptomAdapter adapter;

	SymptomBaikeButtonClickListener(cn.com.lanrerex.kkzx.SymptomBaikeActivity.SymptomAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(adapter.activity, SymptomDetailActivity.class);
		String id = this.adapter.items.get(position).ZZBH;
		String name = this.adapter.items.get(position).MC;
		intent.putExtra(this.adapter.activity.idKey, id);
		intent.putExtra(this.adapter.activity.nameKey, name);
		adapter.activity.startActivity(intent);
	}
}

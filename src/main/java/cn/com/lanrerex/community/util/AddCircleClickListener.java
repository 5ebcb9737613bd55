/*
 * Click listener that starts QuanZiActivity from the context it was built with. setEmptyAddView
 * attaches it to the whole empty-list view, so tapping anywhere there opens that screen.
 */
package cn.com.lanrerex.community.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.community.main.QuanZiActivity;

class AddCircleClickListener implements View.OnClickListener{
	private final Context context;

	AddCircleClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(context, QuanZiActivity.class);
		context.startActivity(intent);
	}
}

/*
 * Click listener that starts QuanZiActivity from the stored context; setEmptyAddView attaches it
 * to the image in the empty-list view.
 */
package cn.com.lanrerex.community.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.community.main.QuanZiActivity;

class OpenQuanZiClickListener implements View.OnClickListener{
		private final Context context;

		OpenQuanZiClickListener(Context context) {
			this.context = context;
		}

		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent(context, QuanZiActivity.class);
			context.startActivity(intent);
		}
	}

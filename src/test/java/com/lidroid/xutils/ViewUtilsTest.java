package com.lidroid.xutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {
	static class Holder {
		@ViewInject(11)
		TextView title;
		@ViewInject(12)
		Button ok;
		View clicked;

		@OnClick({12})
		private void onOk(View v) {
			clicked = v;
		}
	}

	@Test
	public void injectsFieldsAndClicks() {
		Context context = RuntimeEnvironment.getApplication();
		LinearLayout root = new LinearLayout(context);
		TextView title = new TextView(context);
		title.setId(11);
		Button ok = new Button(context);
		ok.setId(12);
		root.addView(title);
		root.addView(ok);
		Holder h = new Holder();
		ViewUtils.inject(h, root);
		assertSame(title, h.title);
		assertSame(ok, h.ok);
		ok.performClick();
		assertEquals(ok, h.clicked);
	}
}

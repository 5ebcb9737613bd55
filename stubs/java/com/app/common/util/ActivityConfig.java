// Stand-in for an unidentified helper of the author's (obfuscated as com.b.a.a.a_2, whose library
// is unknown): a singleton that an activity hands itself and two sizes to. Its effect is unknown,
// so it only keeps them.
package com.app.common.util;

import android.app.Activity;

public class ActivityConfig {
	private static final ActivityConfig INSTANCE = new ActivityConfig();
	private Activity activity;
	private int width;
	private int height;

	public static ActivityConfig getInstance() {
		return INSTANCE;
	}

	public void attach(Activity activity) {
		this.activity = activity;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}

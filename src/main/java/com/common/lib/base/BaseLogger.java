/*
 * Implements Logger by forwarding each level to LogUtil under a tag taken from the runtime class's
 * simple name, so subclasses log under their own names. It also offers a helper that starts an
 * activity by class from a given context.
 */
package com.common.lib.base;

import android.content.Context;
import android.content.Intent;

import com.common.lib.log.LogUtil;
import com.common.lib.log.Logger;

public class BaseLogger implements Logger {

	protected String tag;

	public BaseLogger() {
		tag = getClass().getSimpleName();
	}

	@Override
	public boolean isEnabled() {
		return LogUtil.isEnabled();
	}

	protected void startActivity(Context context, Class<?> clazz) {
		Intent intent = new Intent(context, clazz);
		context.startActivity(intent);
	}

	@Override
	public void verbose(String msg) {
		LogUtil.verbose(tag, msg);
	}

	@Override
	public void info(String msg) {
		LogUtil.info(tag, msg);
	}

	@Override
	public void warn(String msg) {
		LogUtil.warn(tag, msg);
	}

	@Override
	public void error(String msg) {
		LogUtil.error(tag, msg);
	}

}

/*
 * Contract for tagged logging at verbose, info, warn and error levels.
 */
package com.common.lib.log;

public interface Logger {
	public boolean isEnabled();

	public void verbose(String msg);

	public void info(String msg);

	public void warn(String msg);

	public void error(String msg);
}

/*
 * Accepts only names starting with "cache_", the prefix the disk cache gives its files.
 */
package cn.com.lanrerex.patient.util;

import java.io.File;
import java.io.FilenameFilter;

class CacheFileFilter implements FilenameFilter {
	@Override
	public boolean accept(File dir, String name) {
		return name.startsWith("cache_");
	}
}

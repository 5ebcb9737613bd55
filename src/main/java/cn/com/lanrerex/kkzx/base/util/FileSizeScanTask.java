/*
 * Scans only the top level of the owner's directory. For each entry it adds owner.sizeOf to a
 * running total, counts the entry and records its last-modified time, then stores the total and
 * count in the owner's shared counters.
 */
package cn.com.lanrerex.kkzx.base.util;

import java.io.File;

// 统计缓存目录中文件的总大小和数量，并记录各文件的修改时间
class FileSizeScanTask implements Runnable {
	final AdCache.ScanState owner;

	FileSizeScanTask(AdCache.ScanState owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		int total = 0;
		int count = 0;

		File[] files = owner.directory.listFiles();
		// listFiles returns null when the path is not a readable directory; the stored total and
		// count then keep their previous values.
		if (files != null) {
			for (File file : files) {
				total += owner.sizeOf(file);
				count++;

				owner.lastModifiedMap.put(file, file.lastModified());
			}

			owner.totalSize.set(total);
			owner.fileCount.set(count);
		}
	}
}

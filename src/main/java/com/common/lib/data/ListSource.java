package com.common.lib.data;

import java.util.List;

public interface ListSource<T> {
	/**
	 * load data by page
	 */
	public List<T> loadPage(int page);
}

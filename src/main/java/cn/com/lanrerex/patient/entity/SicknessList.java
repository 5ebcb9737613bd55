/*
 * Serializable labelled list of BkJbfl entries; clearItems empties that list in place when it
 * exists.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.List;

public class SicknessList implements Serializable {
	private static final long serialVersionUID = -1455281533790573435L;
	public List<BkJbfl> items;
	public String label;

	public void clearItems() {
		if (items != null) {
			items.clear();
		}
	}
}

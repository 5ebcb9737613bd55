/*
 * Wraps a list of Province entries that starts empty rather than null, so callers can add or
 * iterate without a null check.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.ArrayList;

public final class ItemListWrapper implements Serializable {

	private static final long serialVersionUID = 5332068357493393001L;

	public ArrayList<Province> items = new ArrayList<Province>();

	@Override
	public String toString() {
		return this.items.toString();
	}

}

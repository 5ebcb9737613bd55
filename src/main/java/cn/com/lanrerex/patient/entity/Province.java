/*
 * Final serializable province record with type, name, cardId and a list of Town entries.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 省 - 城市
 */
public final class Province implements Serializable {
	private static final long serialVersionUID = 3127999895078152272L;
	public String type;
	public String name;
	public String cardId;
	public ArrayList<Town> towns;

	/**
	 * Both constructors create an empty towns list, so callers can add towns straight away without
	 * a null check.
	 */
	public Province() {
		towns = new ArrayList<Town>();
	}

	public Province(String type, String name, String cardId) {
		towns = new ArrayList<Town>();
		this.type = type;
		this.name = name;
		this.cardId = cardId;
	}

	@Override
	public String toString() {
		return "Province [type=" + type + ", name=" + name + ", cardId="
				+ cardId + ", towns=" + towns + "]";
	}

}

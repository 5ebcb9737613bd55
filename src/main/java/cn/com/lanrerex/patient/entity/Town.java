/*
 * Serializable town entry with type, name, card id, its list of County entries and the Province it
 * belongs to.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.ArrayList;

public final class Town implements Serializable {

	private static final long serialVersionUID = 5793800530286018816L;
	/** 类型 */
	public String type;
	public String name;
	public String cardId;
	/**
	 * Starts as an empty list, so counties can be added without a null check.
	 */
	public ArrayList<County> counties = new ArrayList<County>();
	public Province region;
	
	public Town() {
		super();
	}

	public Town(String type, String name, String cardId, Province region) {
		super();
		this.type = type;
		this.name = name;
		this.cardId = cardId;
		this.region = region;
	}

	@Override
	public String toString() {
		// region is not printed, so toString does not walk up into the Province.
		return "Town [type=" + type + ", name=" + name + ", cardId=" + cardId + ", counties=" + counties + "]";
	}
	
	
}

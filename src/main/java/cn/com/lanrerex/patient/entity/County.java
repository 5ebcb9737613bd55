/*
 * Represents a region entry with a type, a name and a card id, linked to a Town through region.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public final class County implements Serializable {

	private static final long serialVersionUID = 69302602747531748L;

	public String type;

	public String name;

	public String cardId;
	
	public Town region;
	
	public County(){
		
	}
	
	
	
	/**
	 * Stores the four arguments as given with no checks, so any of them may be null.
	 */
	public County(String type, String name, String cardId, Town region) {
		super();
		this.type = type;
		this.name = name;
		this.cardId = cardId;
		this.region = region;
	}



	@Override
	public String toString() {
		// Leaves out region, so printing a County never prints the linked Town.
		return "County [type=" + this.type + ", name=" + this.name + ", cardId=" + this.cardId + "]";
	}

	

}

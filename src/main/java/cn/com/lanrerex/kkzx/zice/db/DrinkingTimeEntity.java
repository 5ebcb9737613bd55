/*
 * Holds an hour and a minute as strings that only toString reads; unlike the sibling entities,
 * neither field carries an @Column annotation.
 */
package cn.com.lanrerex.kkzx.zice.db;

import java.io.Serializable;

public class DrinkingTimeEntity extends EntityBase implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private String item_hour;
	
	private String item_minute;

	@Override
	public String toString() {
		return "DrinkingTimeEntity [item_hour=" + item_hour + ", item_minute="
				+ item_minute + "]";
	}
	
}

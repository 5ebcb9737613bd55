/*
 * Stores one row of seven on/off flags and an owning user id through xUtils column annotations;
 * toString prints every column on one line for logging.
 */
package cn.com.lanrerex.kkzx.zice.db;

import com.lidroid.xutils.db.annotation.Column;

import java.io.Serializable;

public class ClockDrinkWaterEntity extends EntityBase implements Serializable{
	private static final long serialVersionUID = 1L;

	@Column(column = "clock1")
	public boolean clock1;
	
	@Column(column = "clock2")
	public boolean clock2;
	
	@Column(column = "clock3")
	public boolean clock3;
	
	@Column(column = "clock4")
	public boolean clock4;
	
	@Column(column = "clock5")
	public boolean clock5;
	
	@Column(column = "clock6")
	public boolean clock6;
	
	@Column(column = "clock7")
	public boolean clock7;
	
	@Column(column = "userid")
	public int userid = -1;

	@Override
	public String toString() {
		return " clock1=" + clock1 + " clock2=" + clock2 + " clock3=" + clock3 + 
				" clock4=" + clock4 + " clock5=" + clock5 + " clock6=" + clock6 + " clock7=" + clock7 + 
				" userid=" + userid;
	}
}

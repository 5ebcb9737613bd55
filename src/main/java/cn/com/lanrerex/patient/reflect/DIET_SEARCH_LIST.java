/*
 * Serializable holder for a public ArrayList of Strings, which stays null until a caller assigns
 * one.
 */
package cn.com.lanrerex.patient.reflect;

import java.io.Serializable;
import java.util.ArrayList;

public class DIET_SEARCH_LIST implements Serializable{
	private static final long serialVersionUID = 8461025282111233774L;
	public ArrayList<String> historylist;
}

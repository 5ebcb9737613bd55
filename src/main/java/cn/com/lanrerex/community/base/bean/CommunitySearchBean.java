/*
 * Serializable holder for a public list of search history strings, which stays null until a caller
 * assigns it.
 */
package cn.com.lanrerex.community.base.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CommunitySearchBean implements Serializable{
private static final long serialVersionUID = -7352481321720520183L;

	public  ArrayList<String> searchHistoryList;
}

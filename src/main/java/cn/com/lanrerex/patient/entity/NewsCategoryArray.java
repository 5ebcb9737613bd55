/*
 * Serializable wrapper around a list of NewsCategory entries.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.List;

public class NewsCategoryArray implements Serializable{
	private static final long serialVersionUID = 1989450820141941050L;
	
	public List<NewsCategory> categories;
	
	/**
	 * Stores the given list reference as it is, so later changes to that list show here.
	 */
	public NewsCategoryArray(List<NewsCategory> categories){
		this.categories=categories;
	}

	@Override
	public String toString() {
		return "NewsCategoryArray [categorieList=" + categories + "]";
	}
	
}

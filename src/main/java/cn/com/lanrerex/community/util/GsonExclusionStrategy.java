/*
 * Tells Gson to drop any field named "keyvalue" or "rd", in whatever class it appears, and never
 * to drop a whole class.
 */
package cn.com.lanrerex.community.util;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

class GsonExclusionStrategy implements ExclusionStrategy {

	@Override
	public boolean shouldSkipClass(Class<?> clazz) {
		return false;
	}
	
	@Override
	public boolean shouldSkipField(FieldAttributes fieldAttributes) {
		return (fieldAttributes.getName().equals("keyvalue") || fieldAttributes.getName().equals("rd"));
	}
}

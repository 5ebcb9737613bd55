/*
 * Loads nutrition entries from table swyy366 of the YYBK cache database when constructed, either
 * all rows or those of one swfl value, and turns them into NutritionBaikeItem beans.
 */
package cn.com.lanrerex.patient.entity;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.com.lanrerex.kkzx.base.util.BeanReflectUtils;
import cn.com.lanrerex.patient.db.CacheDbFiles;
import cn.com.lanrerex.patient.reflect.NutritionBaikeItem;

import java.io.Serializable;
import java.util.List;

/**
 * 营养百科 - 属性描述具体信息
 */
public class NutritionBaikeItemList implements Serializable{
	
	private static final long serialVersionUID = 1030052563650424233L;
	
	public List<NutritionBaikeItem> itemList;

	public NutritionBaikeItemList(Context c, String fl) {
		SQLiteDatabase db = CacheDbFiles.openWritable(c, "YYBK");
		Cursor cursor;
		// A null fl selects every row; otherwise fl is bound as a query parameter rather than
		// pasted into the SQL.
		if (fl == null) {
			cursor = db.rawQuery("select * from swyy366", null);
		} else {
			cursor = db.rawQuery("select * from swyy366 where swfl=?", new String[]{ fl });
		}
		// Conversion finishes here, before the cursor and the database are closed below.
		itemList = BeanReflectUtils.cursorToBeanList(cursor, NutritionBaikeItem.class);
		cursor.close();
		db.close();
	}

	@Override
	public String toString() {
		return "NutritionBaikeItemList [itemList=" + itemList + "]";
	}

	/**
	 * Empties the list in place and does nothing when itemList is null.
	 */
	public void clear() {
		if (itemList!=null)
			itemList.clear();
	}
	
}

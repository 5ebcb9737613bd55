/*
 * On construction, builds one NutritionImage per distinct swfl value in table swyy366 of the YYBK
 * database, in ascending order, each loaded with its picture and up to three swmc names from that
 * category.
 */
package cn.com.lanrerex.patient.entity;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.com.lanrerex.patient.db.CacheDbFiles;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 营养百科 - 属性分类列表实体类，本地查询
 */
public class NutritionCategoryList implements Serializable{
	
	private static final long serialVersionUID = 5862036987030141437L;
	
	public List<NutritionImage> list;

	public NutritionCategoryList(Context c) {
		list = new ArrayList<NutritionImage>();
		
		SQLiteDatabase db = CacheDbFiles.openWritable(c, "YYBK");
		Cursor cursor = db.rawQuery("select distinct swfl from swyy366 order by swfl asc", null);
		while (cursor.moveToNext()) {
			String category = cursor.getString(0);
			NutritionImage image = new NutritionImage(c, category);
			// limit 0,3 takes at most three rows starting at offset 0, so a category with two rows
			// yields two names; this query runs while the outer cursor is still open on the same
			// database.
			Cursor cursor2 = db.rawQuery("select swmc from swyy366 where swfl=? limit 0,3", new String[]{ category });
			while (cursor2.moveToNext()) {
				image.items.add(cursor2.getString(0));
			}
			// Each inner cursor is closed per category, before the outer cursor and the database
			// are closed at the end.
			cursor2.close();
			list.add(image);
		}
		
		cursor.close();
		db.close();
	}
	
}

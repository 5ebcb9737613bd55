/*
 * Builds ContentValues rows for category and entry records. Every value passes through
 * SafeStringCodec.encodeOrEmpty, except the blank C_ID in recordValues and recordValuesAlt, and
 * fields with no source value are filled with encodeOrEmpty(""). Entry builders differ only in
 * where C_ID comes from: a plain empty string, a CategoryItem's id, or a bare cid string. Each Alt
 * method puts exactly the same keys and values as the method it mirrors.
 */
package cn.com.lanrerex.patient.util;

import android.content.ContentValues;

import cn.com.lanrerex.patient.entity.BaikeItem;
import cn.com.lanrerex.patient.entity.CategoryItem;

/**
 * ContentValues构建工具
 */
public class ContentValuesBuilder {

	// 分类目录
	public static ContentValues patientValues(CategoryItem category) {
		// Only ID and Name come from the category; Time, updateTime and the reserved columns all
		// receive encodeOrEmpty(""), so this row carries no timestamp of its own.
		ContentValues values = new ContentValues();
		// The category must not be null, since its fields are read directly and a null argument
		// throws NullPointerException.
		values.put("ID", SafeStringCodec.encodeOrEmpty(category.id));
		values.put("Name", SafeStringCodec.encodeOrEmpty(category.name));
		values.put("Time", SafeStringCodec.encodeOrEmpty(""));
		values.put("updateTime",
				SafeStringCodec.encodeOrEmpty(""));
		values.put("ylzd_1", SafeStringCodec.encodeOrEmpty(""));// 预留字段 1
		values.put("ylzd_2", SafeStringCodec.encodeOrEmpty(""));// 预留字段 2
		values.put("ylzd_3", SafeStringCodec.encodeOrEmpty(""));// 预留字段 3
		return values;
	}

	// 百科词条
	public static ContentValues recordValues(BaikeItem baike) {
		ContentValues values = new ContentValues();
		// C_ID is stored as a raw empty string, not through encodeOrEmpty like the other values
		// here, so a row from this method is linked to no category.
		values.put("C_ID", ""); // 所属目录ID,默认为空
		values.put("ID", SafeStringCodec.encodeOrEmpty(baike.id));
		values.put("Name", SafeStringCodec.encodeOrEmpty(baike.name));
		values.put("JP", SafeStringCodec.encodeOrEmpty(baike.initials));
		values.put("QP", SafeStringCodec.encodeOrEmpty(baike.fullPinyin));
		// The entry's own updateTime goes into the Time column, while the updateTime column is
		// filled with encodeOrEmpty(""); readers looking for this value must read Time.
		values.put("Time", SafeStringCodec.encodeOrEmpty(baike.updateTime));
		values.put("updateTime",
				SafeStringCodec.encodeOrEmpty(""));
		values.put("ylzd_1", SafeStringCodec.encodeOrEmpty(""));// 预留字段 1
		values.put("ylzd_2", SafeStringCodec.encodeOrEmpty(""));// 预留字段 2
		values.put("ylzd_3", SafeStringCodec.encodeOrEmpty(""));// 预留字段 3
		return values;
	}

	// 更新时间
	public static ContentValues timeValues(String updateTime) {
		ContentValues values = new ContentValues();
		// Only the updateTime column gets a caller value; Time and the reserved columns are
		// blanked. No ID key is put, so these values identify no row by themselves, and the
		// caller's selection decides which rows change.
		values.put("updateTime", SafeStringCodec.encodeOrEmpty(updateTime));
		values.put("Time", SafeStringCodec.encodeOrEmpty(""));
		values.put("ylzd_1", SafeStringCodec.encodeOrEmpty(""));// 预留字段 1
		values.put("ylzd_2", SafeStringCodec.encodeOrEmpty(""));// 预留字段 2
		values.put("ylzd_3", SafeStringCodec.encodeOrEmpty(""));// 预留字段 3
		return values;
	}

	// 分类目录
	public static ContentValues patientValuesAlt(CategoryItem category) {
		// Puts the same keys and values as patientValues, so any column change there needs the
		// same change here to keep the two outputs equal.
		ContentValues values = new ContentValues();
		values.put("ID", SafeStringCodec.encodeOrEmpty(category.id));
		values.put("Name", SafeStringCodec.encodeOrEmpty(category.name));
		values.put("Time", SafeStringCodec.encodeOrEmpty(""));
		values.put("updateTime",
				SafeStringCodec.encodeOrEmpty(""));
		values.put("ylzd_1", SafeStringCodec.encodeOrEmpty(""));// 预留字段 1
		values.put("ylzd_2", SafeStringCodec.encodeOrEmpty(""));// 预留字段 2
		values.put("ylzd_3", SafeStringCodec.encodeOrEmpty(""));// 预留字段 3
		return values;
	}

	// 百科词条
	public static ContentValues recordValuesAlt(BaikeItem baike) {
		// Same output as recordValues, including the raw empty C_ID and the entry's updateTime
		// stored under Time.
		ContentValues values = new ContentValues();
		values.put("C_ID", ""); // 所属目录ID,默认为空
		values.put("ID", SafeStringCodec.encodeOrEmpty(baike.id));
		values.put("Name", SafeStringCodec.encodeOrEmpty(baike.name));
		values.put("JP", SafeStringCodec.encodeOrEmpty(baike.initials));
		values.put("QP", SafeStringCodec.encodeOrEmpty(baike.fullPinyin));
		values.put("Time", SafeStringCodec.encodeOrEmpty(baike.updateTime));
		values.put("updateTime",
				SafeStringCodec.encodeOrEmpty(""));
		values.put("ylzd_1", SafeStringCodec.encodeOrEmpty(""));// 预留字段 1
		values.put("ylzd_2", SafeStringCodec.encodeOrEmpty(""));// 预留字段 2
		values.put("ylzd_3", SafeStringCodec.encodeOrEmpty(""));// 预留字段 3
		return values;
	}

	// =====================挂载分类ID方法==========================

	public static ContentValues linkedRecordValues(CategoryItem category,
			BaikeItem baike) {
		// Links an entry to a category by putting category.id through encodeOrEmpty into C_ID. The
		// other columns match recordValues, and both arguments must be non-null because their
		// fields are read directly.
		ContentValues values = new ContentValues();
		values.put("ID", SafeStringCodec.encodeOrEmpty(baike.id));
		values.put("C_ID", SafeStringCodec.encodeOrEmpty(category.id));
		values.put("Name", SafeStringCodec.encodeOrEmpty(baike.name));
		values.put("JP", SafeStringCodec.encodeOrEmpty(baike.initials));
		values.put("QP", SafeStringCodec.encodeOrEmpty(baike.fullPinyin));
		values.put("Time", SafeStringCodec.encodeOrEmpty(baike.updateTime));
		values.put("updateTime",
				SafeStringCodec.encodeOrEmpty(""));
		values.put("ylzd_1", SafeStringCodec.encodeOrEmpty(""));// 预留字段 1
		values.put("ylzd_2", SafeStringCodec.encodeOrEmpty(""));// 预留字段 2
		values.put("ylzd_3", SafeStringCodec.encodeOrEmpty(""));// 预留字段 3
		return values;
	}
	
	public static ContentValues linkedRecordValuesAlt(CategoryItem category,
			BaikeItem baike) {
		// Identical output to linkedRecordValues; keep the two in step when columns change.
		ContentValues values = new ContentValues();
		values.put("ID", SafeStringCodec.encodeOrEmpty(baike.id));
		values.put("C_ID", SafeStringCodec.encodeOrEmpty(category.id));
		values.put("Name", SafeStringCodec.encodeOrEmpty(baike.name));
		values.put("JP", SafeStringCodec.encodeOrEmpty(baike.initials));
		values.put("QP", SafeStringCodec.encodeOrEmpty(baike.fullPinyin));
		values.put("Time", SafeStringCodec.encodeOrEmpty(baike.updateTime));
		values.put("updateTime",
				SafeStringCodec.encodeOrEmpty(""));
		values.put("ylzd_1", SafeStringCodec.encodeOrEmpty(""));// 预留字段 1
		values.put("ylzd_2", SafeStringCodec.encodeOrEmpty(""));// 预留字段 2
		values.put("ylzd_3", SafeStringCodec.encodeOrEmpty(""));// 预留字段 3
		return values;
	}

	// 百科词条
	public static ContentValues recordValuesForCid(String cid, BaikeItem baike) {
		// Same row as linkedRecordValues, but C_ID comes from a bare id string, so callers without
		// a CategoryItem can still link an entry.
		ContentValues values = new ContentValues();
		values.put("ID", SafeStringCodec.encodeOrEmpty(baike.id));
		values.put("C_ID", SafeStringCodec.encodeOrEmpty(cid));
		values.put("Name", SafeStringCodec.encodeOrEmpty(baike.name));
		values.put("JP", SafeStringCodec.encodeOrEmpty(baike.initials));
		values.put("QP", SafeStringCodec.encodeOrEmpty(baike.fullPinyin));
		values.put("Time", SafeStringCodec.encodeOrEmpty(baike.updateTime));
		values.put("updateTime",
				SafeStringCodec.encodeOrEmpty(""));
		values.put("ylzd_1", SafeStringCodec.encodeOrEmpty(""));// 预留字段 1
		values.put("ylzd_2", SafeStringCodec.encodeOrEmpty(""));// 预留字段 2
		values.put("ylzd_3", SafeStringCodec.encodeOrEmpty(""));// 预留字段 3
		return values;
	}
	
	public static ContentValues recordValuesForCidAlt(String cid, BaikeItem baike) {
		// Identical output to recordValuesForCid.
		ContentValues values = new ContentValues();
		values.put("ID", SafeStringCodec.encodeOrEmpty(baike.id));
		values.put("C_ID", SafeStringCodec.encodeOrEmpty(cid));
		values.put("Name", SafeStringCodec.encodeOrEmpty(baike.name));
		values.put("JP", SafeStringCodec.encodeOrEmpty(baike.initials));
		values.put("QP", SafeStringCodec.encodeOrEmpty(baike.fullPinyin));
		values.put("Time", SafeStringCodec.encodeOrEmpty(baike.updateTime));
		values.put("updateTime",
				SafeStringCodec.encodeOrEmpty(""));
		values.put("ylzd_1", SafeStringCodec.encodeOrEmpty(""));// 预留字段 1
		values.put("ylzd_2", SafeStringCodec.encodeOrEmpty(""));// 预留字段 2
		values.put("ylzd_3", SafeStringCodec.encodeOrEmpty(""));// 预留字段 3
		return values;
	}
}

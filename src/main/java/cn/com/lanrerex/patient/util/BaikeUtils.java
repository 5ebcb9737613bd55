/*
 * Static helpers for the encyclopedia screens, in three groups. The first locates and deletes the
 * cache files for drug categories, drug details, disease categories, disease details and symptoms,
 * each through FileUtils with a fixed directory name. The second builds the JSON request bodies
 * for syncs and list searches. The third sorts the result lists in place with the name
 * comparators, so that entries led by an ASCII letter come first. Every JSON builder returns null
 * instead of throwing when JSONObject reports an error.
 */
package cn.com.lanrerex.patient.util;

import android.content.Context;

import cn.com.lanrerex.patient.common.LogUtil;
import cn.com.lanrerex.patient.entity.BaikeDiseaseInfo;
import cn.com.lanrerex.patient.entity.DrugListSearchParam;
import cn.com.lanrerex.patient.entity.JbxxSearchParam;
import cn.com.lanrerex.patient.enumclass.JBBKType;
import cn.com.lanrerex.patient.enumclass.YPBKType;
import cn.com.lanrerex.patient.enumclass.ZZBKType;
import cn.com.lanrerex.patient.reflect.BK_YPXXX;
import cn.com.lanrerex.patient.reflect.ZZBKResults;

import com.lanrerex.kkol.R;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 百科相关静态工具类
 */
public class BaikeUtils {

	/**
	 * Directory names passed to FileUtils.getCacheFile, one per cache group; the get, clear and
	 * DirName methods of each group all use the same string.
	 */
	private static final String drugCategoryDir = "DrugEncyclopedia_YPFL";
	private static final String drugInfoDir = "DrugEncyclopedia_YPXXX";
	private static final String diseaseCategoryDir = "SicknessBaikeInfo_JBFL";
	private static final String diseaseInfoDir = "SicknessBaikeInfo_JBXX";
	private static final String symptomInfoDir = "SymptomBaikeInfo";

	/**
	 * 获取彩条颜色数组
	 * 
	 * @param context
	 * @return 颜色数组，出错时为null
	 */
	public static String[] getColorArray(Context context) {
		// Any exception is logged and swallowed, not only a missing resource, so callers must
		// check for null before indexing.
		String[] colorArr = null;
		try {
			colorArr = context.getResources().getStringArray(R.array.color_array_cai_tiao);
		} catch (Exception e) {
			LogUtil.log("初始化彩条颜色出错: " + e.toString());
		}
		return colorArr;
	}

	// --------------------------药品分类缓存相关接口---------------------------

	/**
	 * 获取药品分类缓存文件
	 * 
	 * @param context
	 * @return 缓存文件
	 */
	public static File getDrugCategoryFile(Context context) {
		// clearDrugCategoryCache deletes this same path, so the two methods must keep sharing
		// drugCategoryDir.
		return FileUtils.getCacheFile(context, drugCategoryDir);
	}

	/**
	 * 清除药品分类缓存
	 * 
	 * @param context
	 */
	public static void clearDrugCategoryCache(Context context) {
		FileUtils.deleteFile(FileUtils.getCacheFile(context, drugCategoryDir));
	}

	public static String getDrugCategoryDirName() {
		return drugCategoryDir;
	}

	// --------------------------药品信息缓存相关接口-----------------------------

	/**
	 * 获取药品信息缓存文件
	 * 
	 * @param context
	 * @return 缓存文件
	 */
	public static File getDrugInfoFile(Context context) {
		return FileUtils.getCacheFile(context, drugInfoDir);
	}

	/**
	 * 清除药品信息缓存
	 * 
	 * @param context
	 */
	public static void clearDrugInfoCache(Context context) {
		FileUtils.deleteFile(FileUtils.getCacheFile(context, drugInfoDir));
	}

	public static String getDrugInfoDirName() {
		return drugInfoDir;
	}

	/**
	 * 请求数据构建
	 * 
	 * @param lastUpdateTime
	 *            字符
	 * @param type
	 *            enum类型
	 * @return String
	 */
	public static String buildDrugSyncParams(String lastUpdateTime, YPBKType type) {
		// A null time is sent as an empty GXSJ and a null type falls back to YPBKType.TYPE_NULL.
		// For example, (null, null) yields GXSJ "" and Type set to TYPE_NULL.fullname(). A
		// JSONException leaves params null.
		String params = null;
		try {
			JSONObject data = new JSONObject();
			data.put("GXSJ", lastUpdateTime == null ? "" : lastUpdateTime);
			data.put("Type", type == null ? YPBKType.TYPE_NULL.fullname() : type.fullname());
			params = data.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return params;
	}

	/**
	 * 根据药品分类ID获取药品集合数据的请求参数
	 * 
	 * @param params
	 * @return
	 */
	public static String buildDrugCategoryRequest(DrugListSearchParam params) {
		String args = null;
		try {
			JSONObject data = new JSONObject();
			// A null categoryId is sent as an empty YPXXFLBH; the paging values are copied from
			// params as given.
			data.put("YPXXFLBH", params == null ? "" : params.categoryId == null ? "" : params.categoryId);
			data.put("PageIndex", params.pageIndex);
			data.put("PageSize", params.pageSize);
			args = data.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return args;
	}

	/**
	 * 根据药品名字获取药品集合数据请求参数
	 * 
	 * @param params
	 * @return
	 */
	public static String buildDrugNameRequest(DrugListSearchParam params) {
		String args = null;
		try {
			JSONObject data = new JSONObject();
			// Same shape as the category request, but the filter is YPMC, taken from categoryName.
			data.put("YPMC", params == null ? "" : params.categoryName == null ? "" : params.categoryName);
			data.put("PageIndex", params.pageIndex);
			data.put("PageSize", params.pageSize);
			args = data.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return args;
	}

	/**
	 * 根据搜索关键字，获取药品集合的参数
	 * 
	 * @param params
	 * @return
	 */
	public static String buildDrugKeywordRequest(DrugListSearchParam params) {
		String args = null;
		try {
			JSONObject data = new JSONObject();
			// A null keyword is sent as an empty Keyword beside the same two paging fields.
			data.put("Keyword", params == null ? "" : params.keyword == null ? "" : params.keyword);
			data.put("PageIndex", params.pageIndex);
			data.put("PageSize", params.pageSize);
			args = data.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return args;
	}

	/**
	 * 按拼音排序药品信息
	 * 
	 * @param drugs
	 * @return 排序后的list
	 */
	public static List<BK_YPXXX> sortDrugs(List<BK_YPXXX> drugs) {
		// Sorts the caller's list in place and returns that same list; a null list passes through.
		// The elapsed milliseconds are logged for every non-null list, empty ones included.
		if (drugs != null && drugs.size() >= 0) {
			long begin = System.currentTimeMillis();
			Collections.sort(drugs, new DrugNameComparator());
			long end = System.currentTimeMillis();
			LogUtil.log("排序数据耗时" + (end - begin) + "毫秒。");
		}
		return drugs;
	}

	/**
	 * 判断是否是是英文字母
	 * 
	 * @param ch
	 *            字符
	 * @return boolean
	 */
	public static boolean isAsciiLetter(char ch) {
		// Only unaccented ASCII letters count, so digits, Chinese characters and full-width
		// letters return false and fall behind letter-led names in the comparators.
		return (ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z');
	}

	/**
	 * 获取拼音首字母
	 * 
	 * @param text
	 *            待获取字符串
	 * @return String #表怪字
	 * */
	public static String getInitialLetter(String text) {
		// Null, empty or blank text gives "#". Otherwise the first non-blank character decides: "
		// apple" gives "A", while "3M" or a Chinese first character gives "#".
		String initialLetter = null;
		if (text == null) {
			initialLetter = "#";
		} else {
			if (text.trim().length() == 0)
				initialLetter = "#";
			else {
				char initial = text.trim().substring(0, 1).charAt(0);
				if (Pattern.compile("^[A-Za-z]+$").matcher(initial + "").matches()) {
					initialLetter = String.valueOf(Character.toUpperCase(initial));
				} else {
					initialLetter = "#";
				}
			}
		}
		return initialLetter;
	}

	// ---------------------------疾病分类缓存相关接口----------------------------

	/**
	 * 获取疾病分类缓存文件
	 * 
	 * @param context
	 * @return 缓存文件
	 */
	public static File getDiseaseCategoryFile(Context context) {
		return FileUtils.getCacheFile(context, diseaseCategoryDir);
	}

	/**
	 * 清除疾病分类缓存
	 * 
	 * @param context
	 */
	public synchronized static void clearDiseaseCategoryCache(Context context) {
		// This method and clearDiseaseInfoCache are the only synchronized ones here. They lock the
		// BaikeUtils class and so never run at the same time as each other; the drug and symptom
		// clear methods take no lock.
		FileUtils.deleteFile(FileUtils.getCacheFile(context, diseaseCategoryDir));
	}

	public static String getDiseaseCategoryDirName() {
		return diseaseCategoryDir;
	}

	// ---------------------------疾病信息缓存相关接口----------------------------

	/**
	 * 获取疾病信息缓存文件
	 * 
	 * @param context
	 * @return 缓存文件
	 */
	public static File getDiseaseInfoFile(Context context) {
		return FileUtils.getCacheFile(context, diseaseInfoDir);
	}

	/**
	 * 清除疾病信息缓存
	 * 
	 * @param context
	 */
	public synchronized static void clearDiseaseInfoCache(Context context) {
		FileUtils.deleteFile(FileUtils.getCacheFile(context, diseaseInfoDir));
	}

	public static String getDiseaseInfoDirName() {
		return diseaseInfoDir;
	}

	// ---------------------------疾病相关的请求参数构建--------------------------

	/**
	 * 疾病同步参数构建
	 * 
	 * @param lastUpdateTime
	 *            上次更新时间
	 * @param type
	 *            百科类型
	 * @return
	 */
	public static String buildDiseaseSyncParams(String lastUpdateTime, JBBKType type) {
		// Same contract as buildDrugSyncParams, with JBBKType.TYPE_NULL as the fallback type.
		String params = null;
		try {
			JSONObject data = new JSONObject();
			data.put("GXSJ", lastUpdateTime == null ? "" : lastUpdateTime);
			data.put("Type", type == null ? JBBKType.TYPE_NULL.fullname() : type.fullname());
			params = data.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return params;
	}

	/**
	 * 
	 * 疾病搜索构建参数
	 * 
	 * @param params
	 * @return String
	 */
	public static String buildDiseaseKeywordRequest(JbxxSearchParam params) {
		String args = null;
		try {
			JSONObject data = new JSONObject();
			data.put("Keyword", params == null ? "" : params.keyword == null ? "" : params.keyword);
			data.put("PageIndex", params.pageIndex);
			data.put("PageSize", params.pageSize);
			args = data.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return args;
	}

	/**
	 * 按拼音排序疾病信息
	 * 
	 * @param diseases
	 * @return 排序后的list
	 */
	public static List<BaikeDiseaseInfo> sortDiseases(List<BaikeDiseaseInfo> diseases) {
		// Sorts in place with DiseaseNameComparator. A null or empty list is returned untouched,
		// and unlike sortDrugs no timing is logged.
		if (diseases != null && diseases.size() != 0)
			Collections.sort(diseases, new DiseaseNameComparator());
		return diseases;
	}

	// ---------------------------症状缓存相关的接口----------------------------

	public static File getSymptomFile(Context context) {
		return FileUtils.getCacheFile(context, symptomInfoDir);
	}

	public static void clearSymptomCache(Context context) {
		FileUtils.deleteFile(FileUtils.getCacheFile(context, symptomInfoDir));
	}

	public static String getSymptomDirName() {
		return symptomInfoDir;
	}

	/**
	 * 症状同步参数构建
	 * 
	 * @param lastUpdateTime
	 *            上次更新时间
	 * @param type
	 *            百科类型
	 * @return
	 */
	public static String buildSymptomSyncParams(String lastUpdateTime, ZZBKType type) {
		// Same contract as the other sync builders, with ZZBKType.TYPE_NULL as the fallback type.
		String params = null;
		try {
			JSONObject data = new JSONObject();
			data.put("GXSJ", lastUpdateTime == null ? "" : lastUpdateTime);
			data.put("Type", type == null ? ZZBKType.TYPE_NULL.fullname() : type.fullname());
			params = data.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return params;
	}

	/**
	 * 按拼音排序症状信息
	 * 
	 * @param symptoms
	 * @return 排序后的结果
	 */
	public static ZZBKResults sortSymptoms(ZZBKResults symptoms) {
		// Only the ZZXXList inside the results is reordered, in place; the same results object
		// comes back. Null results, or a null or empty list, are left as they are.
		if (symptoms != null && symptoms.ZZXXList != null && symptoms.ZZXXList.size() != 0)
			Collections.sort(symptoms.ZZXXList, new SymptomNameComparator());
		return symptoms;
	}
}

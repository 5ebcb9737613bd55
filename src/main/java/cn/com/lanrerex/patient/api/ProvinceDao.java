/*
 * Parses the asset city.txt into a province, town, county tree held in an ItemListWrapper. Each
 * line not starting with # is split on commas; the length of the first field (2, 4 or 6) picks the
 * level, and the second and third fields become the name and card id. Each town attaches to the
 * last province read and each county to the last town, so the file must list children after their
 * parent. The second loader also puts a catch-all entry at the head of each level.
 */
package cn.com.lanrerex.patient.api;

import android.content.Context;
import android.content.res.AssetManager;

import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.entity.County;
import cn.com.lanrerex.patient.entity.ItemListWrapper;
import cn.com.lanrerex.patient.entity.Province;
import cn.com.lanrerex.patient.entity.Town;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public final class ProvinceDao {

	/**
	 * 从asset文件夹中读取省、市、县列表（代码长度2、4、6分别对应省、市、县）
	 * 
	 * @param context
	 * @return
	 */
	public static final ItemListWrapper loadProvinces(Context context) {
		ItemListWrapper wrapper = new ItemListWrapper();
		InputStream is = null;
		BufferedReader br = null;
		AssetManager am = context.getAssets();
		try {
			is = am.open("city.txt");
			br = new BufferedReader(new InputStreamReader(is));
			String line;
			Province province = null;
			Town town = null;
			while ((line = br.readLine()) != null) {
				if (!line.startsWith("#")) {
					String[] fields = line.split(",");
					// First fields of any other length fall through without effect, so such lines
					// are ignored.
					switch (fields[0].length()) {
					case 2:
						province = new Province();
						province.type = fields[0];
						province.name = fields[1];
						province.cardId = fields[2];
						wrapper.items.add(province);
						break;
					case 4:
						town = new Town();
						town.type = fields[0];
						town.name = fields[1];
						town.cardId = fields[2];
						town.counties = new ArrayList<County>();
						town.region = province;
						// A town line before any province, or a line with fewer than three fields,
						// throws here or above; the catch logs it and the wrapper returns with
						// whatever was parsed so far.
						province.towns.add(town);
						break;
					case 6:
						County county = new County();
						county.type = fields[0];
						county.name = fields[1];
						county.cardId = fields[2];
						county.region = town;
						town.counties.add(county);
						break;
					}
				}
			}
		} catch (Exception e) {
			DebugLog.printLong("ProvinceDAO  打开或者读取流时出错！");
		} finally{
			try {
				// br and is stay null when open fails, so close throws; that exception is caught
				// and logged below.
				br.close();
				is.close();
			} catch (Exception e) {
				DebugLog.printLong("ProvinceDAO  关闭流时出错！");
			}
		}
		return wrapper;
	}

	/**
	 * 从asset文件夹中读取省、市、县列表，每一级前加"不限"选项
	 * 
	 * @param context
	 * @return
	 */
	public static final ItemListWrapper loadProvincesWithAll(Context context) {
		ItemListWrapper wrapper = new ItemListWrapper();
		InputStream is = null;
		BufferedReader br = null;
		AssetManager am = context.getAssets();
		try {
			is = am.open("city.txt");
			br = new BufferedReader(new InputStreamReader(is));
			// The -1, -2 and -3 card ids mark the catch-all entries at province, town and county
			// level, each with an empty code.
			wrapper.items.add(new Province("","地区不限","-1"));
			String line;
			Province province = null;
			Town town = null;
			while ((line = br.readLine()) != null) {
				if (!line.startsWith("#")) {
					String[] fields = line.split(",");
					switch (fields[0].length()) {
					case 2:
						province = new Province();
						province.type = fields[0];
						province.name = fields[1];
						province.cardId = fields[2];
						// Each province's town list starts with the catch-all, so real towns begin
						// at index 1; county lists do the same below.
						province.towns.add(new Town("","市级不限","-2",province));
						wrapper.items.add(province);
						break;
					case 4:
						town = new Town();
						town.type = fields[0];
						town.name = fields[1];
						town.cardId = fields[2];
						town.counties = new ArrayList<County>();
						town.region = province;
						town.counties.add(new County("","县级不限","-3",town));
						province.towns.add(town);
						break;
					case 6:
						County county = new County();
						county.type = fields[0];
						county.name = fields[1];
						county.cardId = fields[2];
						county.region = town;
						town.counties.add(county);
						break;
					}
				}
			}
		} catch (Exception e) {
			DebugLog.printLong("ProvinceDAO  打开或者读取流时出错！");
		} finally{
			try {
				br.close();
				is.close();
			} catch (Exception e) {
				DebugLog.printLong("ProvinceDAO  关闭流时出错！");
			}
		}
		return wrapper;
	}
}

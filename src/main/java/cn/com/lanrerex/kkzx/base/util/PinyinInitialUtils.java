/*
 * Turns a string into pinyin initials with pinyin4j. Each character above 128 becomes the first
 * letters of its readings, joined by commas; every other character is copied as is. A space
 * follows each character's position. toCountMaps splits the result into a key set for each
 * position, and joinCommonKeys forms every combination across the positions.
 */
package cn.com.lanrerex.kkzx.base.util;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinInitialUtils {
	// 汉字取拼音首字母（多音字的候选以逗号分隔），返回组合结果的第一个字符
	public static String getPinyinInitial(String str) {
		StringBuffer pybf = new StringBuffer();
		char[] arr = str.toCharArray();
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		for (int i = 0; i < arr.length; i++) {
			// Characters with code 128 or below are copied unchanged. For a character with no
			// reading, pinyin4j returns null and nothing is appended, leaving that position empty.
			if (arr[i] > 128) {
				try {
					String[] temp = PinyinHelper.toHanyuPinyinStringArray(arr[i], defaultFormat);
					if (temp != null) {
						for (int j = 0; j < temp.length; j++) {
							// Two readings starting with the same letter give "x,x"; toCountMaps
							// later merges them into one key.
							pybf.append(temp[j].charAt(0));
							if(j!=temp.length-1){
								pybf.append(",");
							}
						}
					}
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			} else {
				pybf.append(arr[i]);
			}
			// The space separates positions for toCountMaps. An empty position in the middle
			// becomes an empty-string key, which adds nothing when keys are concatenated.
			pybf.append(" ");
		}
		// Only the first character of the first combination is returned. When several combinations
		// exist, which one comes first depends on Hashtable iteration order. Empty or all-space
		// input leaves an empty string, which is returned as is.
		String joined = joinCommonKeys(toCountMaps(pybf.toString()));
		return joined.length() > 0 ? joined.substring(0,1) : joined;
	}
	
	// 将各位置的候选依次组合，结果以逗号连接
	private static String joinCommonKeys(List<Map<String, Integer>> maps) {
		// last holds the combinations built so far, and each position multiplies it by its keys.
		// For example, {a} followed by {c,z} gives {ac, az}.
		Map<String, Integer> last = null;
		for (int i = 0; i < maps.size(); i++) {
			Map<String, Integer> combined = new Hashtable<String, Integer>();
			if (last != null) {
				Iterator<String> ii = last.keySet().iterator();
				while (ii.hasNext()) {
					String key1 = ii.next();
					Iterator<String> jj = maps.get(i).keySet().iterator();
					while (jj.hasNext()) {
						String key2 = jj.next();
						combined.put(key1 + key2, 1);
					}
				}
				if (combined != null && combined.size() > 0) {
					// The old combinations are dropped because combined already contains each of
					// them extended by this position.
					last.clear();
				}
			} else {
				Iterator<String> jj = maps.get(i).keySet().iterator();
				while (jj.hasNext()) {
					String key2 = jj.next();
					combined.put(key2, 1);
				}
			}
			last = (combined != null && combined.size() > 0) ? combined : last;
		}
		String strs = "";
		if (last != null) {
			Iterator<String> iii = last.keySet().iterator();
			while (iii.hasNext()) {
				String key = iii.next();
				// Hashtable key order is unspecified, so the order of the alternatives, and thus
				// which one comes first, is not fixed.
				strs += key + ",";
			}
		}
		// Removes the trailing comma; if there are no keys, "" is returned.
		strs = strs.length() > 0 ?  strs.substring(0, strs.length() - 1) : strs;
		return strs;
	}
	
	// 按空格分段，统计每段中各候选出现的次数
	private static List<Map<String, Integer>> toCountMaps(String code) {
		List<Map<String, Integer>> maps = new ArrayList<Map<String, Integer>>();
		String[] codes = code.split(" ");
		for (int i = 0; i < codes.length; i++) {
			Map<String, Integer> item = new Hashtable<String, Integer>();
			String[] jks = codes[i].split(",");
			for (int k = 0; k < jks.length; k++) {
				Integer cnt = item.get(jks[k]);
				if (cnt == null) {
					// joinCommonKeys reads only the keys, so a candidate repeated within one
					// position counts once.
					item.put(jks[k], new Integer(1));
				}else {
					item.remove(jks[k]);
					item.put(jks[k], cnt+1);
				}
			}
			maps.add(item);
		}
		return maps;
	}
}

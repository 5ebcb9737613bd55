/*
 * Holds a contact's name and number, turning null into empty strings. It works out a group letter
 * from the first character of the trimmed name when first asked and caches it. getNumber and
 * getPhoneNumber return the same value.
 */
package cn.com.lanrerex.kkzx.member.bean;

import java.io.Serializable;

import cn.com.lanrerex.kkzx.base.util.PinyinInitialUtils;

/**
 * 通讯录联系人: 姓名、号码和按拼音首字母分组的字母
 */
public class PhoneBookContact implements Serializable {
	private static final long serialVersionUID = 3151780203541342755L;

	private final String name;
	private final String number;
	private String sortLetter;

	public PhoneBookContact(String name, String number) {
		this.name = name == null ? "" : name;
		this.number = number == null ? "" : number;
	}

	public String getName() {
		return name;
	}

	public String getNumber() {
		return number;
	}

	public String getPhoneNumber() {
		return number;
	}

	/**
	 * 姓名首字的拼音首字母(大写); 姓名为空或首字不是字母时为"#"
	 */
	public String getSortLetter() {
		// Computed on first call and kept in the field, which is serialized along with the
		// contact.
		if (sortLetter == null) {
			String letter = "#";
			String trimmed = name.trim();
			if (trimmed.length() > 0) {
				try {
					// A runtime failure of the pinyin lookup falls back to "#".
					letter = PinyinInitialUtils.getPinyinInitial(trimmed.substring(0, 1)).toUpperCase();
				} catch (RuntimeException e) {
					letter = "#";
				}
				// Only the first character of the upper-cased result is checked against A to Z;
				// anything else becomes "#".
				if (letter.length() == 0 || letter.charAt(0) < 'A' || letter.charAt(0) > 'Z') {
					letter = "#";
				}
			}
			sortLetter = letter;
		}
		return sortLetter;
	}

	@Override
	public String toString() {
		return name + " " + number;
	}
}

/*
 * Checks contact grouping and name helpers. Sort letters come from a name's pinyin or Latin
 * initial, with "#" for digits and null. The comparator puts "#" after all the letters, and
 * NameInitials shortens names.
 */
package cn.com.lanrerex.kkzx.member.bean;

import static org.junit.Assert.assertEquals;

import cn.com.lanrerex.kkzx.member.util.NameInitials;
import cn.com.lanrerex.kkzx.member.widget.PhoneBookListView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PhoneBookContactTest {

	@Test
	public void contactsAreGroupedByPinyinInitialWithOthersLast() {
		assertEquals("Z", new PhoneBookContact("张三", "1").getSortLetter());
		assertEquals("L", new PhoneBookContact("lily", "2").getSortLetter());
		assertEquals("#", new PhoneBookContact("110", "3").getSortLetter());
		assertEquals("#", new PhoneBookContact(null, "4").getSortLetter());

		List<PhoneBookContact> list = new ArrayList<PhoneBookContact>(Arrays.asList(
				new PhoneBookContact("110", "3"), new PhoneBookContact("张三", "1"), new PhoneBookContact("安娜", "5")));
		Collections.sort(list, new PhoneBookListView.PhoneBookComparator());
		assertEquals("安娜", list.get(0).getName());
		assertEquals("张三", list.get(1).getName());
		assertEquals("110", list.get(2).getName());
	}

	@Test
	public void shortNames() {
		// A four-character name keeps its last two characters, a two-character name is kept whole,
		// and null gives an empty string.
		assertEquals("娜娜", NameInitials.getShortName("欧阳娜娜"));
		assertEquals("张三", NameInitials.getShortName("张三"));
		assertEquals("T", NameInitials.getInitials("tom"));
		assertEquals("", NameInitials.getShortName(null));
	}
}

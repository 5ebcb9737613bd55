/*
 * Sorts HomePageAdapter's message list, comparing pushTime values with their compareTo once nulls
 * are handled.
 */
package cn.com.lanrerex.patient.adapter;

import java.util.Comparator;

import cn.com.lanrerex.patient.entity.PushMessage2;

// Orders messages by push time, newest first; null entries and null times come first
class MessageComparator implements Comparator {

	MessageComparator(HomePageAdapter homepageadapter) {
		owner = homepageadapter;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareMessages((PushMessage2) lhs,
				(PushMessage2) rhs);
	}

	public int compareMessages(PushMessage2 lhs,
			PushMessage2 rhs) {
		int result = 0;
		// Both inequality tests compare references: distinct pushTime objects with equal values
		// still reach compareTo, which gives 0, and swapping its operands is what puts newer times
		// first.
		if (lhs != rhs)
			if (lhs == null && rhs != null)
				result = -1;
			else if (lhs != null && rhs == null)
				result = 1;
			else if (lhs.pushTime != rhs.pushTime)
				if (lhs.pushTime == null
						&& rhs.pushTime != null)
					result = -1;
				else if (lhs.pushTime != null
						&& rhs.pushTime == null)
					result = 1;
				else
					result = rhs.pushTime.compareTo(lhs.pushTime);
		return result;
	}

	final HomePageAdapter owner;
}

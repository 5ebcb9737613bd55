package cn.com.lanrerex.patient.adapter;

import java.util.Comparator;

import cn.com.lanrerex.patient.entity.PushMessage2;

// Orders messages by push time, newest first; null entries and null times come first
class MessageComparator implements Comparator {

	MessageComparator(HomePageAdapter homepageadapter) {
		owner = homepageadapter;
	}

	@Override
	public int compare(Object obj, Object obj1) {
		return compareMessages((PushMessage2) obj,
				(PushMessage2) obj1);
	}

	public int compareMessages(PushMessage2 pushmessage2,
			PushMessage2 pushmessage2_1) {
		int result = 0;
		if (pushmessage2 != pushmessage2_1)
			if (pushmessage2 == null && pushmessage2_1 != null)
				result = -1;
			else if (pushmessage2 != null && pushmessage2_1 == null)
				result = 1;
			else if (pushmessage2.pushTime != pushmessage2_1.pushTime)
				if (pushmessage2.pushTime == null
						&& pushmessage2_1.pushTime != null)
					result = -1;
				else if (pushmessage2.pushTime != null
						&& pushmessage2_1.pushTime == null)
					result = 1;
				else
					result = pushmessage2_1.pushTime.compareTo(pushmessage2.pushTime);
		return result;
	}

	final HomePageAdapter owner;
}

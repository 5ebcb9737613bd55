/*
 * Collects the shared string keys, fixed message texts, request codes and cache folder names used
 * across the community screens. Most keys equal their own field names and name values passed
 * between screens. Every field is a static constant except one mutable static string.
 */
package cn.com.lanrerex.community.base;

public class CommunityConstants {

	/**
	 * Keys for post detail and reply data. Senders and readers must use the same constant, because
	 * the stored string, not the field name, is what gets matched.
	 */
	public final static String POST_DETAIL_SORT="POST_DETAIL_SORT";
	public final static String POST_DETAIL_CONTENT="POST_DETAIL_CONTENT";
	public final static String POST_DETAIL_REPLAY_NUM="POST_DETAIL_REPLAY_NUM";
	public final static String POST_DETAIL_MODE="POST_DETAIL_MODE";
	public final static String POST_DETAIL_KEYWORD="POST_DETAIL_KEYWORD";
	public final static String POST_DETAIL_DATE="POST_DETAIL_DATE";
	public final static String REPLY_TYPE="REPLY_TYPE";
	public final static String REPLY_USER_NAME="REPLY_USER_NAME";
	public final static String REPLEY_ID="REPLEY_ID";
	public final static String REPLY_ITEM_ID="REPLY_ITEM_ID";
	public final static String PRAISE_DETAIL_ID="PRAISE_DETAIL_ID";
	public final static String TOPIC_DETAIL="TOPIC_DETAIL";
	public final static String CIRCLE_CATOGERY_NAME="CIRCLE_CATOGERY_NAME";
	public static final String PERSON_PAGE_USER = "PERSON_PAGE_USER";
	public static final String PERSON_PAGE_USERID = "PERSON_PAGE_USERID";
	public static final String PERSON_PAGE_IMGURL = "PERSON_PAGE_IMGURL";	
	public static final String PERSON_PAGE_USERNAME = "PERSON_PAGE_USERNAME";
	public static final String PERSON_PAGE_ATTENTION = "PERSON_PAGE_ATTETION";
	public static final String PRIVATE_CHAT_ID = "PRIVATE_CHAT_ID";
	public static final String PRIVATE_CHAT_NICKNAME = "PRIVATE_CHAT_NICKNAME";
	public static final String USER_COMMUNITY_ICON = "USER_COMMUNITY_ICON";
	public static final String USER_COMMUNITY_NICKNAME = "USER_COMMUNITY_NICKNAME";
	public static final String USER_COMMUNITY_SIGNATURE = "USER_COMMUNITY_SIGNATURE";

	/**
	 * Fixed message texts, all in Chinese except NO_MORE_DATA.
	 */
	public static final String REPLIED_YOU = "回复了您";
	public static final String FOLLOWED_YOU = "关注了您";
	public static final String SHARED_TOPIC_TO_YOU = "分享了话题给您";
	public static final String NO_MORE_DATA = "No more data";
	public static final String POST_ADDED_TO_HOT = "您的贴被加了热帖";
	public static final String POST_RECOMMENDED = "您的贴被推荐了";
	public static final String LEVEL_UPGRADED = "您的等级提升了";

	public static final String COMPLETE_PROFILE_HINT = "请您完善个人资料";

	/**
	 * Request codes that tell apart results coming back to an activity. REQUEST_CODE_101 below
	 * belongs to the same set, so a new code must not reuse 1000, 1001 or 101.
	 */
	public static final int REQUEST_CODE_1000 = 1000;
	public static final int REQUEST_CODE_1001 = 1001;
	public static final String ZERO_TEXT = "0";
	public static final String EMPTY_TEXT = "";
	/**
	 * Each folder suffix starts with a slash so it can be appended straight to a base directory,
	 * e.g. a base of /sdcard/app gives /sdcard/app/ImageCache.
	 */
	public static final String IMAGE_CACHE_DIR = "/ImageCache";
	public static final String IMAGE_THUMB_CACHE_DIR = "/ImageThumbCache";
	public static final String APK_CACHE_DIR = "/ApkCache";

	/**
	 * Unlike every other field here, defaultText is neither final nor constant, so any code can
	 * change the single shared value that all readers see.
	 */
	public static String  defaultText = "";
	
	/**
	 * Keys for circle, guide, topic and publishing values, under the same rule that the key string
	 * must match on both sides.
	 */
	public static final String CIRCLE_ID = "CIRCLE_ID";
	public static final String CIRCLE_TITLE = "CIRCLE_TITLE";
	public static final String CIRCLE_CONTENT = "CIRCLE_CONTENT";
	public static final String CIRCLE_ICON_URL = "CIRCLE_ICON_URL";
	public static final String CIRCLE_ISJOIN = "CIRCLE_ISJOIN";
	public static final String CIRCLE_ACTION = "CIRCLE_ACTION";
	public static final String CIRCLE_PEOPLE = "CIRCLE_PEOPLE";
	public static final String GUIDER = "GUIDER";
	public static final String GUIDER_PUBLISH = "GUIDER_PUBLISH";
	public static final String GUIDER_POST_DETAIL = "GUIDER_POST_DETAIL";
	public static final String TOPIC_USERID = "TOPIC_USERID";
	public static final String TOPIC_TYPE = "TOPIC_TYPE";
	public final static int REQUEST_CODE_101 = 101;
	public final static String HOMEPAGE_CIRCLE_ACTION = "HOMEPAGE_CIRCLE_ACTION";
	public final static String PUBLISH_POST_ACTION = "PUBLISH_POST_ACTION";
	public final static String CIRCLE_DETAIL_URL = "CIRCLE_DETAIL_URL";
	public final static String CIRCLE_DETAIL_TITLE = "CIRCLE_DETAIL_TITLE";
	public final static String CIRCLE_DETAIL_ADMIN = "CIRCLE_DETAIL_ADMIN";
	public final static String CIRCLE_DETAIL_ID = "CIRCLE_DETAIL_ID";
	public final static String POST_DETAIL_TYPE = "POST_DETAIL_TYPE";
	public final static String POST_DETAIL_ID = "POST_DETAIL_ID";
}

/*
 * Holds app-wide constant values for request parameters, paging, retry limits, a special-character
 * pattern, yes/no and type flags, wait times and a push message action, grouped under the banner
 * comments.
 */
package cn.com.lanrerex.kkzx.base.common;

/**
 * All fields are static final and set from constant expressions, so the compiler copies their
 * values into calling classes; after changing one, recompile the callers as well.
 */
public class AppConstants {
    
    //==================接口通用值=====================================
    /**app ID */
    public static final String APP_ID = "YOUR_APP_ID";  
    /** 默认页号 */
    public static final String DEFAULT_PAGE_NO = "0";        
    /** 默认状态值*/
    public static final String DEFAULT_STATUS = "0";         
    /**分页每页的数据量  */ 
    public static final int PAGE_SIZE = 20;                     
    /** 所属机构 */
    public static final String CATEGORY_CODE_A = "85";           
    /**
     * Like CATEGORY_CODE_A this code is a String, so compare it with equals rather than == or as a
     * number.
     */
    public static final String CATEGORY_CODE_B = "625";           
    //==================通用=====================================
    /** 最大重试次数 */
    public static final int MAX_RETRY_COUNT = 10;               
    /** 特殊字符正则表达式 */
    public static final String SPECIAL_CHARS = "[`~!@#$%^&*()+=|{}':;'," + "\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
    /** 标记它是自己 */
    public static final String SELF_LABEL = "自己";
    
    //==================接口=====================================
    public static final String LOGO_URL = "http://downloads.example/apk/logo.png"; 
    /** 是 */
    public static final String FLAG_YES = "Y";
    /** 否 */
    public static final String FLAG_NO = "N";
    /**
     * T/F sits beside the Y/N pair as a second yes/no encoding, so a value must be checked against
     * the pair its source uses.
     */
    public static final String FLAG_FALSE = "F";
    public static final String FLAG_TRUE = "T";
    public static final String TYPE_JB = "JB";
    public static final String TYPE_XM = "XM";
    /**版本名称  */
    public static final String VERSION_NAME ="1.0";
    
    
    /**
     * Holds the same value as FLAG_NO, so input that matches one also matches the other.
     */
    public static final String FLAG_NEGATIVE= "N";//否定
	public static final String TYPE_C = "C";
	public static final String TYPE_S = "S";
	public static final String TYPE_D = "D";

    //==================通信=====================================
    //短时等待毫秒数
    public static final int TIMEOUT_SHORT_MS = 500;					
    //长时等待毫秒数
    public static final int TIMEOUT_LONG_MS = 10000;				

  //==================推送消息 =====================================
    public static final String RECEIVER_ACTION = "CUSTOM_MESSAGE_RECEIVER";
    /**消息类型1  */
    public static final int MESSAGE_TYPE_ONE = 1;

}

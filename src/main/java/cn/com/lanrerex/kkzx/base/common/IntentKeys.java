/*
 * Defines the string keys used to pass named values along, covering phone and password,
 * verification type and code, return values and messages, refresh, edit and select mode flags,
 * tab, organization and publish IDs, a web URL and share content. Each key is a plain
 * case-sensitive string, so a sender and a receiver must use the same constant for a value to be
 * found.
 */
package cn.com.lanrerex.kkzx.base.common;

/**
 * Holds only constants, so nothing needs creating; HYBH and SBBH use the key name itself as the
 * value, unlike the camel-case keys around them.
 */
public class IntentKeys
{
    /** 是否显示返回按钮 */
    public static final String KEY_IS_SHOW_BACK = "isShowBack";
    
	/** 用户手机号 */
    public static final String KEY_USER_PHONE = "userPhone";
    
    /** 用户密码 */
    public static final String KEY_USER_PASSWORD = "userPassword";
    
    /** 验证页面类型 */
    public static final String KEY_VERIFY_TYPE = "verifyType";
    
    /** 验证码 */
    public static final String KEY_VERIFY_CODE = "verifyCode";
    
    /** 回传值  */
    public static final String KEY_RETURN_VALUE = "returnValue";
    
    /** 回传消息  */
    public static final String KEY_RETURN_MSG = "returnMsg";
    
    /** 是否需要更新数据  */
    public static final String KEY_IS_NEED_REFRESH = "isNeedRefresh";
    
    /** 是否为编辑模式  */
    public static final String KEY_IS_EDIT_MODE = "isEditMode";
    
    /** 当前Tab页面  */
    public static final String KEY_CURRENT_TAB_ID = "currentTabID";
    
    /** 当前机构ID  */
    public static final String KEY_ORGAN_ID = "organID";
    
    /** 当前发布ID  */
    public static final String KEY_PUBLISH_ID = "publishID";
    
    /** 加密后的密码  */
    public static final String KEY_ENCRYPT_PWD = "encryptPwd";
    
    /** 网页URL */
    public static final String KEY_WEB_URL = "webURL";
    
    /** HYBH  */
    public static final String KEY_HYBH = "HYBH";
    
    /** SBBH  */
    public static final String KEY_SBBH = "SBBH";
    
    /** 分享Title  */
    public static final String KEY_SHARE_TITLE = "shareTitle";
    
    /** 分享Image  */
    public static final String KEY_SHARE_IMAGE = "shareImage";
    
    /** 分享Text  */
    public static final String KEY_SHARE_TEXT = "shareText";
    
    /** 分享URL  */
    public static final String KEY_SHARE_URL = "shareURL";
    
    /** 分享类型 */
    public static final String KEY_SHARE_TYPE = "shareType";
    
    /** 是否为选择模式  */
    public static final String KEY_IS_SELECT_MODE = "isSelectMode";
}

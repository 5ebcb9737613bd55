/*
 * Shared constants for Intent extra keys and request codes; each key string equals its own
 * constant name.
 */
package cn.com.lanrerex.kkzx.yszx.callback;

public interface IntentKeys {

    // INTENT
    int INTENT_JB_MESSAGE_KEY_CODE = 0;

    String INTENT_JB_MESSAGE_KEY = "INTENT_JB_MESSAGE_KEY";
    String INTENT_IS_CHAT_TO_KEY = "INTENT_IS_CHAT_TO_KEY";
    String INTENT_SELECT_IMG_MAX_NUMBER_KEY = "INTENT_SELECT_IMG_MAX_NUMBER_KEY";

    // 0x1 << 12 = 4096(10进制)
    int REQUEST_CODE_1 = 0x1 << 12;
    /**
     * The request codes run on from 4096, so REQUEST_CODE_2 is 4097 and REQUEST_CODE_3 is 4098.
     */
    int REQUEST_CODE_2 = (0x1 << 12) + 0x1;
    int REQUEST_CODE_3 = (0x1 << 12) + 0x2;

}

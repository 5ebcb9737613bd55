/*
 * Holds the custom permission name used for receiving messages.
 */
package cn.com.lanrerex.kkzx.yszx;

/**
 * 权限常量
 */
public final class PermissionConstants {

    public static final class ReceiveMsg {

        /**
         * 接收消息的权限
         */
        public static final String RECEIVE_MSG = "cn.com.lanrerex.kkzx.yszx.permission.RECEIVE_MSG";

    }
}

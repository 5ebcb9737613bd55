/*
 * Holds the logged-in user process-wide in one shared instance; a successful login sets it and
 * logout clears it to null.
 */
package com.youzan.sdk.login;

import com.youzan.sdk.UserInfo2;

/**
 *
 * UserHolder
 * 当前登录用户信息持有者
 *
 */
public final class UserHolder {
    /**
     * 单例持有者
     */
    public static final class Singleton {
        /**
         * Created when Singleton is first initialized, which the JVM performs once.
         */
        private static final UserHolder instance = new UserHolder();

        public static UserHolder getInstance() {
            return instance;
        }

        private Singleton() {
        }
    }


    public static UserHolder getInstance() {
        return Singleton.getInstance();
    }

    public UserInfo2 user;

    public UserInfo2 getUser() {
        return user;
    }

    public void setUser(UserInfo2 user) {
        this.user = user;
    }
}

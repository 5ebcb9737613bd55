// Stand-in for the Youzan shop web SDK, which no registry serves. The app user the shop is told
// about: what the login sync posts and what the page receives as JSON.
package com.youzan.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo2 {
    private String userId;
    private String userName;
    private String telephone;
    private String avatar;
    /** 0 unknown, 1 male, 2 female */
    private int gender;
    private String nickName;
    private String customerType = "";

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCustomerType() {
        return customerType;
    }

    /** The user as a JSON object literal, keys as the login sync posts them. */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("user_id", userId);
            json.put("user_name", userName);
            json.put("telephone", telephone);
            json.put("avatar", avatar);
            json.put("gender", gender);
            json.put("nick_name", nickName);
            json.put("customer_type", customerType);
        } catch (JSONException e) {
            Logger.debug("UserInfo2.toJson " + e);
        }
        return json.toString();
    }
}

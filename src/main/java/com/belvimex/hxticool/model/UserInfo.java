/*
 * Serializable holder for a user's profile, login state and error result. Several accessors are
 * aliases over one field: setUserName and setUsername, and getUserName and getUsername, all use
 * userName. getUserId, getUid and getUser return userId, setVip and setPaid both write vip, and
 * getLoginType and getUserType both return loginType. Fields left unset keep their initial values,
 * such as status 1, errorCode 0, vip false and loginType 0.
 */
package com.belvimex.hxticool.model;

import java.io.Serializable;

/**
 * 用户信息模型
 */
public final class UserInfo implements Serializable {
    private String userName;
    /**
     * Until setNickname is called, the nickname is this fixed default rather than null.
     */
    private String nickname = "匿名";
    private String token;
    private int age;
    private String phone;
    private int status = 1;
    private String email;
    /**
     * The error fields start as code 0 with a generic message until a setter changes them.
     */
    private String errorMessage = "未知错误";
    private int errorCode = 0;
    private String avatar;
    private String birthday;
    private boolean vip = false;

    public final String getUserName() {
        return this.userName;
    }

    public final void setAge(int n) {
        this.age = n;
    }

    public final void setErrorMessage(String string) {
        this.errorMessage = string;
    }

    public final void setVip(boolean bl) {
        this.vip = bl;
    }

    /**
     * Writes the same vip flag as setVip, so isVip reflects whichever of the two was called last.
     */
    public final void setPaid(boolean bl) {
        this.vip = bl;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final void setErrorCode(int n) {
        this.errorCode = n;
    }

    public final void setUserName(String string) {
        this.userName = string;
    }

    public final int getAge() {
        return this.age;
    }

    public final void setStatus(int n) {
        this.status = n;
    }

    public final void setPhone(String string) {
        this.phone = string;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final void setNickname(String string) {
        this.nickname = string;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final void setEmail(String string) {
        this.email = string;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setToken(String string) {
        this.token = string;
    }

    public final String getToken() {
        return this.token;
    }

    public final void setBirthday(String string) {
        this.birthday = string;
    }

    /**
     * The class has no setter for avatar, so within this class it stays null.
     */
    public final String getAvatar() {
        return this.avatar;
    }

    public final String getBirthday() {
        return this.birthday;
    }

    public final boolean isVip() {
        return this.vip;
    }

    /**
     * These fields are declared midway through the class; this affects neither their defaults nor
     * serialization order.
     */
    private String userId;
    private int loginType = 0;
    private String accessToken;
    /**
     * The number of VIP days is kept as text and only has a setter.
     */
    private String vipDays;

    public final String getUsername() {
        return this.userName;
    }

    public final void setUsername(String string) {
        this.userName = string;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setUserId(String string) {
        this.userId = string;
    }

    /**
     * Returns the same userId as getUserId and getUser.
     */
    public final String getUid() {
        return this.userId;
    }

    public final String getUser() {
        return this.userId;
    }

    /**
     * 0 为邮箱登录，1 为新浪微博登录
     */
    public final int getLoginType() {
        return this.loginType;
    }

    public final void setLoginType(int n) {
        this.loginType = n;
    }

    /**
     * Same value as getLoginType.
     */
    public final int getUserType() {
        return this.loginType;
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final void setAccessToken(String string) {
        this.accessToken = string;
    }

    public final void setVipDays(String string) {
        this.vipDays = string;
    }
}

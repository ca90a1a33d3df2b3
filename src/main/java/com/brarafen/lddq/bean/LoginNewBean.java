package com.brarafen.lddq.bean;

/**
 * Answer of a login: the token and the user id.
 */
public class LoginNewBean {
    public String authorization, userId;

    public String getAuthorization() { return authorization; }
    public String getUserId() { return userId; }
}

package com.brarafen.lddq.bean;

/**
 * Answer of an account login.
 */
public class LoginBean {
    public String token, userId;
}

// Stand-in for the tracking SDK's membership package bean (com.svkj.lib_trackz); prices in cents.
package com.svkj.lib_trackz.bean;

public class MemberBean {
    public String id, memberName, memberType;
    public int todayPrice, originalPrice;
}

/*
 * Holds the user's profile fields as the server sends them, plus isVip, which decides membership
 * on the device.
 */
package com.brarafen.lddq.bean;

import android.content.Context;

/**
 * The logged-in user as the server describes it. memberEnd is in ms.
 */
public class UserInfo {
    public String userId, userUuid, nikeName, phoneNo, iconPath, memberStatus;
    public long memberEnd;
    public boolean visitor, testUser;

    public boolean isVisitor() { return visitor; }
    public boolean isTestUser() { return testUser; }
    public String getNikeName() { return nikeName; }
    public String getPhoneNo() { return phoneNo; }
    public String getIconPath() { return iconPath; }
    public long getMemberEnd() { return memberEnd; }
    public String getUserUuid() { return userUuid; }
    public String getMemberStatus() { return memberStatus; }

    public boolean isVip(Context context) {
        // Both conditions must hold. memberStatus "1" with memberEnd 1000 ms ahead of now gives
        // true, while an end already passed, or any other status including null, gives false.
        return "1".equals(memberStatus) && memberEnd > System.currentTimeMillis();
    }
}

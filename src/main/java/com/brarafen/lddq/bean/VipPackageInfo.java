/*
 * Describes a membership package: its description, today's and original prices, a rights value and
 * a type code.
 */
package com.brarafen.lddq.bean;

public class VipPackageInfo {
    public String memDesc;
    public float todayPrice, originalPrice, memRight;
    public int type;

    public String getMemDesc() { return memDesc; }
    public float getTodayPrice() { return todayPrice; }
    public float getOriginalPrice() { return originalPrice; }
    public float getMemRight() { return memRight; }
    public int getType() { return type; }
}

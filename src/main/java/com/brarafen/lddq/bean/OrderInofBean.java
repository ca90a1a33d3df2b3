/*
 * Holds a WeChat order reply: order_info nests the fields a pay request is built from, and
 * order_no identifies the order.
 */
package com.brarafen.lddq.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A WeChat order: the fields of the pay request and the order number.
 */
public class OrderInofBean {
    public OrderInfoBean order_info;
    public String order_no;

    public OrderInfoBean getOrder_info() { return order_info; }
    public String getOrder_no() { return order_no; }

    public static class OrderInfoBean {
        public String appid, partnerid, prepayid, noncestr, timestamp, sign;
        /**
         * package is a Java keyword, so Gson maps the JSON key "package" onto packageX through
         * this annotation.
         */
        @SerializedName("package")
        public String packageX;

        public String getAppid() { return appid; }
        public String getPartnerid() { return partnerid; }
        public String getPrepayid() { return prepayid; }
        public String getNoncestr() { return noncestr; }
        public String getTimestamp() { return timestamp; }
        public String getPackageX() { return packageX; }
        public String getSign() { return sign; }
    }
}

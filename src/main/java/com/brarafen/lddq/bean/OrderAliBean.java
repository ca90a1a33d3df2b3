package com.brarafen.lddq.bean;

/**
 * An Alipay order: the order string for the pay SDK and the order number.
 */
public class OrderAliBean {
    public String order_info, order_no;

    public String getOrder_info() { return order_info; }
    public String getOrder_no() { return order_no; }
}

// Stand-in for the tracking SDK's created-order bean (com.svkj.lib_trackz): WeChat PayReq fields and the Alipay order string.
package com.svkj.lib_trackz.bean;

public class BuyResultBean {
    public String appId, partnerId, prepayId, nonceStr, timestamp, packageStr, sign, orderString;
}

/*
 * Mirrors the nesting of the server reply: the priced packages are reached as config.price, and
 * each has a name and an amount.
 */
package com.brarafen.lddq.bean;

import java.util.List;

/**
 * The pay screen's packages; amounts are in cents.
 */
public class PackageBean {
    public ConfigBean config;

    public ConfigBean getConfig() { return config; }

    public static class ConfigBean {
        public List<PriceBean> price;

        public List<PriceBean> getPrice() { return price; }

        public static class PriceBean {
            public String name;
            public int amount;

            public String getName() { return name; }
            public int getAmount() { return amount; }
        }
    }
}

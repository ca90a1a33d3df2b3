/*
 * Holds one flag, success, telling whether a download went through.
 */
package com.brarafen.lddq.bean;

public class EB_Download {
    public boolean success;

    public EB_Download(boolean success) {
        this.success = success;
    }
}

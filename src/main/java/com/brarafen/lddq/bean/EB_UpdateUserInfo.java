/*
 * Carries one flag, changed, which is supplied when the object is built.
 */
package com.brarafen.lddq.bean;

public class EB_UpdateUserInfo {
    public boolean changed;

    public EB_UpdateUserInfo(boolean changed) {
        this.changed = changed;
    }
}

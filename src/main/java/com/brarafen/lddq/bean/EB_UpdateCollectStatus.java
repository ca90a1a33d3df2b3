/*
 * Carries a type code, a resource id and the new like state for that resource.
 */
package com.brarafen.lddq.bean;

public class EB_UpdateCollectStatus {
    public int type;
    public String id;
    public boolean like;

    public EB_UpdateCollectStatus(int type, String id, boolean like) {
        this.type = type;
        this.id = id;
        this.like = like;
    }
}

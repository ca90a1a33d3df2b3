package com.brarafen.lddq.bean;

/**
 * A download action asked for by a list row: resource, file url, action type and sub type.
 */
public class SetOperationBean {
    public String id, audioUrl;
    public int actionType, subType;

    public SetOperationBean(String id, String audioUrl, int actionType, int subType) {
        this.id = id;
        this.audioUrl = audioUrl;
        this.actionType = actionType;
        this.subType = subType;
    }
}

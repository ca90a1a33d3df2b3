/*
 * Pairs a resource id with its audio URL, both given to the constructor.
 */
package com.brarafen.lddq.bean;

public class EB_SetRing {
    public String id, audioUrl;

    public EB_SetRing(String id, String audioUrl) {
        this.id = id;
        this.audioUrl = audioUrl;
    }
}

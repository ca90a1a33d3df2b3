/*
 * One ring tone with its audio URL, title, singer, description, cover, duration, play count, and
 * like and add flags, read through plain getters.
 */
package com.brarafen.lddq.bean;

import java.io.Serializable;

/**
 * One ring tone as the server sends it.
 */
public class MusicBean implements Serializable {
    public String id, audioUrl, muTitle, signer, muDesc, muImg, duration;
    public int listenCount;
    public boolean like, add;

    public String getId() { return id; }
    public String getAudioUrl() { return audioUrl; }
    public String getMuTitle() { return muTitle; }
    public String getSigner() { return signer; }
    /**
     * A missing description comes back as an empty string, so callers can show it without a null
     * check.
     */
    public String getMuDesc() { return muDesc == null ? "" : muDesc; }
    public String getMuImg() { return muImg; }
    public String getDuration() { return duration; }
    public int getListenCount() { return listenCount; }
    public boolean isLike() { return like; }
    public void setLike(boolean like) { this.like = like; }
    public boolean isAdd() { return add; }
}

package com.brarafen.lddq.bean;

import java.io.Serializable;

/**
 * One wallpaper: a video (mediaType 0, visitUrl is the video) or an image (mediaType 1). layoutType 0 is a card,
 * anything else an ad slot.
 */
public class MediaDetailsInfo implements Serializable {
    public String id, imgUrl, visitUrl;
    public int layoutType, likeCount, mediaType;
    public boolean like;

    public String getId() { return id; }
    public String getImgUrl() { return imgUrl; }
    public String getVisitUrl() { return visitUrl; }
    public int getLayoutType() { return layoutType; }
    public int getLikeCount() { return likeCount; }
    public int getMediaType() { return mediaType; }
    public boolean isLike() { return like; }
    public void setLike(boolean like) { this.like = like; }
}

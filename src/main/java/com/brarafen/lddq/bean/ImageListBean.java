/*
 * One server page of images: the items in photoList and whether this page is the last.
 */
package com.brarafen.lddq.bean;

import java.util.ArrayList;

public class ImageListBean {
    public boolean lastPage;
    public ArrayList<MediaDetailsInfo> photoList;

    public boolean isLastPage() { return lastPage; }
    public ArrayList<MediaDetailsInfo> getPhotoList() { return photoList; }
}

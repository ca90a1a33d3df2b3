/*
 * One server page of videos in list, with a flag set on the last page.
 */
package com.brarafen.lddq.bean;

import java.util.ArrayList;

public class VideoListBean {
    public boolean lastPage;
    public ArrayList<MediaDetailsInfo> list;

    public boolean isLastPage() { return lastPage; }
    public ArrayList<MediaDetailsInfo> getList() { return list; }
}

/*
 * One server page of ring tones in list, with a flag for the last page.
 */
package com.brarafen.lddq.bean;

import java.util.ArrayList;

public class MusicListBean {
    public boolean lastPage;
    public ArrayList<MusicBean> list;

    public boolean isLastPage() { return lastPage; }
    public ArrayList<MusicBean> getList() { return list; }
}

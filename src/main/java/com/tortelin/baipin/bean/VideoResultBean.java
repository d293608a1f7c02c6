/*
 * Pairs an int Count with an ArrayList of VideoListBean. Count is stored separately, so it need
 * not equal the list's size, and the list is null until set.
 */
package com.tortelin.baipin.bean;

import java.util.ArrayList;

public class VideoResultBean {
    private int Count;
    private ArrayList<VideoListBean> VideoList;

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public ArrayList<VideoListBean> getVideoList() {
        return VideoList;
    }

    public void setVideoList(ArrayList<VideoListBean> VideoList) {
        this.VideoList = VideoList;
    }
}

/*
 * Holds video entries grouped by type in VideoViewApiList, plus a separate flat BananerList of the
 * same entry class. Each group carries a type string, a display name and its own ChildrenList.
 * Both levels stay null until set, and the getters return the stored lists themselves.
 */
package com.tortelin.baipin.bean;

import java.util.List;

public class BoPinVideoBean {

    private List<VideoViewApiListBean> VideoViewApiList;
    private List<VideoListBean> BananerList;

    public List<VideoViewApiListBean> getVideoViewApiList() {
        return VideoViewApiList;
    }

    public void setVideoViewApiList(List<VideoViewApiListBean> VideoViewApiList) {
        this.VideoViewApiList = VideoViewApiList;
    }

    public List<VideoListBean> getBananerList() {
        return BananerList;
    }

    public void setBananerList(List<VideoListBean> BananerList) {
        this.BananerList = BananerList;
    }

    public static class VideoViewApiListBean {

        private String VideoType;
        private String VideoTypeName;
        /**
         * Null until set, so callers walking the groups need to check each group's list, not only
         * the outer one.
         */
        private List<VideoListBean> ChildrenList;

        public String getVideoType() {
            return VideoType;
        }

        public void setVideoType(String VideoType) {
            this.VideoType = VideoType;
        }

        public String getVideoTypeName() {
            return VideoTypeName;
        }

        public void setVideoTypeName(String VideoTypeName) {
            this.VideoTypeName = VideoTypeName;
        }

        public List<VideoListBean> getChildrenList() {
            return ChildrenList;
        }

        public void setChildrenList(List<VideoListBean> ChildrenList) {
            this.ChildrenList = ChildrenList;
        }
    }

}

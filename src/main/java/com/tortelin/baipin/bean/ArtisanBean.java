/*
 * Holds a count and a list of artisan entries, each a nested class with an id, a name and two URL
 * strings, all reached through plain getters and setters.
 */
package com.tortelin.baipin.bean;

import java.util.List;

public class ArtisanBean {

    /**
     * Set on its own, apart from ArtisanList, so it may differ from the list's size; nothing here
     * keeps the two equal. It reads 0 until set.
     */
    private int Count;
    private List<ArtisanListBean> ArtisanList;

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public List<ArtisanListBean> getArtisanList() {
        return ArtisanList;
    }

    public void setArtisanList(List<ArtisanListBean> ArtisanList) {
        this.ArtisanList = ArtisanList;
    }

    public static class ArtisanListBean {

        private String ArtisanId;
        private String ArtisanName;
        private String PreviewUrl;
        private String H5Url;

        public String getH5Url() {
            return H5Url;
        }

        public void setH5Url(String h5Url) {
            H5Url = h5Url;
        }

        public String getArtisanId() {
            return ArtisanId;
        }

        public void setArtisanId(String ArtisanId) {
            this.ArtisanId = ArtisanId;
        }

        public String getArtisanName() {
            return ArtisanName;
        }

        public void setArtisanName(String ArtisanName) {
            this.ArtisanName = ArtisanName;
        }

        public String getPreviewUrl() {
            return PreviewUrl;
        }

        public void setPreviewUrl(String PreviewUrl) {
            this.PreviewUrl = PreviewUrl;
        }
    }
}

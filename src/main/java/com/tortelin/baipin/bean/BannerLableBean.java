/*
 * Pairs a list of labels with a list of banners, each held in its own nested data class. The
 * getters return the stored lists themselves. This BannerListBean has the same five fields as the
 * one in ActivityBannerLabelBean but is a distinct type, so an instance of one cannot be passed
 * where the other is expected.
 */
package com.tortelin.baipin.bean;

import java.util.List;

public class BannerLableBean {

    /**
     * Null until setMallLabelLsit runs, the same as BannerList below.
     */
    private List<MallLabelLsitBean> MallLabelLsit;
    private List<BannerListBean> BannerList;

    public List<MallLabelLsitBean> getMallLabelLsit() {
        return MallLabelLsit;
    }

    public void setMallLabelLsit(List<MallLabelLsitBean> MallLabelLsit) {
        this.MallLabelLsit = MallLabelLsit;
    }

    public List<BannerListBean> getBannerList() {
        return BannerList;
    }

    public void setBannerList(List<BannerListBean> BannerList) {
        this.BannerList = BannerList;
    }

    public static class MallLabelLsitBean {

        private String LabelId;
        private String Name;
        /**
         * An int that reads 0 until set. Nothing in this class orders labels by it, so any sorting
         * is left to callers.
         */
        private int ShowNo;

        public String getLabelId() {
            return LabelId;
        }

        public void setLabelId(String LabelId) {
            this.LabelId = LabelId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getShowNo() {
            return ShowNo;
        }

        public void setShowNo(int ShowNo) {
            this.ShowNo = ShowNo;
        }
    }

    public static class BannerListBean {

        private String AdsUrlId;
        /**
         * Reads 0 when unset, like the same field in the other banner class.
         */
        private int UrlType;
        private String Name;
        private String Url;
        private String PreviewUrl;

        public String getAdsUrlId() {
            return AdsUrlId;
        }

        public void setAdsUrlId(String AdsUrlId) {
            this.AdsUrlId = AdsUrlId;
        }

        public int getUrlType() {
            return UrlType;
        }

        public void setUrlType(int UrlType) {
            this.UrlType = UrlType;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public String getPreviewUrl() {
            return PreviewUrl;
        }

        public void setPreviewUrl(String PreviewUrl) {
            this.PreviewUrl = PreviewUrl;
        }
    }
}

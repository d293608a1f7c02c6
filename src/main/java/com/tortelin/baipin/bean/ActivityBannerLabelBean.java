/*
 * Holds two lists side by side: classification entries and banner entries, each a nested static
 * data class with plain getters and setters. Nothing here links the two lists or checks their
 * contents. Both stay null until a setter runs. Each getter returns the stored list itself, so a
 * change a caller makes to it shows up in this object.
 */
package com.tortelin.baipin.bean;

import java.util.List;

public class ActivityBannerLabelBean  {

    /**
     * Null until setClassifyLsit is called, so callers must tell a missing list apart from an
     * empty one before iterating.
     */
    private List<ClassifyLsitBean> ClassifyLsit;
    private List<BannerListBean> BannerList;

    public List<ClassifyLsitBean> getClassifyLsit() {
        return ClassifyLsit;
    }

    public void setClassifyLsit(List<ClassifyLsitBean> ClassifyLsit) {
        this.ClassifyLsit = ClassifyLsit;
    }

    public List<BannerListBean> getBannerList() {
        return BannerList;
    }

    public void setBannerList(List<BannerListBean> BannerList) {
        this.BannerList = BannerList;
    }

    public static class ClassifyLsitBean {

        private String Id;
        private String Name;
        private String Image;
        /**
         * The element type is a wildcard, so readers can only treat entries as Object, and nothing
         * but null can be added through this reference.
         */
        private List<?> Child;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String Image) {
            this.Image = Image;
        }

        public List<?> getChild() {
            return Child;
        }

        public void setChild(List<?> Child) {
            this.Child = Child;
        }
    }

    public static class BannerListBean {

        private String AdsUrlId;
        /**
         * Plain int, so it reads 0 when never set, and callers cannot tell that apart from an
         * explicit 0.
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

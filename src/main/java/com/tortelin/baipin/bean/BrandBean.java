/*
 * Carries a brand count and a list of brand entries. Each entry holds an id, a name, a subtitle,
 * two image strings and a ShowNo value, behind plain accessors.
 */
package com.tortelin.baipin.bean;

import java.util.List;

public class BrandBean {

    /**
     * Stored apart from BrandList, so it can differ from the list's size; nothing here derives one
     * from the other. It reads 0 until set.
     */
    private int Count;
    private List<BrandListBean> BrandList;

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public List<BrandListBean> getBrandList() {
        return BrandList;
    }

    public void setBrandList(List<BrandListBean> BrandList) {
        this.BrandList = BrandList;
    }

    public static class BrandListBean {

        private String BrandId;
        private String BrandName;
        private String Subtitle;
        /**
         * Image and LogoUrl are separate strings, and neither falls back to the other when null.
         */
        private String Image;
        private String LogoUrl;
        /**
         * An int that reads 0 until set; no sorting by it happens in this class.
         */
        private int ShowNo;

        public String getBrandId() {
            return BrandId;
        }

        public void setBrandId(String BrandId) {
            this.BrandId = BrandId;
        }

        public String getBrandName() {
            return BrandName;
        }

        public void setBrandName(String BrandName) {
            this.BrandName = BrandName;
        }

        public String getSubtitle() {
            return Subtitle;
        }

        public void setSubtitle(String Subtitle) {
            this.Subtitle = Subtitle;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String Image) {
            this.Image = Image;
        }

        public String getLogoUrl() {
            return LogoUrl;
        }

        public void setLogoUrl(String LogoUrl) {
            this.LogoUrl = LogoUrl;
        }

        public int getShowNo() {
            return ShowNo;
        }

        public void setShowNo(int ShowNo) {
            this.ShowNo = ShowNo;
        }
    }
}

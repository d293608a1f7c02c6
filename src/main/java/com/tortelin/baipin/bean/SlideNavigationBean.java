/*
 * Holds two lists delivered together: SideNavigationListBean entries for the left slide-out menu
 * and IndexViewApiListBean entries for home page modules. Each entry type is a plain set of fields
 * with getters and setters. Link targets and banners are kept as raw Strings, and type and state
 * codes as raw ints whose meanings this class does not define.
 */
package com.tortelin.baipin.bean;

import java.util.List;

/**
 * Description:获取左侧侧滑栏数据实体类
 */
public class SlideNavigationBean {
    /**
     * 左侧侧滑栏的列表数据
     */

    private List<SideNavigationListBean> SideNavigationList;
    /**
     * 首页模块的列表数据
     */

    private List<IndexViewApiListBean> IndexViewApiList;

    public List<SideNavigationListBean> getSideNavigationList() {
        return SideNavigationList;
    }

    public void setSideNavigationList(List<SideNavigationListBean> SideNavigationList) {
        this.SideNavigationList = SideNavigationList;
    }

    public List<IndexViewApiListBean> getIndexViewApiList() {
        return IndexViewApiList;
    }

    public void setIndexViewApiList(List<IndexViewApiListBean> IndexViewApiList) {
        this.IndexViewApiList = IndexViewApiList;
    }

    public static class SideNavigationListBean {

        /**
         * AdsUrlId, Url and PreviewUrl are separate Strings, each stored as given, so PreviewUrl
         * may hold a different value from Url.
         */
        private String AdsUrlId;
        private String Name;
        private String Url;
        private String PreviewUrl;
        /**
         * Int code set by whoever fills the bean; it reads 0 when never set.
         */
        private int UrlType;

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

    public static class IndexViewApiListBean {

        private String IndexModularId;
        /**
         * Plural in name but held as one String, so any splitting into several URLs is left to the
         * caller.
         */
        private String BannerUrls;
        private int Type;
        /**
         * StateFlag, like Type, is a primitive int and reads 0 when unset.
         */
        private int StateFlag;

        public String getIndexModularId() {
            return IndexModularId;
        }

        public void setIndexModularId(String IndexModularId) {
            this.IndexModularId = IndexModularId;
        }

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public String getBannerUrls() {
            return BannerUrls;
        }

        public void setBannerUrls(String BannerUrls) {
            this.BannerUrls = BannerUrls;
        }

        public int getStateFlag() {
            return StateFlag;
        }

        public void setStateFlag(int StateFlag) {
            this.StateFlag = StateFlag;
        }
    }
}

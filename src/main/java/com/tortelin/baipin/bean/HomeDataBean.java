/*
 * Aggregates the sections of one home payload: a brand banner string plus lists of products,
 * navigation entries, banners, modules, custom brands, videos, small icons, categories and
 * crowdfunding entries. The outer class only stores and returns list references, and each nested
 * class is a plain set of fields with direct accessors. Several nested types repeat the same five
 * fields but remain distinct classes, so their lists cannot be assigned to one another.
 */
package com.tortelin.baipin.bean;

import java.util.List;

public class HomeDataBean {

    /**
     * BrandBannerUrls is a single String, not a list, and this class never splits it.
     */
    private String BrandBannerUrls;
    /**
     * Every list field starts null, so a section that is never set makes its getter return null
     * rather than an empty list.
     */
    private List<ProductListBean> CommodityList;
    private List<TopSideNavigationListBean> TopSideNavigationList;
    /**
     * BannerList uses the BannerListBean nested in this class, not the one nested in
     * CrowdfundingHomeBean.
     */
    private List<BannerListBean> BannerList;
    private List<IndexViewApiListBean> IndexViewApiList;
    private List<CustomBrandListBean> CustomBrandList;

    private List<VideoListBean> VideoList;
    private List<SmallIconsListBean> SmallIconsList;
    private List<ClassifyListBean> ClassifyList;
    /**
     * Crowdfunding entries here use the top-level CrowdfundingBean, whose progress is a double,
     * not the string-progress entry nested in CrowdfundingHomeBean.
     */
    private List<CrowdfundingBean> CrowdfundingList;

    public String getBrandBannerUrls() {
        return BrandBannerUrls;
    }

    public void setBrandBannerUrls(String BrandBannerUrls) {
        this.BrandBannerUrls = BrandBannerUrls;
    }

    public List<ProductListBean> getCommodityList() {
        return CommodityList;
    }

    public void setCommodityList(List<ProductListBean> CommodityList) {
        this.CommodityList = CommodityList;
    }


    public List<VideoListBean> getVideoList() {
        return VideoList;
    }

    public void setVideoList(List<VideoListBean> videoList) {
        VideoList = videoList;
    }

    public List<SmallIconsListBean> getSmallIconsList() {
        return SmallIconsList;
    }

    public void setSmallIconsList(List<SmallIconsListBean> smallIconsList) {
        SmallIconsList = smallIconsList;
    }

    public List<ClassifyListBean> getClassifyList() {
        return ClassifyList;
    }

    public void setClassifyList(List<ClassifyListBean> classifyList) {
        ClassifyList = classifyList;
    }

    public List<CrowdfundingBean> getCrowdfundingList() {
        return CrowdfundingList;
    }

    public void setCrowdfundingList(List<CrowdfundingBean> crowdfundingList) {
        CrowdfundingList = crowdfundingList;
    }

    public List<TopSideNavigationListBean> getTopSideNavigationList() {
        return TopSideNavigationList;
    }

    public void setTopSideNavigationList(List<TopSideNavigationListBean> TopSideNavigationList) {
        this.TopSideNavigationList = TopSideNavigationList;
    }

    public List<BannerListBean> getBannerList() {
        return BannerList;
    }

    public void setBannerList(List<BannerListBean> BannerList) {
        this.BannerList = BannerList;
    }

    public List<IndexViewApiListBean> getIndexViewApiList() {
        return IndexViewApiList;
    }

    public void setIndexViewApiList(List<IndexViewApiListBean> IndexViewApiList) {
        this.IndexViewApiList = IndexViewApiList;
    }

    public List<CustomBrandListBean> getCustomBrandList() {
        return CustomBrandList;
    }

    public void setCustomBrandList(List<CustomBrandListBean> customBrandList) {
        CustomBrandList = customBrandList;
    }

    /**
     * Navigation entry with the same five fields as BannerListBean and SmallIconsListBean. The
     * three are separate classes, so moving data from one to another means copying field by field.
     */
    public static class TopSideNavigationListBean {

        private String AdsUrlId;
        /**
         * UrlType is stored as a raw int; this class gives its values no meaning.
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

    /**
     * Banner entry with the shared five-field shape. It is still a different type from the
     * navigation entry, the small-icon entry and CrowdfundingHomeBean.BannerListBean.
     */
    public static class BannerListBean {

        private String AdsUrlId;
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

    /**
     * One module descriptor: an id, an int type, an int state flag and a banner address string.
     * None of these is interpreted or range-checked here, and both ints read 0 until set.
     */
    public static class IndexViewApiListBean {

        private String IndexModularId;
        private int Type;
        private int StateFlag;
        private String BannerUrls;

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

    /**
     * Inside this class, the name GoodsBean means the nested GoodsBean below, not
     * com.tortelin.baipin.bean.GoodsBean. Moving or renaming the nested class would still compile,
     * but the list would then hold the top-level paged type instead.
     */
    public static class CustomBrandListBean {

        private String CustomBrandId;
        private String CustomBrandName;
        private List<GoodsBean> Goods;

        public String getCustomBrandId() {
            return CustomBrandId;
        }

        public void setCustomBrandId(String customBrandId) {
            CustomBrandId = customBrandId;
        }

        public String getCustomBrandName() {
            return CustomBrandName;
        }

        public void setCustomBrandName(String customBrandName) {
            CustomBrandName = customBrandName;
        }

        public List<GoodsBean> getGoods() {
            return Goods;
        }

        public void setGoods(List<GoodsBean> Goods) {
            this.Goods = Goods;
        }

        /**
         * Compact product entry with an id, a name, an image, a stock count, and a minimum and
         * maximum price held as doubles.
         */
        public static class GoodsBean {

            private String Id;
            private String Name;
            private String Image;
            /**
             * Stock reads 0 when unset, so a missing value cannot be told apart from zero stock.
             */
            private int Stock;
            /**
             * MinPrice and MaxPrice are independent doubles and nothing enforces MinPrice <=
             * MaxPrice. A caller that shows a range such as 99.0–129.0 reads both values and must
             * handle equal or reversed values itself.
             */
            private double MinPrice;
            private double MaxPrice;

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

            public int getStock() {
                return Stock;
            }

            public void setStock(int Stock) {
                this.Stock = Stock;
            }

            public double getMinPrice() {
                return MinPrice;
            }

            public void setMinPrice(double MinPrice) {
                this.MinPrice = MinPrice;
            }

            public double getMaxPrice() {
                return MaxPrice;
            }

            public void setMaxPrice(double MaxPrice) {
                this.MaxPrice = MaxPrice;
            }
        }
    }

    /**
     * Category entry whose Child is typed Object, unlike FirstClassBean, where children are an
     * ArrayList of SecondClassBean. Callers must check its runtime type before casting.
     */
    public static class ClassifyListBean {

        private String Id;
        private String Name;
        private String Image;
        private Object Child;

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

        public Object getChild() {
            return Child;
        }

        public void setChild(Object Child) {
            this.Child = Child;
        }
    }

    /**
     * Small icon entry with the shared five-field shape, distinct from both the banner type and
     * the navigation type.
     */
    public static class SmallIconsListBean {

        private String AdsUrlId;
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

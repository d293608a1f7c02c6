/*
 * Groups a count with two lists, one of crowdfunding entries and one of banner entries, each list
 * holding a nested static class of plain fields. The outer class only stores and returns the list
 * references it is given, so callers share the same list objects and a null list stays null.
 * Nested entries keep raw values: timestamps as longs, amounts and progress as strings, and
 * several fields typed Object whose contents this code never inspects.
 */
package com.tortelin.baipin.bean;

import java.util.List;

public class CrowdfundingHomeBean {

    /**
     * Count is stored on its own and nothing here ties it to the list size, so a count of 40
     * beside a list of 10 entries is possible.
     */
    private int Count;
    private List<CrowdfundingViewListBean> CrowdfundingViewList;
    private List<BannerListBean> BannerList;

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public List<CrowdfundingViewListBean> getCrowdfundingViewList() {
        return CrowdfundingViewList;
    }

    public void setCrowdfundingViewList(List<CrowdfundingViewListBean> CrowdfundingViewList) {
        this.CrowdfundingViewList = CrowdfundingViewList;
    }

    public List<BannerListBean> getBannerList() {
        return BannerList;
    }

    public void setBannerList(List<BannerListBean> BannerList) {
        this.BannerList = BannerList;
    }

    /**
     * One crowdfunding entry in list form. Unlike CrowdfundingBean, it keeps progress as a String
     * and adds amounts, start and end times, ordering fields and a label.
     */
    public static class CrowdfundingViewListBean {

        private String CrowdfundingId;
        private String Name;
        private String Title;
        private String ViceTitle;
        private String PreviewUrl;
        /**
         * BannerUrls, BannerUrlsList, CrowdfundingDetails, CrowdfundingDetailsStr and UsedTime are
         * typed Object, so their runtime type depends entirely on whatever assigns them, and
         * callers must check it with instanceof before casting.
         */
        private Object BannerUrls;
        private Object BannerUrlsList;
        /**
         * Target and actual amounts are strings, so any arithmetic must parse them first. For
         * example, a ratio computed from "500" and "2000" gives 0.25 only after both are
         * converted, and a non-numeric string makes Double.parseDouble throw at that point, not
         * here.
         */
        private String TargetAmount;
        private String ActualAmount;
        /**
         * Start and end times are longs whose unit this class does not fix; an unset time reads 0.
         */
        private long StartTime;
        private long EndTime;
        private int StateFlag;
        /**
         * ListSort and RecommendIndex are stored as given; this class does no ordering with them.
         */
        private int ListSort;
        private int RecommendIndex;
        private Object CrowdfundingDetails;
        private Object CrowdfundingDetailsStr;
        /**
         * Progress and remaining time are kept as display strings, not numbers.
         */
        private String CrowdfundingProgress;
        private String RemainingTime;
        private Object UsedTime;
        private int TotalNumber;
        private int SaleState;
        /**
         * Label is an int with no meaning assigned here. Its setter assigns without
         * this-qualification, which works only because the parameter name is lowercase and so does
         * not shadow the field.
         */
        private int Label;

        public String getCrowdfundingId() {
            return CrowdfundingId;
        }

        public void setCrowdfundingId(String CrowdfundingId) {
            this.CrowdfundingId = CrowdfundingId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getViceTitle() {
            return ViceTitle;
        }

        public void setViceTitle(String ViceTitle) {
            this.ViceTitle = ViceTitle;
        }

        public String getPreviewUrl() {
            return PreviewUrl;
        }

        public void setPreviewUrl(String PreviewUrl) {
            this.PreviewUrl = PreviewUrl;
        }

        public Object getBannerUrls() {
            return BannerUrls;
        }

        public void setBannerUrls(Object BannerUrls) {
            this.BannerUrls = BannerUrls;
        }

        public Object getBannerUrlsList() {
            return BannerUrlsList;
        }

        public void setBannerUrlsList(Object BannerUrlsList) {
            this.BannerUrlsList = BannerUrlsList;
        }

        public String getTargetAmount() {
            return TargetAmount;
        }

        public void setTargetAmount(String TargetAmount) {
            this.TargetAmount = TargetAmount;
        }

        public String getActualAmount() {
            return ActualAmount;
        }

        public void setActualAmount(String ActualAmount) {
            this.ActualAmount = ActualAmount;
        }

        public long getStartTime() {
            return StartTime;
        }

        public void setStartTime(long StartTime) {
            this.StartTime = StartTime;
        }

        public long getEndTime() {
            return EndTime;
        }

        public void setEndTime(long EndTime) {
            this.EndTime = EndTime;
        }

        public int getStateFlag() {
            return StateFlag;
        }

        public void setStateFlag(int StateFlag) {
            this.StateFlag = StateFlag;
        }

        public int getListSort() {
            return ListSort;
        }

        public void setListSort(int ListSort) {
            this.ListSort = ListSort;
        }

        public int getRecommendIndex() {
            return RecommendIndex;
        }

        public void setRecommendIndex(int RecommendIndex) {
            this.RecommendIndex = RecommendIndex;
        }

        public Object getCrowdfundingDetails() {
            return CrowdfundingDetails;
        }

        public void setCrowdfundingDetails(Object CrowdfundingDetails) {
            this.CrowdfundingDetails = CrowdfundingDetails;
        }

        public Object getCrowdfundingDetailsStr() {
            return CrowdfundingDetailsStr;
        }

        public void setCrowdfundingDetailsStr(Object CrowdfundingDetailsStr) {
            this.CrowdfundingDetailsStr = CrowdfundingDetailsStr;
        }

        public String getCrowdfundingProgress() {
            return CrowdfundingProgress;
        }

        public void setCrowdfundingProgress(String CrowdfundingProgress) {
            this.CrowdfundingProgress = CrowdfundingProgress;
        }

        public String getRemainingTime() {
            return RemainingTime;
        }

        public void setRemainingTime(String RemainingTime) {
            this.RemainingTime = RemainingTime;
        }

        public Object getUsedTime() {
            return UsedTime;
        }

        public void setUsedTime(Object UsedTime) {
            this.UsedTime = UsedTime;
        }

        public int getTotalNumber() {
            return TotalNumber;
        }

        public void setTotalNumber(int TotalNumber) {
            this.TotalNumber = TotalNumber;
        }

        public int getSaleState() {
            return SaleState;
        }

        public void setSaleState(int SaleState) {
            this.SaleState = SaleState;
        }

        public int getLabel() {
            return Label;
        }

        public void setLabel(int label) {
            Label = label;
        }
    }

    /**
     * Banner entry with an id, a URL type int, a name, a target URL and a preview image URL. It
     * matches the fields of HomeDataBean.BannerListBean, but the two are separate types and cannot
     * be assigned to each other.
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
}

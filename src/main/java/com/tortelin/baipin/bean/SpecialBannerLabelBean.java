/*
 * Holds two lists side by side: a list of label entries and a list of strings. Each getter and
 * setter pair stores and returns the reference it is given, without copying or checking it.
 */
package com.tortelin.baipin.bean;

import java.util.List;

public class SpecialBannerLabelBean {


    /**
     * Null until set, because nothing here initialises it, so callers iterating it should check
     * first.
     */
    private List<SpecialActivitiesLabelLsitBean> SpecialActivitiesLabelLsit;
    private List<String> BannerList;

    public List<SpecialActivitiesLabelLsitBean> getSpecialActivitiesLabelLsit() {
        return SpecialActivitiesLabelLsit;
    }

    public void setSpecialActivitiesLabelLsit(List<SpecialActivitiesLabelLsitBean> SpecialActivitiesLabelLsit) {
        this.SpecialActivitiesLabelLsit = SpecialActivitiesLabelLsit;
    }

    public List<String> getBannerList() {
        return BannerList;
    }

    public void setBannerList(List<String> BannerList) {
        this.BannerList = BannerList;
    }

    /**
     * A static nested type, so entries can be built without an outer instance; each carries an id,
     * a name string and an int ShowNo.
     */
    public static class SpecialActivitiesLabelLsitBean {

        private String LabelId;
        private String Name;
        /**
         * A primitive int, so it reads 0 when never set rather than null.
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
}

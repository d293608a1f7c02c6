/*
 * Pairs an int Count with a list of activity entries, each entry holding three strings: an id, a
 * name and a preview URL. The accessors only store and return values, and Count is set apart from
 * the list, so nothing here ties it to the list's size.
 */
package com.tortelin.baipin.bean;

import java.util.List;

public class SpecialBean {

    /**
     * Independent of SpecialActivitiesList.size(): a Count of 10 with a list of 3 entries is
     * accepted as is.
     */
    private int Count;
    private List<SpecialActivitiesListBean> SpecialActivitiesList;

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public List<SpecialActivitiesListBean> getSpecialActivitiesList() {
        return SpecialActivitiesList;
    }

    public void setSpecialActivitiesList(List<SpecialActivitiesListBean> SpecialActivitiesList) {
        this.SpecialActivitiesList = SpecialActivitiesList;
    }

    /**
     * A static nested type, constructible on its own with no outer SpecialBean.
     */
    public static class SpecialActivitiesListBean {

        private String SpecialActivitiesId;
        private String SpecialActivitiesName;
        private String PreviewUrl;

        public String getSpecialActivitiesId() {
            return SpecialActivitiesId;
        }

        public void setSpecialActivitiesId(String SpecialActivitiesId) {
            this.SpecialActivitiesId = SpecialActivitiesId;
        }

        public String getSpecialActivitiesName() {
            return SpecialActivitiesName;
        }

        public void setSpecialActivitiesName(String SpecialActivitiesName) {
            this.SpecialActivitiesName = SpecialActivitiesName;
        }

        public String getPreviewUrl() {
            return PreviewUrl;
        }

        public void setPreviewUrl(String PreviewUrl) {
            this.PreviewUrl = PreviewUrl;
        }
    }
}

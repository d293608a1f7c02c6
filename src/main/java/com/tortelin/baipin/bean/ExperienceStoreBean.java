/*
 * Holds a count and a list of store entries, each with an id, a name, a preview image address, an
 * address, coordinates and a distance. Every value, including longitude, latitude and distance, is
 * kept as a string, so placing a store on a map or sorting by distance requires parsing first.
 * Accessors pass references and values straight through.
 */
package com.tortelin.baipin.bean;

import java.util.List;

public class ExperienceStoreBean {

    /**
     * Count is independent of the list; nothing here keeps the two equal.
     */
    private int Count;
    private List<ExperienceStoreListBean> ExperienceStoreList;

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public List<ExperienceStoreListBean> getExperienceStoreList() {
        return ExperienceStoreList;
    }

    public void setExperienceStoreList(List<ExperienceStoreListBean> ExperienceStoreList) {
        this.ExperienceStoreList = ExperienceStoreList;
    }

    public static class ExperienceStoreListBean {

        private String ExperienceStoreId;
        private String StoreName;
        private String PreviewUrl;
        private String Address;
        /**
         * Coordinates are strings, so they must be parsed, for example with Double.parseDouble,
         * before any calculation. A null field stays null.
         */
        private String Longitude;
        private String Latitude;
        /**
         * Distance is stored as a ready string; this class never derives it from the coordinates.
         */
        private String Distance;

        public String getExperienceStoreId() {
            return ExperienceStoreId;
        }

        public void setExperienceStoreId(String ExperienceStoreId) {
            this.ExperienceStoreId = ExperienceStoreId;
        }

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String StoreName) {
            this.StoreName = StoreName;
        }

        public String getPreviewUrl() {
            return PreviewUrl;
        }

        public void setPreviewUrl(String PreviewUrl) {
            this.PreviewUrl = PreviewUrl;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String Longitude) {
            this.Longitude = Longitude;
        }

        public String getLatitude() {

            return Latitude;
        }

        public void setLatitude(String Latitude) {
            this.Latitude = Latitude;
        }

        public String getDistance() {
            return Distance;
        }

        public void setDistance(String Distance) {
            this.Distance = Distance;
        }
    }
}

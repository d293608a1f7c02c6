/*
 * Holds an id and a name, set either through the two-argument constructor or through the setters.
 * The no-argument constructor leaves both fields null until the setters fill them.
 */
package com.tortelin.baipin.bean;

public class HotSearchTagBean {
    private String HotSearchId;

    public HotSearchTagBean(String hotSearchId, String name) {
        HotSearchId = hotSearchId;
        Name = name;
    }

    public HotSearchTagBean() {
    }

    private String Name;

    public String getHotSearchId() {
        return HotSearchId;
    }

    public void setHotSearchId(String HotSearchId) {
        this.HotSearchId = HotSearchId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}

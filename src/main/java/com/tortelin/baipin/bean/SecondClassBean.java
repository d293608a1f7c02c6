/*
 * Holds one second-level entry under a raw-material category: Id, Name, Image, an untyped Child
 * value and a select flag, each with plain accessors.
 */
package com.tortelin.baipin.bean;

/**
 * 原料分类下二级分类列表
 */
public class SecondClassBean {

    private String Id;
    private String Name;
    private String Image;
    /**
     * Typed as Object, so callers must check its runtime type before using it.
     */
    private Object Child;
    /**
     * Starts false and is kept with the category data, so a list of these beans can record which
     * entries are selected.
     */
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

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

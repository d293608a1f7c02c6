/*
 * Holds a list of top-level category entries, each with an id, name, image and child list of
 * SecondClassBean, plus a boolean select flag set through setSelect. Accessors return the same
 * list objects they were given.
 */
package com.tortelin.baipin.bean;

import java.util.ArrayList;
import java.util.List;

public class FirstClassBean {


    private List<GoodsCategorysBean> GoodsCategorys;

    public List<GoodsCategorysBean> getGoodsCategorys() {
        return GoodsCategorys;
    }

    public void setGoodsCategorys(List<GoodsCategorysBean> GoodsCategorys) {
        this.GoodsCategorys = GoodsCategorys;
    }

    public static class GoodsCategorysBean {
        /**
         * select defaults to false. Nothing here clears it on other entries, so keeping only one
         * category selected is left to the caller.
         */
        private boolean select;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        private String Id;
        private String Name;
        private String Image;
        /**
         * Child is declared as ArrayList rather than List, so setChild accepts only an ArrayList.
         */
        private ArrayList<SecondClassBean> Child;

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

        public ArrayList<SecondClassBean> getChild() {
            return Child;
        }

        public void setChild(ArrayList<SecondClassBean> Child) {
            this.Child = Child;
        }
    }
}

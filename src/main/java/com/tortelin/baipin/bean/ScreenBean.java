/*
 * Holds a two-level list of filter parameters. Each ParamViewApiListBean has a ParamId, ParamName
 * and ShowNo, plus a ChildrenList of ChildrenListBean entries with the same three fields. Both
 * levels carry an isSelect flag that starts false, and the top level also keeps listStr, an
 * ArrayList of Strings. All members are plain fields with accessors and no logic.
 */
package com.tortelin.baipin.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分标签数据类
 */
public class ScreenBean {

    private List<ParamViewApiListBean> ParamViewApiList;

    public List<ParamViewApiListBean> getParamViewApiList() {
        return ParamViewApiList;
    }

    public void setParamViewApiList(List<ParamViewApiListBean> ParamViewApiList) {
        this.ParamViewApiList = ParamViewApiList;
    }

    public static class ParamViewApiListBean {
        //默认不选中
        private boolean isSelect;
        //将列表数据Json为String类型数据
        private ArrayList<String> listStr;
        private int ParamId;
        private String ParamName;
        /**
         * ShowNo is an int stored as given; this class does not sort or order entries by it.
         */
        private int ShowNo;
        /**
         * Each child keeps its own isSelect flag, independent of the parent's, so setting one
         * never changes the other.
         */
        private List<ChildrenListBean> ChildrenList;

        /**
         * Returns the stored ArrayList reference itself, so changes made through it are seen by
         * this bean.
         */
        public ArrayList<String> getListStr() {
            return listStr;
        }

        public void setListStr(ArrayList<String> listStr) {
            this.listStr = listStr;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getParamId() {
            return ParamId;
        }

        public void setParamId(int ParamId) {
            this.ParamId = ParamId;
        }

        public String getParamName() {
            return ParamName;
        }

        public void setParamName(String ParamName) {
            this.ParamName = ParamName;
        }

        public int getShowNo() {
            return ShowNo;
        }

        public void setShowNo(int ShowNo) {
            this.ShowNo = ShowNo;
        }

        public List<ChildrenListBean> getChildrenList() {
            return ChildrenList;
        }

        public void setChildrenList(List<ChildrenListBean> ChildrenList) {
            this.ChildrenList = ChildrenList;
        }

        /**
         * Child option with the same ParamId, ParamName and ShowNo fields as its parent type, plus
         * its own selection flag.
         */
        public static class ChildrenListBean {
            //默认不选中
            private boolean isSelect;
            private int ParamId;
            private String ParamName;
            private int ShowNo;

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public int getParamId() {
                return ParamId;
            }

            public void setParamId(int ParamId) {
                this.ParamId = ParamId;
            }

            public String getParamName() {
                return ParamName;
            }

            public void setParamName(String ParamName) {
                this.ParamName = ParamName;
            }

            public int getShowNo() {
                return ShowNo;
            }

            public void setShowNo(int ShowNo) {
                this.ShowNo = ShowNo;
            }
        }
    }
}

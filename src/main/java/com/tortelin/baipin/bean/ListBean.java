/*
 * Holds one page of a paged list; the items are kept in the field List and read or replaced
 * through its getter and setter.
 */
package com.tortelin.baipin.bean;

import java.util.List;

/**
 * 分页列表数据
 */
public class ListBean<T> {

    private List<T> List;

    public List<T> getList() {
        return List;
    }

    public void setList(List<T> list) {
        List = list;
    }
}

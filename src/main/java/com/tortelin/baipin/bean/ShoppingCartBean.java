package com.tortelin.baipin.bean;

/**
 * 购物车数据类
 */
public class ShoppingCartBean {
}

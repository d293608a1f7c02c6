/*
 * Holds one product entry of a list fetched by classification id. Each value is a private field
 * with a plain getter and setter and no checks, so any value, including null, is stored as given.
 * Most fields are Strings, including both prices and the sale count, while Stock is an int, State
 * a boolean and BannerList an untyped Object.
 */
package com.tortelin.baipin.bean;

/**
 * 传入商品分类id获取的商品集合数据类
 */
public class ProductListBean {

    private String Id;
    private String Name;
    private String Synopsis;
    private String TypeId;
    private String ClassifyId;
    private String BrandName;
    private String Image;
    /**
     * Stock is a primitive int, so a value that was never set reads as 0 rather than null, unlike
     * SaleCount, which is kept as a String.
     */
    private int Stock;
    private String SaleCount;
    private String CommodityDetail;
    /**
     * OriginalPrice and ShopPrice are Strings, so any comparison or arithmetic on them must parse
     * them first; a null or non-numeric value fails at that parsing step, not here.
     */
    private String OriginalPrice;
    private String ShopPrice;
    /**
     * Typed as Object, so callers must check and cast whatever was stored before using it as a
     * list.
     */
    private Object BannerList;
    /**
     * Primitive boolean, so it reads false until it is set true.
     */
    private boolean State;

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

    public String getSynopsis() {
        return Synopsis;
    }

    public void setSynopsis(String Synopsis) {
        this.Synopsis = Synopsis;
    }

    public String getTypeId() {
        return TypeId;
    }

    public void setTypeId(String TypeId) {
        this.TypeId = TypeId;
    }

    public String getClassifyId() {
        return ClassifyId;
    }

    public void setClassifyId(String ClassifyId) {
        this.ClassifyId = ClassifyId;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String BrandName) {
        this.BrandName = BrandName;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public int getStock() {
        return Stock;
    }

    public void setStock(int Stock) {
        this.Stock = Stock;
    }

    public String getSaleCount() {
        return SaleCount;
    }

    public void setSaleCount(String SaleCount) {
        this.SaleCount = SaleCount;
    }

    public String getCommodityDetail() {
        return CommodityDetail;
    }

    public void setCommodityDetail(String CommodityDetail) {
        this.CommodityDetail = CommodityDetail;
    }

    public String getOriginalPrice() {
        return OriginalPrice;
    }

    public void setOriginalPrice(String OriginalPrice) {
        this.OriginalPrice = OriginalPrice;
    }

    public String getShopPrice() {
        return ShopPrice;
    }

    public void setShopPrice(String ShopPrice) {
        this.ShopPrice = ShopPrice;
    }

    public Object getBannerList() {
        return BannerList;
    }

    public void setBannerList(Object BannerList) {
        this.BannerList = BannerList;
    }

    public boolean isState() {
        return State;
    }

    public void setState(boolean State) {
        this.State = State;
    }
}

/*
 * A flat record of one collected item with the same field names as BrowseBean, but every field,
 * prices, Stock and Type included, is a String. Unset values read as null rather than 0. Callers
 * must parse the numeric ones themselves before doing arithmetic or comparisons.
 */
package com.tortelin.baipin.bean;

public class CollectionBean {

    private String Oid;
    private String Id;
    private String CrowdfundingId;
    private String Image;
    private String Name;
    /**
     * String prices compare as text, not numbers: "10" sorts before "9". Double.parseDouble throws
     * NullPointerException on null and NumberFormatException on non-numeric text.
     */
    private String MinPrice;
    private String MaxPrice;
    private String OriginalPrice;
    private String ShopPrice;
    /**
     * Here "0" and null are different states, unlike BrowseBean's int Stock, where both read as 0.
     */
    private String Stock;
    /**
     * A String here but an int in BrowseBean, so moving a value between the two needs
     * Integer.parseInt one way and String.valueOf the other.
     */
    private String Type;
    private String ActivitiesId;
    private String ActivitiesName;
    /**
     * Kept as raw text with no parsing or checking, like SaleState.
     */
    private String ActivitiesState;
    private String SaleState;

    public String getCrowdfundingId() {
        return CrowdfundingId;
    }

    public void setCrowdfundingId(String CrowdfundingId) {
        this.CrowdfundingId = CrowdfundingId;
    }

    public String getOid() {
        return Oid;
    }

    public void setOid(String Oid) {
        this.Oid = Oid;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getMinPrice() {
        return MinPrice;
    }

    public void setMinPrice(String MinPrice) {
        this.MinPrice = MinPrice;
    }

    public String getMaxPrice() {
        return MaxPrice;
    }

    public void setMaxPrice(String MaxPrice) {
        this.MaxPrice = MaxPrice;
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

    public String getStock() {
        return Stock;
    }

    public void setStock(String Stock) {
        this.Stock = Stock;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getActivitiesId() {
        return ActivitiesId;
    }

    public void setActivitiesId(String ActivitiesId) {
        this.ActivitiesId = ActivitiesId;
    }

    public String getActivitiesName() {
        return ActivitiesName;
    }

    public void setActivitiesName(String ActivitiesName) {
        this.ActivitiesName = ActivitiesName;
    }

    public String getActivitiesState() {
        return ActivitiesState;
    }

    public void setActivitiesState(String ActivitiesState) {
        this.ActivitiesState = ActivitiesState;
    }

    public String getSaleState() {
        return SaleState;
    }

    public void setSaleState(String SaleState) {
        this.SaleState = SaleState;
    }
}

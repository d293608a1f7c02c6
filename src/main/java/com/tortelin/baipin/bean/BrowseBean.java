/*
 * A flat record of one browsed item: ids, name, image, four prices, stock, type, and activity and
 * sale states, with plain accessors only. It has the same field names as CollectionBean, but here
 * the prices are double and Stock and Type are int. Unset numbers therefore read as 0 rather than
 * null, and a real zero cannot be told apart from a missing one.
 */
package com.tortelin.baipin.bean;

public class BrowseBean {

    private String Oid;
    private String Id;
    private String CrowdfundingId;
    private String Image;
    private String Name;
    /**
     * Doubles can carry binary rounding; for example, 0.1 + 0.2 gives 0.30000000000000004. Format
     * prices before display rather than printing raw sums.
     */
    private double MinPrice;
    private double MaxPrice;
    private double OriginalPrice;
    private double ShopPrice;
    /**
     * Reads 0 when unset, the same as a real zero stock.
     */
    private int Stock;
    private int Type;
    private String ActivitiesId;
    private String ActivitiesName;
    /**
     * The states are kept as plain strings, with no parsing or checking here.
     */
    private String ActivitiesState;
    private String SaleState;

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

    public String getCrowdfundingId() {
        return CrowdfundingId;
    }

    public void setCrowdfundingId(String CrowdfundingId) {
        this.CrowdfundingId = CrowdfundingId;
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

    public double getMinPrice() {
        return MinPrice;
    }

    public void setMinPrice(double MinPrice) {
        this.MinPrice = MinPrice;
    }

    public double getMaxPrice() {
        return MaxPrice;
    }

    public void setMaxPrice(double MaxPrice) {
        this.MaxPrice = MaxPrice;
    }

    public double getOriginalPrice() {
        return OriginalPrice;
    }

    public void setOriginalPrice(double OriginalPrice) {
        this.OriginalPrice = OriginalPrice;
    }

    public double getShopPrice() {
        return ShopPrice;
    }

    public void setShopPrice(double ShopPrice) {
        this.ShopPrice = ShopPrice;
    }

    public int getStock() {
        return Stock;
    }

    public void setStock(int Stock) {
        this.Stock = Stock;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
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

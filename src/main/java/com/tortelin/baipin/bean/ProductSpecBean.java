/*
 * Bundles the spec data for one product: a GoodsBean summary, the per-variant SingleGoodsListBean
 * entries, and SpecListBean groups, each listing selectable ItemListBean values. GoodsBean and
 * SingleGoodsListBean implement Parcelable, so they can be written to an Android Parcel. Each
 * writes its fields in a fixed order that its Parcel constructor reads back in the same order.
 * SpecListBean, ItemListBean and the outer class are not Parcelable and only hold data through
 * getters and setters.
 */
package com.tortelin.baipin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 获取商品规格数据类
 */
public class ProductSpecBean {

    private GoodsBean Goods;
    private List<SingleGoodsListBean> SingleGoodsList;
    private List<SpecListBean> SpecList;

    public GoodsBean getGoods() {
        return Goods;
    }

    public void setGoods(GoodsBean Goods) {
        this.Goods = Goods;
    }

    public List<SingleGoodsListBean> getSingleGoodsList() {
        return SingleGoodsList;
    }

    public void setSingleGoodsList(List<SingleGoodsListBean> SingleGoodsList) {
        this.SingleGoodsList = SingleGoodsList;
    }

    public List<SpecListBean> getSpecList() {
        return SpecList;
    }

    public void setSpecList(List<SpecListBean> SpecList) {
        this.SpecList = SpecList;
    }

    /**
     * Product summary with a single int Stock and a MinPrice and MaxPrice pair kept as Strings.
     */
    public static class GoodsBean implements Parcelable {

        private String Id;
        private String Name;
        private String Image;
        private int Stock;
        private String MinPrice;
        private String MaxPrice;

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

        public int getStock() {
            return Stock;
        }

        public void setStock(int Stock) {
            this.Stock = Stock;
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

        @Override
        public int describeContents() {
            // Returns 0 because none of the fields is a file descriptor; Parcel uses this value
            // only to flag such contents.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order Id, Name, Image, Stock, MinPrice, MaxPrice must match the reads in
            // GoodsBean(Parcel) exactly. Parcel values carry no names, so swapping two writes
            // would put, for example, Name into Id. Moving Stock would shift every later read,
            // because it is an int written among Strings.
            dest.writeString(this.Id);
            dest.writeString(this.Name);
            dest.writeString(this.Image);
            dest.writeInt(this.Stock);
            dest.writeString(this.MinPrice);
            dest.writeString(this.MaxPrice);
        }

        /**
         * No-arg constructor leaves every String null and Stock 0, for callers that fill the bean
         * through setters.
         */
        public GoodsBean() {
        }

        /**
         * Reads the fields by position in the same order writeToParcel wrote them.
         */
        protected GoodsBean(Parcel in) {
            this.Id = in.readString();
            this.Name = in.readString();
            this.Image = in.readString();
            this.Stock = in.readInt();
            this.MinPrice = in.readString();
            this.MaxPrice = in.readString();
        }

        /**
         * Android looks up this public static CREATOR field to rebuild GoodsBean objects from a
         * Parcel. newArray returns an array of the requested size with every slot null.
         */
        public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
            @Override
            public GoodsBean createFromParcel(Parcel source) {
                return new GoodsBean(source);
            }

            @Override
            public GoodsBean[] newArray(int size) {
                return new GoodsBean[size];
            }
        };
    }

    /**
     * One variant, with its own Strings for spec info, spec item ids and both prices, plus an int
     * Stock and an int UpperIntegral. Parcelable, so it can be written to a Parcel.
     */
    public static class SingleGoodsListBean implements Parcelable {

        private String SingleGoodsId;
        private String SpecInfo;
        private String SpecItemIds;
        private String OriginalPrice;
        private String ShopPrice;
        private int Stock;
        /**
         * Reuses the spec item type from CartProductBean, whose CREATOR is needed to read this
         * list back from a Parcel.
         */
        private List<CartProductBean.SpecItemViewListBean> SpecItemViewList;
        private int UpperIntegral;

        public String getSingleGoodsId() {
            return SingleGoodsId;
        }

        public void setSingleGoodsId(String SingleGoodsId) {
            this.SingleGoodsId = SingleGoodsId;
        }

        public String getSpecInfo() {
            return SpecInfo;
        }

        public void setSpecInfo(String SpecInfo) {
            this.SpecInfo = SpecInfo;
        }

        public String getSpecItemIds() {
            return SpecItemIds;
        }

        public void setSpecItemIds(String SpecItemIds) {
            this.SpecItemIds = SpecItemIds;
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

        public List<CartProductBean.SpecItemViewListBean> getSpecItemViewList() {
            return SpecItemViewList;
        }

        public void setSpecItemViewList(List<CartProductBean.SpecItemViewListBean> SpecItemViewList) {
            this.SpecItemViewList = SpecItemViewList;
        }

        public int getStock() {
            return Stock;
        }

        public void setStock(int Stock) {
            this.Stock = Stock;
        }

        /**
         * 积分
         */
        public int getUpperIntegral() {
            return UpperIntegral;
        }

        public void setUpperIntegral(int upperIntegral) {
            UpperIntegral = upperIntegral;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.SingleGoodsId);
            dest.writeString(this.SpecInfo);
            dest.writeString(this.SpecItemIds);
            dest.writeString(this.OriginalPrice);
            dest.writeString(this.ShopPrice);
            // The list is written before Stock and UpperIntegral, although the fields are declared
            // in another order, and the constructor mirrors this order. writeTypedList records a
            // null list as a length of -1, so createTypedArrayList returns null for it on the way
            // back.
            dest.writeTypedList(this.SpecItemViewList);
            dest.writeInt(this.Stock);
            dest.writeInt(this.UpperIntegral);
        }

        public SingleGoodsListBean() {
        }

        protected SingleGoodsListBean(Parcel in) {
            this.SingleGoodsId = in.readString();
            this.SpecInfo = in.readString();
            this.SpecItemIds = in.readString();
            this.OriginalPrice = in.readString();
            this.ShopPrice = in.readString();
            // Must stay between the ShopPrice read and the Stock read to match writeToParcel.
            // Reading it at another position, or with another CREATOR, misreads every following
            // value.
            this.SpecItemViewList = in.createTypedArrayList(CartProductBean.SpecItemViewListBean.CREATOR);
            this.Stock = in.readInt();
            this.UpperIntegral = in.readInt();
        }

        /**
         * Android uses this to recreate SingleGoodsListBean instances, for example when another
         * Parcelable reads a list of them with createTypedArrayList.
         */
        public static final Creator<SingleGoodsListBean> CREATOR = new Creator<SingleGoodsListBean>() {
            @Override
            public SingleGoodsListBean createFromParcel(Parcel source) {
                return new SingleGoodsListBean(source);
            }

            @Override
            public SingleGoodsListBean[] newArray(int size) {
                return new SingleGoodsListBean[size];
            }
        };
    }

    /**
     * One spec group, with a Name and the values that can be picked. It is not Parcelable, so it
     * cannot be written to a Parcel as it is.
     */
    public static class SpecListBean {

        private String Name;
        private List<ItemListBean> ItemList;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public List<ItemListBean> getItemList() {
            return ItemList;
        }

        public void setItemList(List<ItemListBean> ItemList) {
            this.ItemList = ItemList;
        }

        public static class ItemListBean {

            private String SpecItemId;
            private String SpecItemValue;
            /**
             * Starts true, so every item counts as in stock until setHaveStock(false) is called.
             * The accessors are named isHaveStock and setHaveStock rather than after the field.
             */
            private boolean IsHaveStock = true;

            public boolean isHaveStock() {
                return IsHaveStock;
            }

            public void setHaveStock(boolean haveStock) {
                IsHaveStock = haveStock;
            }

            public String getSpecItemId() {
                return SpecItemId;
            }

            public void setSpecItemId(String SpecItemId) {
                this.SpecItemId = SpecItemId;
            }

            public String getSpecItemValue() {
                return SpecItemValue;
            }

            public void setSpecItemValue(String SpecItemValue) {
                this.SpecItemValue = SpecItemValue;
            }
        }
    }
}

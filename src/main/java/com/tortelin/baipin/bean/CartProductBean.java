/*
 * Models one cart line: goods ids and name, a boxed price, quantity, stock, flags, a list of spec
 * name/value pairs, and two local flags, select and edit. The whole object, nested spec list
 * included, is Parcelable. writeToParcel and the Parcel constructor must visit the fields in the
 * same order, since Parcel data carries no field names. The nested SpecItemViewListBean repeats
 * the same write/read pairing for its two strings, and the outer class rebuilds it through that
 * class's CREATOR.
 */
package com.tortelin.baipin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CartProductBean implements Parcelable {


    /**
     * Kept in the bean next to the goods data and also written into the Parcel, so a parceled copy
     * keeps its ticked state.
     */
    private boolean select;//选择标志

    /**
     * Parceled the same way as select, and false by default.
     */
    private boolean edit;//编辑标志

    private String Id;
    private int Channel;
    private String SpecialActivitiesId;
    private String SpecialActivitiesName;
    private String GoodsId;
    private String GoodsUrl;
    private String GoodsName;
    private String SingleGoodsId;
    /**
     * A boxed Double rather than a double, so it can hold null; unboxing it into a double while it
     * is null throws NullPointerException.
     */
    private Double ShopPrice;
    /**
     * Quantity and Stock are separate ints, and nothing here keeps Quantity at or below Stock.
     */
    private int Quantity;
    private int Stock;
    private int StateFlag;
    private int UpperIntegral;
    /**
     * Null until set; the Parcel round trip keeps a null list as null.
     */
    private List<SpecItemViewListBean> SpecItemViewList;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public int getChannel() {
        return Channel;
    }

    public void setChannel(int Channel) {
        this.Channel = Channel;
    }

    public String getSpecialActivitiesId() {
        return SpecialActivitiesId;
    }

    public void setSpecialActivitiesId(String SpecialActivitiesId) {
        this.SpecialActivitiesId = SpecialActivitiesId;
    }

    public String getSpecialActivitiesName() {
        return SpecialActivitiesName;
    }

    public void setSpecialActivitiesName(String SpecialActivitiesName) {
        this.SpecialActivitiesName = SpecialActivitiesName;
    }

    public String getGoodsId() {
        return GoodsId;
    }

    public void setGoodsId(String GoodsId) {
        this.GoodsId = GoodsId;
    }

    public String getGoodsUrl() {
        return GoodsUrl;
    }

    public void setGoodsUrl(String GoodsUrl) {
        this.GoodsUrl = GoodsUrl;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String GoodsName) {
        this.GoodsName = GoodsName;
    }

    public String getSingleGoodsId() {
        return SingleGoodsId;
    }

    public void setSingleGoodsId(String SingleGoodsId) {
        this.SingleGoodsId = SingleGoodsId;
    }

    public Double getShopPrice() {
        return ShopPrice;
    }

    public void setShopPrice(Double ShopPrice) {
        this.ShopPrice = ShopPrice;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int Quantity) {
        this.Quantity = Quantity;
    }

    public int getStock() {
        return Stock;
    }

    public void setStock(int Stock) {
        this.Stock = Stock;
    }

    public int getStateFlag() {
        return StateFlag;
    }

    public void setStateFlag(int StateFlag) {
        this.StateFlag = StateFlag;
    }

    public int getUpperIntegral() {
        return UpperIntegral;
    }

    public void setUpperIntegral(int UpperIntegral) {
        this.UpperIntegral = UpperIntegral;
    }

    public List<SpecItemViewListBean> getSpecItemViewList() {
        return SpecItemViewList;
    }

    public void setSpecItemViewList(List<SpecItemViewListBean> SpecItemViewList) {
        this.SpecItemViewList = SpecItemViewList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the two flag bytes, then Id, Channel, the activity strings, the goods strings,
     * ShopPrice, the four ints and the spec list. The Parcel constructor reads in this exact
     * sequence, so any change to one side must be mirrored on the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, select true is written as byte 1 and read back with != 0 as true.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
        dest.writeByte(this.edit ? (byte) 1 : (byte) 0);
        dest.writeString(this.Id);
        dest.writeInt(this.Channel);
        dest.writeString(this.SpecialActivitiesId);
        dest.writeString(this.SpecialActivitiesName);
        dest.writeString(this.GoodsId);
        dest.writeString(this.GoodsUrl);
        dest.writeString(this.GoodsName);
        dest.writeString(this.SingleGoodsId);
        // writeValue writes a type tag before the value, which lets a null ShopPrice survive the
        // trip; writeDouble could not carry null.
        dest.writeValue(this.ShopPrice);
        dest.writeInt(this.Quantity);
        dest.writeInt(this.Stock);
        dest.writeInt(this.StateFlag);
        dest.writeInt(this.UpperIntegral);
        // Writes the size, then each element through its own writeToParcel. A null list is written
        // as a -1 size, which createTypedArrayList turns back into null.
        dest.writeTypedList(this.SpecItemViewList);
    }

    /**
     * Leaves both flags false, the strings, ShopPrice and the list null, and the ints 0.
     */
    public CartProductBean() {
    }

    protected CartProductBean(Parcel in) {
        this.select = in.readByte() != 0;
        this.edit = in.readByte() != 0;
        this.Id = in.readString();
        this.Channel = in.readInt();
        this.SpecialActivitiesId = in.readString();
        this.SpecialActivitiesName = in.readString();
        this.GoodsId = in.readString();
        this.GoodsUrl = in.readString();
        this.GoodsName = in.readString();
        this.SingleGoodsId = in.readString();
        // The cast matches the Double that writeValue stored. Double's class loader is enough
        // because Double is a platform class.
        this.ShopPrice = (Double) in.readValue(Double.class.getClassLoader());
        this.Quantity = in.readInt();
        this.Stock = in.readInt();
        this.StateFlag = in.readInt();
        this.UpperIntegral = in.readInt();
        // Builds a new ArrayList, using SpecItemViewListBean.CREATOR for each element, so the list
        // read back holds new objects.
        this.SpecItemViewList = in.createTypedArrayList(SpecItemViewListBean.CREATOR);
    }

    /**
     * Rebuilds instances from a Parcel through the Parcel constructor. newArray returns an array
     * of nulls of the given size.
     */
    public static final Creator<CartProductBean> CREATOR = new Creator<CartProductBean>() {
        @Override
        public CartProductBean createFromParcel(Parcel source) {
            return new CartProductBean(source);
        }

        @Override
        public CartProductBean[] newArray(int size) {
            return new CartProductBean[size];
        }
    };

    /**
     * A name/value pair for one chosen spec, parceled as two strings in a fixed order: SpecName,
     * then SpecValue.
     */
    public static class SpecItemViewListBean implements Parcelable {

        private String SpecName;
        private String SpecValue;

        public String getSpecName() {
            return SpecName;
        }

        public void setSpecName(String SpecName) {
            this.SpecName = SpecName;
        }

        public String getSpecValue() {
            return SpecValue;
        }

        public void setSpecValue(String SpecValue) {
            this.SpecValue = SpecValue;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.SpecName);
            dest.writeString(this.SpecValue);
        }

        public SpecItemViewListBean() {
        }

        /**
         * Reads in the order writeToParcel wrote; swapping these two lines would swap name and
         * value.
         */
        protected SpecItemViewListBean(Parcel in) {
            this.SpecName = in.readString();
            this.SpecValue = in.readString();
        }

        /**
         * createTypedArrayList in the outer Parcel constructor uses this to rebuild each element.
         */
        public static final Creator<SpecItemViewListBean> CREATOR = new Creator<SpecItemViewListBean>() {
            @Override
            public SpecItemViewListBean createFromParcel(Parcel source) {
                return new SpecItemViewListBean(source);
            }

            @Override
            public SpecItemViewListBean[] newArray(int size) {
                return new SpecItemViewListBean[size];
            }
        };
    }
}

/*
 * Carries one postal address with contact details and implements Parcelable, so it can be
 * flattened into a Parcel and rebuilt through CREATOR. writeToParcel and the Parcel constructor
 * visit the twelve fields in the same order. That shared order is what lands each read on the
 * right field, because the Parcel holds no field names. Province, City and District are kept
 * beside ProvinceName, CityName and DistrictName as separate values, and nothing here keeps them
 * in step.
 */
package com.tortelin.baipin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AddrBean implements Parcelable {

    private String AddressId;
    private String Address;
    private String Contact;
    private String Phone;
    private String Province;
    private String City;
    private String District;
    /**
     * Primitive, so it is false until set. Its accessors are named isDefault and setDefault rather
     * than following the field name.
     */
    private boolean IsDefault;
    private String ProvinceName;
    private String CityName;
    private String DistrictName;
    private String Code;

    public String getAddressId() {
        return AddressId;
    }

    public void setAddressId(String AddressId) {
        this.AddressId = AddressId;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getContact() {
        return Contact;
    }

    public void setContact(String Contact) {
        this.Contact = Contact;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String Province) {
        this.Province = Province;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String District) {
        this.District = District;
    }

    public boolean isDefault() {
        return IsDefault;
    }

    public void setDefault(boolean aDefault) {
        IsDefault = aDefault;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String ProvinceName) {
        this.ProvinceName = ProvinceName;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public String getDistrictName() {
        return DistrictName;
    }

    public void setDistrictName(String DistrictName) {
        this.DistrictName = DistrictName;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the Parcel constructor exactly. Inserting, removing or
     * reordering one write without the same change there shifts every later read onto the wrong
     * field. writeString carries null, so unset strings come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.AddressId);
        dest.writeString(this.Address);
        dest.writeString(this.Contact);
        dest.writeString(this.Phone);
        dest.writeString(this.Province);
        dest.writeString(this.City);
        dest.writeString(this.District);
        // The boolean goes out as one byte: 1 for true, 0 for false.
        dest.writeByte(this.IsDefault ? (byte) 1 : (byte) 0);
        dest.writeString(this.ProvinceName);
        dest.writeString(this.CityName);
        dest.writeString(this.DistrictName);
        dest.writeString(this.Code);
    }

    /**
     * Leaves every string null and IsDefault false. It is separate from the Parcel constructor,
     * which CREATOR calls.
     */
    public AddrBean() {
    }

    protected AddrBean(Parcel in) {
        this.AddressId = in.readString();
        this.Address = in.readString();
        this.Contact = in.readString();
        this.Phone = in.readString();
        this.Province = in.readString();
        this.City = in.readString();
        this.District = in.readString();
        // Any nonzero byte reads as true, so the 1 written above gives true and the 0 gives false.
        this.IsDefault = in.readByte() != 0;
        this.ProvinceName = in.readString();
        this.CityName = in.readString();
        this.DistrictName = in.readString();
        this.Code = in.readString();
    }

    /**
     * Rebuilds instances from a Parcel. createFromParcel delegates to the Parcel constructor, and
     * newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<AddrBean> CREATOR = new Parcelable.Creator<AddrBean>() {
        @Override
        public AddrBean createFromParcel(Parcel source) {
            return new AddrBean(source);
        }

        @Override
        public AddrBean[] newArray(int size) {
            return new AddrBean[size];
        }
    };
}

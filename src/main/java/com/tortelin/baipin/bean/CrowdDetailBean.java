/*
 * Describes a crowdfunding item: a sale-state string, a name, a picture URL and a list of species
 * entries. Each entry holds money amounts, inventory, a count, ids and a local selection flag. The
 * outer class is a plain holder and is not Parcelable; the Parcel imports serve only the nested
 * entry class. Entries can travel through a Parcel on their own, but the item as a whole cannot.
 * Each entry writes its fields in a fixed sequence, and its Parcel constructor reads them back in
 * that same sequence.
 */
package com.tortelin.baipin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CrowdDetailBean {

    /**
     * SaleState is a String here, while CrowdDetailParamBean keeps an int of the same name, so
     * values copied between the two need conversion.
     */
    private String SaleState;
    private String CrowdfundingName;
    private String PicUrl;
    /**
     * This stays null until set. The getter returns the same list object, so changes a caller
     * makes to it are visible through this bean.
     */
    private List<CrowdfundingSpeciesListBean> CrowdfundingSpeciesList;

    public String getSaleState() {
        return SaleState;
    }

    public void setSaleState(String SaleState) {
        this.SaleState = SaleState;
    }

    public String getCrowdfundingName() {
        return CrowdfundingName;
    }

    public void setCrowdfundingName(String CrowdfundingName) {
        this.CrowdfundingName = CrowdfundingName;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String PicUrl) {
        this.PicUrl = PicUrl;
    }

    public List<CrowdfundingSpeciesListBean> getCrowdfundingSpeciesList() {
        return CrowdfundingSpeciesList;
    }

    public void setCrowdfundingSpeciesList(List<CrowdfundingSpeciesListBean> CrowdfundingSpeciesList) {
        this.CrowdfundingSpeciesList = CrowdfundingSpeciesList;
    }


    /**
     * It is static so instances can be created without an enclosing CrowdDetailBean, which CREATOR
     * and newArray rely on.
     */
    public static class CrowdfundingSpeciesListBean implements Parcelable {

        private double BargainMoney;
        private String ReportIntro;
        private double Earnest;
        private String CrowdfundingSpeciesId;
        private double FinalPayment;
        private int Inventory;
        private int Number;
        private String CrowdfundingId;

        /**
         * This flag sits beside the data fields, starts as false and travels through the Parcel as
         * a single byte.
         */
        private boolean select;

        public String getCrowdfundingSpeciesId() {
            return CrowdfundingSpeciesId;
        }

        public void setCrowdfundingSpeciesId(String crowdfundingSpeciesId) {
            CrowdfundingSpeciesId = crowdfundingSpeciesId;
        }

        public double getEarnest() {
            return Earnest;
        }

        public void setEarnest(double earnest) {
            Earnest = earnest;
        }

        public double getFinalPayment() {
            return FinalPayment;
        }

        public void setFinalPayment(double finalPayment) {
            FinalPayment = finalPayment;
        }

        public String getReportIntro() {
            return ReportIntro;
        }

        public void setReportIntro(String reportIntro) {
            ReportIntro = reportIntro;
        }

        public int getNumber() {
            return Number;
        }

        public void setNumber(int number) {
            Number = number;
        }

        public String getCrowdfundingId() {
            return CrowdfundingId;
        }

        public void setCrowdfundingId(String crowdfundingId) {
            CrowdfundingId = crowdfundingId;
        }

        public int getInventory() {
            return Inventory;
        }

        public void setInventory(int inventory) {
            Inventory = inventory;
        }

        public double getBargainMoney() {
            return BargainMoney;
        }

        public void setBargainMoney(double bargainMoney) {
            BargainMoney = bargainMoney;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write sequence is id, earnest, final payment, intro, number, crowdfunding id,
            // inventory, bargain money, then select. It differs from the field declaration order,
            // so the reader follows this sequence, not the declarations.
            dest.writeString(this.CrowdfundingSpeciesId);
            dest.writeDouble(this.Earnest);
            dest.writeDouble(this.FinalPayment);
            dest.writeString(this.ReportIntro);
            dest.writeInt(this.Number);
            dest.writeString(this.CrowdfundingId);
            dest.writeInt(this.Inventory);
            dest.writeDouble(this.BargainMoney);
            // The boolean is encoded as one byte, 1 for true and 0 for false.
            dest.writeByte(this.select ? (byte) 1 : (byte) 0);
        }

        public CrowdfundingSpeciesListBean() {
        }

        protected CrowdfundingSpeciesListBean(Parcel in) {
            this.CrowdfundingSpeciesId = in.readString();
            this.Earnest = in.readDouble();
            this.FinalPayment = in.readDouble();
            this.ReportIntro = in.readString();
            this.Number = in.readInt();
            this.CrowdfundingId = in.readString();
            this.Inventory = in.readInt();
            this.BargainMoney = in.readDouble();
            // Any nonzero byte reads as true, so only a written 0 restores false.
            this.select = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        /**
         * The platform looks up this public static field by the exact name CREATOR to rebuild
         * entries from a Parcel.
         */
        public static final Creator<CrowdfundingSpeciesListBean> CREATOR = new Creator<CrowdfundingSpeciesListBean>() {
            @Override
            public CrowdfundingSpeciesListBean createFromParcel(Parcel source) {
                return new CrowdfundingSpeciesListBean(source);
            }

            @Override
            public CrowdfundingSpeciesListBean[] newArray(int size) {
                // Array slots start out null; the platform fills them one by one through
                // createFromParcel.
                return new CrowdfundingSpeciesListBean[size];
            }
        };
    }
}

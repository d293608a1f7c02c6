/*
 * Holds a user's profile: Weixin and Taobao ids and nicknames, user and member ids, phone and a
 * binding flag, birthday, an int MemberType, an int Vip, sex, an avatar and a token. Each field
 * has a getter and setter that store and return the value with no checks, so any String or object
 * field may be null. The avatar is a nested type holding three path strings.
 */
package com.tortelin.baipin.bean;

public class UserInfoBean {

    private String Weixinid;
    private String WeixinNickName;
    private String Taobaoid;
    private String TaobaoNickName;
    private String UserId;
    /**
     * A primitive boolean, so it reads false until set; its getter is named isBindTel, following
     * the bean convention for booleans.
     */
    private boolean BindTel;
    private String Phone;
    private String Birthday;
    /**
     * MemberType and Vip are ints that default to 0 when unset, and nothing here limits their
     * range.
     */
    private int MemberType;
    private String NickName;
    private String MemberId;
    private int Vip;
    private String Sex;
    private AvatarBean Avatar;
    private String Token;

    public String getWeixinid() {
        return Weixinid;
    }

    /**
     * Setters in this class differ in parameter case, and some assign without this., but each
     * stores its argument in the capitalised field.
     */
    public void setWeixinid(String weixinid) {
        Weixinid = weixinid;
    }

    public String getWeixinNickName() {
        return WeixinNickName;
    }

    public void setWeixinNickName(String weixinNickName) {
        WeixinNickName = weixinNickName;
    }

    public String getTaobaoid() {
        return Taobaoid;
    }

    public void setTaobaoid(String taobaoid) {
        Taobaoid = taobaoid;
    }

    public String getTaobaoNickName() {
        return TaobaoNickName;
    }

    public void setTaobaoNickName(String taobaoNickName) {
        TaobaoNickName = taobaoNickName;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public boolean isBindTel() {
        return BindTel;
    }

    public void setBindTel(boolean BindTel) {
        this.BindTel = BindTel;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String Birthday) {
        this.Birthday = Birthday;
    }

    public int getMemberType() {
        return MemberType;
    }

    public void setMemberType(int MemberType) {
        this.MemberType = MemberType;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String MemberId) {
        this.MemberId = MemberId;
    }

    public int getVip() {
        return Vip;
    }

    public void setVip(int Vip) {
        this.Vip = Vip;
    }

    public AvatarBean getAvatar() {
        return Avatar;
    }

    public void setAvatar(AvatarBean Avatar) {
        this.Avatar = Avatar;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    /**
     * A static nested type; an unset Avatar is null, so callers reading its thumbnails need to
     * check getAvatar() first.
     */
    public static class AvatarBean {

        private String SmallThumbnail;
        private String MediumThumbnail;
        private String RelativePath;

        public String getSmallThumbnail() {
            return SmallThumbnail;
        }

        public void setSmallThumbnail(String SmallThumbnail) {
            this.SmallThumbnail = SmallThumbnail;
        }

        public String getMediumThumbnail() {
            return MediumThumbnail;
        }

        public void setMediumThumbnail(String MediumThumbnail) {
            this.MediumThumbnail = MediumThumbnail;
        }

        public String getRelativePath() {
            return RelativePath;
        }

        public void setRelativePath(String RelativePath) {
            this.RelativePath = RelativePath;
        }
    }
}

/*
 * Holds a third-party account's openId, unionId, social type, nickname and avatar URL as an
 * Android Parcelable, so it can travel between components. The setters return the instance, so a
 * caller can build one in a single chained expression. writeToParcel and the Parcel constructor
 * must list the five fields in the same order.
 */
package com.zalvania.winecomment.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CThirdUserInfoParamVO implements Parcelable {
    private String openId;
    private String unionId;
    /**
     * Plain int with no range check; an unset value stays 0 and is parceled as 0.
     */
    private int socialType;
    private String nickName;
    private String headImgUrl;//头像

    public String getOpenId() {
        return openId;
    }

    public CThirdUserInfoParamVO setOpenId(String openId) {
        this.openId = openId;
        return this;
    }

    public String getUnionId() {
        return unionId;
    }

    public CThirdUserInfoParamVO setUnionId(String unionId) {
        this.unionId = unionId;
        return this;
    }

    public int getSocialType() {
        return socialType;
    }

    public CThirdUserInfoParamVO setSocialType(int socialType) {
        this.socialType = socialType;
        return this;
    }

    public String getNickName() {
        return nickName;
    }

    public CThirdUserInfoParamVO setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public CThirdUserInfoParamVO setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is openId, unionId, socialType, nickName, headImgUrl. Adding or reordering a
        // field here needs the same change in the Parcel constructor, or every later field is read
        // from the wrong slot.
        dest.writeString(this.openId);
        dest.writeString(this.unionId);
        dest.writeInt(this.socialType);
        dest.writeString(this.nickName);
        dest.writeString(this.headImgUrl);
    }

    public CThirdUserInfoParamVO() {
    }

    protected CThirdUserInfoParamVO(Parcel in) {
        this.openId = in.readString();
        this.unionId = in.readString();
        this.socialType = in.readInt();
        this.nickName = in.readString();
        this.headImgUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild instances. newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Creator<CThirdUserInfoParamVO> CREATOR = new Creator<CThirdUserInfoParamVO>() {
        public CThirdUserInfoParamVO createFromParcel(Parcel source) {
            return new CThirdUserInfoParamVO(source);
        }

        public CThirdUserInfoParamVO[] newArray(int size) {
            return new CThirdUserInfoParamVO[size];
        }
    };
}

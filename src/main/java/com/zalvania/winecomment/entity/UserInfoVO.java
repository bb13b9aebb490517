/*
 * Carries a signed-in user's profile between JSON, Android and the rest of the app. Gson fills the
 * fields through the no-argument constructor, using each @SerializedName key where one is given
 * and the field's own name otherwise. As a Parcelable, Android copies the object through a Parcel
 * with writeToParcel and reads it back with the protected Parcel constructor. Those two methods
 * must walk the fields in the same order and with the same types. Setters from setToken on return
 * this for chaining; the ones before it, such as setStaffId and setCustomerType, return void.
 * isHousekeeper is the only derived value and reads it from the customer type.
 */
package com.zalvania.winecomment.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserInfoVO implements Parcelable {

    @SerializedName("TOKEN")
    private String Token;
    @SerializedName("USERID")
    private long UserId;
    @SerializedName("REAL_NAME")
    private String Name;
    @SerializedName("HEADER_PHOTO")
    private String Head;
    @SerializedName("MOBILE")
    private String phone;

    @SerializedName("NICKNAME")
    private String Nickname;
    @SerializedName("GENDER")
    private String Gender;
    @SerializedName("EMAIL")
    private String Email;
    @SerializedName("MEMBERENDTIME")
    private String MemberEndTime;
    @SerializedName("CRM_CODE")
    private String MemberNo;
    @SerializedName("CRM_USER_LEVEL")
    private String MemberLevel;
    @SerializedName("MEMBERLEVELTEXT")
    private String MemberLevelText;
    /**
     * Intergral has no annotation, and neither do QQ and Webchat. Under Gson's default naming
     * their Java names are the JSON keys, so renaming any of these fields changes the key Gson
     * expects.
     */
    private long Intergral;
    @SerializedName("PROVINCEID")
    private String ProvinceId;
    @SerializedName("CITYID")
    private String CityId;
    @SerializedName("DISTRICTID")
    private String DistrictId;
    @SerializedName("PROVINCE")
    private String Province;
    @SerializedName("CITY")
    private String City;
    @SerializedName("DISTRICT")
    private String District;
    @SerializedName("AREA")
    private String Area;
    @SerializedName("DOB")
    private String Dob;
    private String QQ;
    private String Webchat;


    /**
     * If CUSTOMERTYPE is absent from the JSON, this int stays at 0.
     */
    @SerializedName("CUSTOMERTYPE")
    private int CustomerType;
    @SerializedName("STAFFID")
    private String StaffId;
    @SerializedName("STAFFUSERID")
    private String StaffUserid;
    /**
     * These upper-case fields have no annotation, so under default Gson naming their names are the
     * JSON keys. Their accessors keep the same spelling.
     */
    private String MY_HOUSEKEEPER_ID;
    private String QW_STAFFID;
    private String TOPICUSERID;
    private String ENCRYPTION_QRCODE;
    public String getMY_HOUSEKEEPER_ID() {
        return MY_HOUSEKEEPER_ID;
    }

    public void setMY_HOUSEKEEPER_ID(String MY_HOUSEKEEPER_ID) {
        this.MY_HOUSEKEEPER_ID = MY_HOUSEKEEPER_ID;
    }

    public String getQW_STAFFID() {
        return QW_STAFFID;
    }

    public void setQW_STAFFID(String QW_STAFFID) {
        this.QW_STAFFID = QW_STAFFID;
    }

    public String getTOPICUSERID() {
        return TOPICUSERID;
    }

    public void setTOPICUSERID(String TOPICUSERID) {
        this.TOPICUSERID = TOPICUSERID;
    }

    public String getENCRYPTION_QRCODE() {
        return ENCRYPTION_QRCODE;
    }

    public void setENCRYPTION_QRCODE(String ENCRYPTION_QRCODE) {
        this.ENCRYPTION_QRCODE = ENCRYPTION_QRCODE;
    }
    public String getStaffId() {
        return StaffId;
    }

    public void setStaffId(String staffId) {
        StaffId = staffId;
    }
    public String getStaffUserid() {
        return StaffUserid;
    }

    public void setStaffUserid(String staffUserid) {
        StaffUserid = staffUserid;
    }


    // Customer type 2 marks a housekeeper account
    public boolean isHousekeeper(){
        // Plain int comparison: a customer type of 2 gives true. Any other value gives false,
        // including 0, which a missing CUSTOMERTYPE key leaves behind.
        return this.getCustomerType()==2;
    }

    public int getCustomerType() {
        return CustomerType;
    }

    public void setCustomerType(int customerType) {
        CustomerType = customerType;
    }


    public String getToken() {
        return Token;
    }

    /**
     * From here on every setter returns this, so calls chain, as in new
     * UserInfoVO().setToken(t).setUserId(id).
     */
    public UserInfoVO setToken(String token) {
        Token = token;
        return this;
    }

    /**
     * loginType has no annotation, so it is set through setLoginType or read from a JSON key named
     * loginType under default Gson naming. In the Parcel it is the second value, right after
     * Token.
     */
    private int loginType;

    public int getLoginType() {
        return loginType;
    }

    public UserInfoVO setLoginType(int loginType) {
        this.loginType = loginType;
        return this;
    }

    public long getUserId() {
        return UserId;
    }

    public UserInfoVO setUserId(long userId) {
        UserId = userId;
        return this;
    }

    public String getNickname() {
        return Nickname;
    }

    public UserInfoVO setNickname(String nickname) {
        Nickname = nickname;
        return this;
    }

    public String getHead() {
        return Head;
    }

    public UserInfoVO setHead(String head) {
        Head = head;
        return this;
    }

    public String getName() {
        return Name;
    }

    public UserInfoVO setName(String name) {
        Name = name;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public UserInfoVO setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getGender() {
        return Gender;
    }

    public UserInfoVO setGender(String gender) {
        Gender = gender;
        return this;
    }

    public String getEmail() {
        return Email;
    }

    public UserInfoVO setEmail(String email) {
        Email = email;
        return this;
    }

    public String getMemberEndTime() {
        return MemberEndTime;
    }

    public UserInfoVO setMemberEndTime(String memberEndTime) {
        MemberEndTime = memberEndTime;
        return this;
    }

    public String getMemberNo() {
        return MemberNo;
    }

    public UserInfoVO setMemberNo(String memberNo) {
        MemberNo = memberNo;
        return this;
    }

    public String getMemberLevel() {
        return MemberLevel;
    }

    public UserInfoVO setMemberLevel(String memberLevel) {
        MemberLevel = memberLevel;
        return this;
    }

    public String getMemberLevelText() {
        return MemberLevelText;
    }

    public UserInfoVO setMemberLevelText(String memberLevelText) {
        MemberLevelText = memberLevelText;
        return this;
    }

    public long getIntergral() {
        return Intergral;
    }

    public UserInfoVO setIntergral(long intergral) {
        Intergral = intergral;
        return this;
    }

    public String getProvince() {
        return Province;
    }

    public UserInfoVO setProvince(String province) {
        Province = province;
        return this;
    }

    public String getCity() {
        return City;
    }

    public UserInfoVO setCity(String city) {
        City = city;
        return this;
    }

    public String getDistrict() {
        return District;
    }

    public UserInfoVO setDistrict(String district) {
        District = district;
        return this;
    }

    public String getProvinceId() {
        return ProvinceId;
    }

    public UserInfoVO setProvinceId(String provinceId) {
        ProvinceId = provinceId;
        return this;
    }

    public String getCityId() {
        return CityId;
    }

    public UserInfoVO setCityId(String cityId) {
        CityId = cityId;
        return this;
    }

    public String getDistrictId() {
        return DistrictId;
    }

    public UserInfoVO setDistrictId(String districtId) {
        DistrictId = districtId;
        return this;
    }

    public String getArea() {
        return Area;
    }

    public UserInfoVO setArea(String area) {
        Area = area;
        return this;
    }

    public String getDob() {
        return Dob;
    }

    public UserInfoVO setDob(String dob) {
        Dob = dob;
        return this;
    }

    public String getQQ() {
        return QQ;
    }

    public UserInfoVO setQQ(String QQ) {
        this.QQ = QQ;
        return this;
    }

    public String getWebchat() {
        return Webchat;
    }

    public UserInfoVO setWebchat(String webchat) {
        Webchat = webchat;
        return this;
    }

    /**
     * This constructor is needed because declaring the Parcel constructor removes the implicit
     * default one. Gson can create instances through it, and a new object starts with every
     * reference field null and every number 0.
     */
    public UserInfoVO() {
    }

    @Override
    public String toString() {
        // Fields print here in a different order from the Parcel layout, so this method is no
        // guide to writeToParcel. CustomerType, UserId, loginType and Intergral print unquoted as
        // numbers.
        return "UserInfoVO{" +
                "Token='" + Token + '\'' +
                ", UserId=" + UserId +
                ", Name='" + Name + '\'' +
                ", Head='" + Head + '\'' +
                ", phone='" + phone + '\'' +
                ", Nickname='" + Nickname + '\'' +
                ", Gender='" + Gender + '\'' +
                ", Email='" + Email + '\'' +
                ", MemberNo='" + MemberNo + '\'' +
                ", MemberLevel='" + MemberLevel + '\'' +
                ", MemberLevelText='" + MemberLevelText + '\'' +
                ", MemberEndTime='" + MemberEndTime + '\'' +
                ", ProvinceId='" + ProvinceId + '\'' +
                ", CityId='" + CityId + '\'' +
                ", DistrictId='" + DistrictId + '\'' +
                ", Province='" + Province + '\'' +
                ", City='" + City + '\'' +
                ", District='" + District + '\'' +
                ", Area='" + Area + '\'' +
                ", Dob='" + Dob + '\'' +
                ", CustomerType=" + CustomerType +
                ", StaffID='" + StaffId + '\'' +
                ", StaffUserid='" + StaffUserid + '\'' +
                ", MY_HOUSEKEEPER_ID='" + MY_HOUSEKEEPER_ID + '\'' +
                ", QW_STAFFID='" + QW_STAFFID + '\'' +
                ", TOPICUSERID='" + TOPICUSERID + '\'' +
                ", ENCRYPTION_QRCODE='" + ENCRYPTION_QRCODE + '\'' +
                ", loginType=" + loginType +
                ", Intergral=" + Intergral +
                ", QQ='" + QQ + '\'' +
                ", Webchat='" + Webchat + '\'' +
                '}';
    }

    /**
     * 实现如何解析获取对象
     */
    public static final Parcelable.Creator<UserInfoVO> CREATOR = new Creator<UserInfoVO>() {
        @Override
        public UserInfoVO createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which reads the values back in the order
            // writeToParcel wrote them.
            return new UserInfoVO(source);
        }

        @Override
        public UserInfoVO[] newArray(int size) {
            // Used when Android needs an array of this type; every slot starts null.
            return new UserInfoVO[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors or other special objects are among the written values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a contract with UserInfoVO(Parcel). A Parcel stores no field names,
        // so adding, removing or moving one write without the same change in the reader shifts
        // every later value. For example, dropping the Nickname write would make the reader put
        // Head's string into Nickname.
        dest.writeString(this.Token);
        dest.writeInt(this.loginType);
        dest.writeLong(this.UserId);
        dest.writeString(this.Nickname);
        dest.writeString(this.Head);
        dest.writeString(this.Name);
        dest.writeString(this.phone);
        dest.writeString(this.Gender);
        dest.writeString(this.Email);
        dest.writeString(this.MemberEndTime);
        dest.writeString(this.MemberNo);
        dest.writeString(this.MemberLevel);
        dest.writeString(this.MemberLevelText);
        // Intergral is written as a long and read with readLong. Writing it with writeInt would
        // misalign every string after it.
        dest.writeLong(this.Intergral);
        dest.writeString(this.Province);
        dest.writeString(this.City);
        dest.writeString(this.District);
        dest.writeString(this.ProvinceId);
        dest.writeString(this.CityId);
        dest.writeString(this.DistrictId);
        dest.writeString(this.Area);
        dest.writeString(this.Dob);
        dest.writeString(this.QQ);
        dest.writeString(this.Webchat);
        // CustomerType follows the contact strings, and the reader takes it with readInt at the
        // same position.
        dest.writeInt(this.CustomerType);
        dest.writeString(this.StaffId);
        dest.writeString(this.StaffUserid);
        dest.writeString(this.MY_HOUSEKEEPER_ID);
        dest.writeString(this.QW_STAFFID);
        dest.writeString(this.TOPICUSERID);
        // This is the last value written. A new field belongs after it here and after the matching
        // read at the end of the Parcel constructor.
        dest.writeString(this.ENCRYPTION_QRCODE);


    }

    /**
     * Rebuilds the object by reading values in exactly the order writeToParcel wrote them.
     * readString returns null wherever a null was written, so null fields survive the round trip.
     */
    protected UserInfoVO(Parcel in) {
        this.Token = in.readString();
        this.loginType = in.readInt();
        this.UserId = in.readLong();
        this.Nickname = in.readString();
        this.Head = in.readString();
        this.Name = in.readString();
        this.phone = in.readString();
        this.Gender = in.readString();
        this.Email = in.readString();
        this.MemberEndTime = in.readString();
        this.MemberNo = in.readString();
        this.MemberLevel = in.readString();
        this.MemberLevelText = in.readString();
        // This readLong pairs with writeLong for Intergral. The two must match in type as well as
        // position.
        this.Intergral = in.readLong();
        this.Province = in.readString();
        this.City = in.readString();
        this.District = in.readString();
        this.ProvinceId = in.readString();
        this.CityId = in.readString();
        this.DistrictId = in.readString();
        this.Area = in.readString();
        this.Dob = in.readString();
        this.QQ = in.readString();
        this.Webchat = in.readString();
        // readInt here matches writeInt for CustomerType, so isHousekeeper gives the same answer
        // after the copy.
        this.CustomerType = in.readInt();
        this.StaffId = in.readString();
        this.StaffUserid = in.readString();
        this.MY_HOUSEKEEPER_ID = in.readString();
        this.QW_STAFFID = in.readString();
        this.TOPICUSERID = in.readString();
        this.ENCRYPTION_QRCODE = in.readString();

    }
}

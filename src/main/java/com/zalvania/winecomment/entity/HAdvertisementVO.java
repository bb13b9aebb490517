/*
 * Describes one advertisement or content item: titles, image and video links, linked series, news
 * and channel ids, display size and share metadata. Gson fills it from JSON and it moves between
 * Android components as a Parcelable. Gson matches JSON keys to field names, except where
 * @SerializedName gives another key. writeToParcel and the Parcel constructor form a pair that
 * must move the same 39 values in the same order, because a mismatch shifts every later field.
 * getChannel_id trims a decimal suffix and stores the trimmed value back in the field.
 */
package com.zalvania.winecomment.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HAdvertisementVO implements Parcelable {

    private String id;
    private String title;
    private String content;
    private String type;
    private String theClient;
    private String linkurl;
    private String imgPath;// 基础图片路径
    private String type_selected;

    /**
     * The only long field, defaulting to 0. It is parceled with writeLong/readLong and does not
     * appear in toString.
     */
    private long current_time;
    private String createTime;
    private String secondlyTitle;
    private String jumpType;

    private String objectId;
    private String objectName;
    private String series_id;
    private String seriesName;
    private String consulta_id;
    private String news_id;
    private String silent_video_url;
    private String audio_video_url;
    private String video_cover_img;
    private String video_cover_img2;
    private String channel_id;
    /**
     * Gson reads the JSON key channel_id_2 into category_code, so the Java name and the wire name
     * differ. Renaming the field leaves the key unchanged, but editing the annotation changes
     * which key is read.
     */
    @SerializedName("channel_id_2")
    private String category_code;
    /**
     * The JSON key category_codess fills product_type_code. A key literally named
     * product_type_code is not mapped to this field.
     */
    @SerializedName("category_codess")
    private String product_type_code;

    private String app_type;
    private String app_data;


    /**
     * Width and height are kept as numeric strings and start as "0" only for objects built by the
     * no-arg constructor. The Parcel constructor replaces them with whatever was written, which
     * may be null.
     */
    private String width = "0";
    private String height = "0";
    /**
     * Starts false and is parceled as a single byte, 1 for true and 0 for false.
     */
    private boolean isSizeReady = false;
    private String video_img;
    private String video_url;
    private String video_time;//视频时长


    //----------------------------分享参数----------------------------
    private String share_h5url;//分享路径
    private String share_qrcode;//二维码图
    private String share_miniprogurl;
    private String share_image;//分享图片
    private String share_title;//分享标题
    private String share_desc;//分享描述


    /**
     * Leaves every field null except width and height ("0"), isSizeReady (false) and current_time
     * (0).
     */
    public HAdvertisementVO() {
    }


    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel, reading values positionally in
     * exactly that method's order. It is reached through CREATOR.
     */
    protected HAdvertisementVO(Parcel in) {
        this.id = in.readString();
        this.createTime = in.readString();
        this.title = in.readString();
        this.secondlyTitle = in.readString();
        this.imgPath = in.readString();
        this.jumpType = in.readString();
        this.type_selected = in.readString();
        this.content = in.readString();
        this.linkurl = in.readString();
        this.objectId = in.readString();
        this.objectName = in.readString();
        this.theClient = in.readString();
        this.type = in.readString();
        this.series_id = in.readString();
        this.seriesName = in.readString();
        this.consulta_id = in.readString();
        this.news_id = in.readString();
        this.silent_video_url = in.readString();
        this.audio_video_url = in.readString();
        this.video_cover_img = in.readString();
        this.video_cover_img2 = in.readString();
        this.channel_id = in.readString();
        this.category_code = in.readString();
        this.product_type_code = in.readString();
        this.app_type = in.readString();
        this.app_data = in.readString();
        this.width = in.readString();
        this.height = in.readString();
        // Any nonzero byte counts as true, which matches the 1 or 0 written for isSizeReady.
        this.isSizeReady = in.readByte() != 0;
        this.video_img = in.readString();
        this.video_url = in.readString();
        this.video_time = in.readString();
        // Read with readLong at this position because writeToParcel writes current_time with
        // writeLong right after video_time. Reading a string here would misalign all six share
        // fields that follow.
        this.current_time = in.readLong();
        this.share_h5url = in.readString();
        this.share_qrcode = in.readString();
        this.share_miniprogurl = in.readString();
        this.share_image = in.readString();
        this.share_title = in.readString();
        this.share_desc = in.readString();
    }

    /**
     * The share_* setters, like setType_selected, setCurrent_time and setSizeReady, return void,
     * so they cannot be chained with the fluent setters that return this.
     */
    public String getShare_h5url() {
        return share_h5url;
    }

    public void setShare_h5url(String share_h5url) {
        this.share_h5url = share_h5url;
    }

    public String getShare_qrcode() {
        return share_qrcode;
    }

    public void setShare_qrcode(String share_qrcode) {
        this.share_qrcode = share_qrcode;
    }

    public String getShare_miniprogurl() {
        return share_miniprogurl;
    }

    public void setShare_miniprogurl(String share_miniprogurl) {
        this.share_miniprogurl = share_miniprogurl;
    }

    public String getShare_image() {
        return share_image;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public String getType_selected() {
        return type_selected;
    }

    public void setType_selected(String type_selected) {
        this.type_selected = type_selected;
    }

    public long getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(long current_time) {
        this.current_time = current_time;
    }

    public String getVideo_img() {
        return video_img;
    }

    /**
     * From here on the setters return this, allowing a whole object to be built in one expression,
     * as in new HAdvertisementVO().setId(id).setTitle(t).
     */
    public HAdvertisementVO setVideo_img(String video_img) {
        this.video_img = video_img;
        return this;
    }

    public String getVideo_url() {
        return video_url;
    }

    public HAdvertisementVO setVideo_url(String video_url) {
        this.video_url = video_url;
        return this;
    }

    public String getVideo_time() {
        return video_time;
    }

    public HAdvertisementVO setVideo_time(String video_time) {
        this.video_time = video_time;
        return this;
    }

    /**
     * The accessor names drop the is prefix, while Gson keys on the field name isSizeReady.
     */
    public boolean isSizeReady() {
        return isSizeReady;
    }

    public void setSizeReady(boolean sizeReady) {
        isSizeReady = sizeReady;
    }

    public String getWidth() {
        return width;
    }

    public HAdvertisementVO setWidth(String width) {
        this.width = width;
        return this;
    }

    public String getHeight() {
        return height;
    }

    public HAdvertisementVO setHeight(String height) {
        this.height = height;
        return this;
    }

    public String getId() {
        return id;
    }

    public HAdvertisementVO setId(String id) {
        this.id = id;
        return this;
    }

    public String getCreateTime() {
        return createTime;
    }

    public HAdvertisementVO setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public HAdvertisementVO setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getSecondlyTitle() {
        return secondlyTitle;
    }

    public HAdvertisementVO setSecondlyTitle(String secondlyTitle) {
        this.secondlyTitle = secondlyTitle;
        return this;
    }

    public String getImgPath() {
        return imgPath;
    }

    public HAdvertisementVO setImgPath(String imgPath) {
        this.imgPath = imgPath;
        return this;
    }

    public String getJumpType() {
        return jumpType;
    }

    public HAdvertisementVO setJumpType(String jumpType) {
        this.jumpType = jumpType;
        return this;
    }

    public String getContent() {
        return content;
    }

    public HAdvertisementVO setContent(String content) {
        this.content = content;
        return this;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public HAdvertisementVO setLinkurl(String linkurl) {
        this.linkurl = linkurl;
        return this;
    }

    public String getObjectId() {
        return objectId;
    }

    public HAdvertisementVO setObjectId(String objectId) {
        this.objectId = objectId;
        return this;
    }

    public String getObjectName() {
        return objectName;
    }

    public HAdvertisementVO setObjectName(String objectName) {
        this.objectName = objectName;
        return this;
    }

    public String getTheClient() {
        return theClient;
    }

    public HAdvertisementVO setTheClient(String theClient) {
        this.theClient = theClient;
        return this;
    }

    public String getType() {
        return type;
    }

    public HAdvertisementVO setType(String type) {
        this.type = type;
        return this;
    }

    public String getSeries_id() {
        return series_id;
    }

    public HAdvertisementVO setSeries_id(String series_id) {
        this.series_id = series_id;
        return this;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public HAdvertisementVO setSeriesName(String seriesName) {
        this.seriesName = seriesName;
        return this;
    }

    public String getConsulta_id() {
        return consulta_id;
    }

    public HAdvertisementVO setConsulta_id(String consulta_id) {
        this.consulta_id = consulta_id;
        return this;
    }

    public String getNews_id() {
        return news_id;
    }

    public HAdvertisementVO setNews_id(String news_id) {
        this.news_id = news_id;
        return this;
    }

    public String getSilent_video_url() {
        return silent_video_url;
    }

    public HAdvertisementVO setSilent_video_url(String silent_video_url) {
        this.silent_video_url = silent_video_url;
        return this;
    }

    public String getAudio_video_url() {
        return audio_video_url;
    }

    public HAdvertisementVO setAudio_video_url(String audio_video_url) {
        this.audio_video_url = audio_video_url;
        return this;
    }

    public String getVideo_cover_img() {
        return video_cover_img;
    }

    public HAdvertisementVO setVideo_cover_img(String video_cover_img) {
        this.video_cover_img = video_cover_img;
        return this;
    }

    public String getVideo_cover_img2() {
        return video_cover_img2;
    }

    public HAdvertisementVO setVideo_cover_img2(String video_cover_img2) {
        this.video_cover_img2 = video_cover_img2;
        return this;
    }

    /**
     * Cuts the value at its first dot and writes the result back into the field. A channel id
     * delivered as "12.0" becomes "12" for this and every later call, and ".5" becomes the empty
     * string. A value without a dot, or null, passes through unchanged.
     */
    public String getChannel_id() {
        if (channel_id != null && channel_id.contains(".")) {
            // Because the trimmed value replaces the field, writeToParcel and toString show the
            // trimmed form only after this getter has run once; before that they carry the raw
            // string.
            channel_id = channel_id.substring(0, channel_id.indexOf("."));
        }
        return channel_id;
    }

    public HAdvertisementVO setChannel_id(String channel_id) {
        this.channel_id = channel_id;
        return this;
    }

    public String getCategory_code() {
        return category_code;
    }

    public HAdvertisementVO setCategory_code(String category_code) {
        this.category_code = category_code;
        return this;
    }

    public String getProduct_type_code() {
        return product_type_code;
    }

    public HAdvertisementVO setProduct_type_code(String product_type_code) {
        this.product_type_code = product_type_code;
        return this;
    }

    public String getApp_type() {
        return app_type;
    }

    public HAdvertisementVO setApp_type(String app_type) {
        this.app_type = app_type;
        return this;
    }

    public String getApp_data() {
        return app_data;
    }

    public HAdvertisementVO setApp_data(String app_data) {
        this.app_data = app_data;
        return this;
    }

    /**
     * Lists most fields for logging but omits type_selected, current_time, video_img, video_url,
     * video_time and all share fields, so objects differing only there print alike. channel_id is
     * read from the field directly, not through the trimming getter.
     */
    @Override
    public String toString() {
        return "HAdvertisementVO{" +
                "id='" + id + '\'' +
                ", createTime='" + createTime + '\'' +
                ", title='" + title + '\'' +
                ", secondlyTitle='" + secondlyTitle + '\'' +
                ", imgPath='" + imgPath + '\'' +
                ", jumpType='" + jumpType + '\'' +
                ", content='" + content + '\'' +
                ", linkurl='" + linkurl + '\'' +
                ", objectId='" + objectId + '\'' +
                ", objectName='" + objectName + '\'' +
                ", theClient='" + theClient + '\'' +
                ", type='" + type + '\'' +
                ", series_id='" + series_id + '\'' +
                ", seriesName='" + seriesName + '\'' +
                ", consulta_id='" + consulta_id + '\'' +
                ", news_id='" + news_id + '\'' +
                ", silent_video_url='" + silent_video_url + '\'' +
                ", audio_video_url='" + audio_video_url + '\'' +
                ", video_cover_img='" + video_cover_img + '\'' +
                ", video_cover_img2='" + video_cover_img2 + '\'' +
                ", channel_id='" + channel_id + '\'' +
                ", category_code='" + category_code + '\'' +
                ", product_type_code='" + product_type_code + '\'' +
                ", app_type='" + app_type + '\'' +
                ", app_data='" + app_data + '\'' +
                ", width='" + width + '\'' +
                ", height='" + height + '\'' +
                ", isSizeReady=" + isSizeReady +
                '}';
    }


    /**
     * Writes 39 values in a fixed order: 28 strings, the isSizeReady byte, three video strings,
     * the current_time long and six share strings. The Parcel constructor reads them back
     * positionally, so any field added or moved here must be mirrored there at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.createTime);
        dest.writeString(this.title);
        dest.writeString(this.secondlyTitle);
        dest.writeString(this.imgPath);
        dest.writeString(this.jumpType);
        dest.writeString(this.type_selected);
        dest.writeString(this.content);
        dest.writeString(this.linkurl);
        dest.writeString(this.objectId);
        dest.writeString(this.objectName);
        dest.writeString(this.theClient);
        dest.writeString(this.type);
        dest.writeString(this.series_id);
        dest.writeString(this.seriesName);
        dest.writeString(this.consulta_id);
        dest.writeString(this.news_id);
        dest.writeString(this.silent_video_url);
        dest.writeString(this.audio_video_url);
        dest.writeString(this.video_cover_img);
        dest.writeString(this.video_cover_img2);
        dest.writeString(this.channel_id);
        dest.writeString(this.category_code);
        dest.writeString(this.product_type_code);
        dest.writeString(this.app_type);
        dest.writeString(this.app_data);
        dest.writeString(this.width);
        dest.writeString(this.height);
        dest.writeByte(this.isSizeReady ? (byte) 1 : (byte) 0);
        dest.writeString(this.video_img);
        dest.writeString(this.video_url);
        dest.writeString(this.video_time);
        dest.writeLong(this.current_time);
        dest.writeString(this.share_h5url);
        dest.writeString(this.share_qrcode);
        dest.writeString(this.share_miniprogurl);
        dest.writeString(this.share_image);
        dest.writeString(this.share_title);
        dest.writeString(this.share_desc);
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR by name when unparceling, so its name and type
     * must stay as they are. newArray returns an array of nulls for the framework to fill.
     */
    public static final Creator<HAdvertisementVO> CREATOR = new Creator<HAdvertisementVO>() {
        @Override
        public HAdvertisementVO createFromParcel(Parcel source) {
            return new HAdvertisementVO(source);
        }

        @Override
        public HAdvertisementVO[] newArray(int size) {
            return new HAdvertisementVO[size];
        }
    };
}

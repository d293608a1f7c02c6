/*
 * Describes one video with five strings: an id, a title, a Yun id, a link and a preview URL. It
 * implements Parcelable so an instance can be written to a Parcel and rebuilt through CREATOR, and
 * VideoResultBean holds a list of these.
 */
package com.tortelin.baipin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoListBean implements Parcelable{

    private String VideoId;
    private String VideoTitle;
    private String VideoYunId;
    private String Link;
    private String PreviewUrl;

    public String getVideoId() {
        return VideoId;
    }

    public void setVideoId(String VideoId) {
        this.VideoId = VideoId;
    }

    public String getVideoTitle() {
        return VideoTitle;
    }

    public void setVideoTitle(String VideoTitle) {
        this.VideoTitle = VideoTitle;
    }

    public String getVideoYunId() {
        return VideoYunId;
    }

    public void setVideoYunId(String VideoYunId) {
        this.VideoYunId = VideoYunId;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String Link) {
        this.Link = Link;
    }

    public String getPreviewUrl() {
        return PreviewUrl;
    }

    public void setPreviewUrl(String PreviewUrl) {
        this.PreviewUrl = PreviewUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All five fields are Strings, and writeString and readString carry null through. The
        // order must still match the constructor, because swapping two writes, for example Link
        // and PreviewUrl, would swap the values read back.
        dest.writeString(this.VideoId);
        dest.writeString(this.VideoTitle);
        dest.writeString(this.VideoYunId);
        dest.writeString(this.Link);
        dest.writeString(this.PreviewUrl);
    }

    public VideoListBean() {
    }

    protected VideoListBean(Parcel in) {
        this.VideoId = in.readString();
        this.VideoTitle = in.readString();
        this.VideoYunId = in.readString();
        this.Link = in.readString();
        this.PreviewUrl = in.readString();
    }

    /**
     * Lets the platform build instances from a Parcel through the protected constructor and
     * allocate arrays for lists of them.
     */
    public static final Parcelable.Creator<VideoListBean> CREATOR = new Parcelable.Creator<VideoListBean>() {
        @Override
        public VideoListBean createFromParcel(Parcel source) {
            return new VideoListBean(source);
        }

        @Override
        public VideoListBean[] newArray(int size) {
            return new VideoListBean[size];
        }
    };
}

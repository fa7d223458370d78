/*
 * Holds one slide's id, image address, sort value, jump address and background color, all as
 * strings, so it can be passed between Android components in a Parcel. writeToParcel writes the
 * five strings in a fixed order, and CREATOR rebuilds an object through the Parcel constructor,
 * which reads them back in that same order. A new field must be written and read at the same
 * position in both places.
 */
package com.obrador.xinyulib.repository.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @类描述 轮播图bean
 */
public class SlideMode implements Parcelable {
    // 轮播图id
    private String slideid;
    //轮播图url
    private String imageUrl;
    //幻灯片顺序
    private String slidesort;
    //跳转地址
    private String slideUri;
    //背景色
    private String color;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Must read slideid, imageUrl, slidesort, slideUri, color in exactly the order writeToParcel
     * writes them; a mismatch would shift every later value into the wrong field.
     */
    protected SlideMode(Parcel in) {
        slideid = in.readString();
        imageUrl = in.readString();
        slidesort = in.readString();
        slideUri = in.readString();
        color = in.readString();
    }

    public SlideMode() {
    }

    public String getSlideid() {
        return slideid;
    }

    public void setSlideid(String slideid) {
        this.slideid = slideid;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * The sort value is kept as text, so any numeric ordering needs parsing first.
     */
    public String getSlidesort() {
        return slidesort;
    }

    public void setSlidesort(String slidesort) {
        this.slidesort = slidesort;
    }

    public String getSlideUri() {
        return slideUri;
    }

    public void setSlideUri(String slideUri) {
        this.slideUri = slideUri;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only plain strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(slideid);
        dest.writeString(imageUrl);
        dest.writeString(slidesort);
        dest.writeString(slideUri);
        dest.writeString(color);
    }

    /**
     * Android looks up this static field to rebuild SlideMode objects from a Parcel; newArray only
     * allocates an array of nulls of the given size.
     */
    public static final Creator<SlideMode> CREATOR = new Creator<SlideMode>() {
        @Override
        public SlideMode createFromParcel(Parcel in) {
            return new SlideMode(in);
        }

        @Override
        public SlideMode[] newArray(int size) {
            return new SlideMode[size];
        }
    };
}

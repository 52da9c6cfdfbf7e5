package com.ps.boyphotoeditor.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo file of the gallery, with its modification time and whether it is selected.
 */
public class Photo implements Parcelable {

    private long id;

    private long date;

    private String path;

    public boolean selected;

    public Photo(long id, long date, String path) {
        this.id = id;
        this.date = date;
        this.path = path;
    }

    public long getDate() {
        return date;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        out.writeLong(date);
        out.writeString(path);
        out.writeInt(selected ? 1 : 0);
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {

        @Override
        public Photo createFromParcel(Parcel in) {
            Photo photo = new Photo(in.readLong(), in.readLong(), in.readString());
            photo.selected = in.readInt() == 1;
            return photo;
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }

    };

}

/*
 * Holds one gallery photo's id, modification time and file path, all fixed at construction, plus a
 * mutable selected flag that the gallery adapter flips.
 */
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
        // Writes id, date and path in this order. selected is not written.
        out.writeLong(id);
        out.writeLong(date);
        out.writeString(path);
    }

}

/*
 * Holds one media item as a set of public fields and carries part of it between components through
 * Android's Parcelable mechanism. An instance can start empty, from five descriptive strings, or
 * from a Parcel. writeToParcel and the Parcel constructor handle the same seventeen fields in the
 * same order. Equality looks at key first and then at name, and hashCode is a constant so hashed
 * collections agree with that rule.
 */
package com.wellatra.android.object;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import util.MediaObjCreator;

public class MediaObj implements Parcelable {
    /**
     * Android's Parcelable contract looks up this public static field named CREATOR to rebuild
     * instances from a Parcel.
     */
    public static final Creator<MediaObj> CREATOR = new MediaObjCreator();

    public int width;
    public int height;
    public long id;
    public Uri uri;
    public String path;
    public String title;
    public String album;
    public boolean isSelected;
    public MediaObj() {

    }
    public int position;
    public int duration;
    public String name;
    public boolean isNewlyScanned;
    public boolean isPlaying;
    public String description;
    public boolean isVisible;
    public String extra;
    public String key;
    public String mimeType;
    public String displayName;
    public String thumbnail;
    @Override
    public final int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }
    public String source;
    public int startOffset;
    public int endOffset;
    public String artist;
    public String genre;
    /**
     * Only these five fields are set; every other field keeps its Java default of 0, false or
     * null.
     */
    public MediaObj(String path, String name, String artist, String genre, String source) {
        this.path = path;
        this.name = name;
        this.artist = artist;
        this.genre = genre;
        this.source = source;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so a change to one side
     * must be matched on the other or every later value shifts. name, key, artist, genre, source
     * and the other label strings are not in the parcel, so a rebuilt copy has them null.
     */
    public MediaObj(Parcel in) {
        this.id = in.readLong();
        this.uri = in.readParcelable(Uri.class.getClassLoader());
        this.title = in.readString();
        this.path = in.readString();
        this.album = in.readString();
        this.position = in.readInt();
        this.duration = in.readInt();
        this.isSelected = in.readByte() != 0;
        this.description = in.readString();
        this.extra = in.readString();
        this.isPlaying = in.readByte() != 0;
        this.width = in.readInt();
        this.height= in.readInt();
        this.isVisible= in.readByte() != 0;
        this.isNewlyScanned = in.readByte() != 0;
        this.startOffset =in.readInt();
        this.endOffset =in.readInt();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MediaObj that = (MediaObj) obj;
        boolean z = true;
        // A matching non-null key decides equality at once; otherwise the names decide. For
        // example, with both keys null and both names "a" the result is true, but a null name on
        // this side always gives false.
        if (this.key != null && this.key.equals(that.key)) {
            return true;
        }
        if (this.name == null || !this.name.equals(that.name)) {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Equality may rest on key or on name alone, so all items share one hash value.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.id);
        parcel.writeParcelable(this.uri, i);
        parcel.writeString(this.title);
        parcel.writeString(this.path);
        parcel.writeString(this.album);
        parcel.writeInt(this.position);
        parcel.writeInt(this.duration);
        parcel.writeByte((byte) (this.isSelected ? 1 : 0));
        parcel.writeString(this.description);
        parcel.writeString(this.extra);
        parcel.writeByte((byte) (this.isPlaying ? 1 : 0));
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeByte((byte) (this.isVisible ? 1 : 0));
        parcel.writeByte((byte) (this.isNewlyScanned ? 1 : 0));
        parcel.writeInt(this.startOffset);
        parcel.writeInt(this.endOffset);
    }
}

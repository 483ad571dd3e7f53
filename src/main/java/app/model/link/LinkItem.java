/*
 * Holds one link entry read from JSON (nid, node_title, image) and moves it between components as
 * a Parcelable. Parcel reading and writing use the same field order, nid then title then image,
 * and the two must stay in step. Equality and hashing use only the title, which lets LinkCache
 * find an entry from a LinkItem built from just a title.
 */
package app.model.link;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LinkItem implements Parcelable {

    @JsonProperty("nid")
    public String nid;
    @JsonProperty("node_title")
    public String title;
    @JsonProperty("image")
    public String image;

    public LinkItem(){};

    /**
     * Builds a lookup key for indexOf, since equals looks only at title.
     */
    public LinkItem(String title){
        this.title = title;
    }

    public LinkItem(Parcel in) {
        nid = in.readString();
        title = in.readString();
        image = in.readString();
    }

    public static final Creator<LinkItem> CREATOR = new Creator<LinkItem>() {
        @Override
        public LinkItem createFromParcel(Parcel in) {
            return new LinkItem(in);
        }

        @Override
        public LinkItem[] newArray(int size) {
            return new LinkItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nid);
        dest.writeString(title);
        dest.writeString(image);
    }

    /**
     * Returns the title, so a logged list shows titles.
     */
    @Override
    public String toString(){
        return title;
    }

    @Override
    public boolean equals(Object obj) {
        // Requires the exact same class, then compares titles; the receiver's title must be
        // non-null, since both equals and hashCode call methods on it.
        return this == obj ||
                null != obj &&
                (this.getClass() == obj.getClass() &&
                        title.equals(((LinkItem) obj).title));

    }

    @Override
    public int hashCode(){
        return title.hashCode();
    }

}

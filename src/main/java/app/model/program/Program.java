/*
 * Holds one program, read from JSON by its annotated fields, and lets it travel between Android
 * components as a Parcel. The reminder flag is kept out of JSON but is carried in the Parcel. The
 * Parcel constructor reads the fields in exactly the order that writeToParcel writes them, so the
 * two must always change together.
 */
package app.model.program;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A program of the home slider. time is 12-hour, such as "07:30 PM"; days is a comma-separated
 * list of Calendar.DAY_OF_WEEK values plus 7, such as "8,14" for Sunday and Saturday.
 */
public class Program implements Parcelable {

    @JsonProperty("id")
    public String id;
    @JsonProperty("title")
    public String title;
    @JsonProperty("time")
    public String time;
    @JsonProperty("days")
    public String days;
    @JsonProperty("image")
    public String image;
    /**
     * Jackson neither reads nor writes this field, so a freshly parsed program has it false until
     * app code sets it.
     */
    @JsonIgnore
    public boolean reminderEnabled;

    public Program(){}

    /**
     * A mismatch with the write order would shift every later value. The flag comes back from a
     * single byte, and any nonzero byte means true.
     */
    public Program(Parcel in) {
        id = in.readString();
        title = in.readString();
        time = in.readString();
        days = in.readString();
        image = in.readString();
        reminderEnabled = in.readByte() != 0;
    }

    public static final Creator<Program> CREATOR = new Creator<Program>() {
        @Override
        public Program createFromParcel(Parcel in) {
            return new Program(in);
        }

        @Override
        public Program[] newArray(int size) {
            return new Program[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(time);
        dest.writeString(days);
        dest.writeString(image);
        // The flag is written as byte 1 or 0, since Parcel has no plain boolean write here.
        dest.writeByte((byte) (reminderEnabled ? 1 : 0));
    }
}

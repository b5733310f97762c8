/*
 * Carries one picker row between activities as a Parcelable. The Parcel constructor rebuilds it by
 * reading the name, code and type in the same order that writeToParcel writes them.
 */
package net.lannevio.gold.rusher.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A row of the area picker: type 0 is a section label, type 1 an area with its dialing code.
 */
public class AreaCodeEntity implements Parcelable {
    private String areaName;
    private String areaCode;
    private int type;

    public AreaCodeEntity(String areaName, String areaCode, int type) {
        this.areaName = areaName;
        this.areaCode = areaCode;
        this.type = type;
    }

    /**
     * Must read exactly as writeToParcel writes: two strings, then an int. Changing one side alone
     * swaps name and code or misreads the type.
     */
    protected AreaCodeEntity(Parcel in) {
        this(in.readString(), in.readString(), in.readInt());
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        // Writes no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(areaName);
        dest.writeString(areaCode);
        dest.writeInt(type);
    }

    public static final Creator<AreaCodeEntity> CREATOR = new Creator<AreaCodeEntity>() {
        @Override
        public AreaCodeEntity createFromParcel(Parcel in) {
            return new AreaCodeEntity(in);
        }

        @Override
        public AreaCodeEntity[] newArray(int size) {
            return new AreaCodeEntity[size];
        }
    };
}

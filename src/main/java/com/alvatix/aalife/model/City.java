/*
 * A city as a Parcelable, so it can pass between screens in intents or bundles. Fields are written
 * and read in the same order, id, name, iconRes; both sides must change together or values land in
 * the wrong fields.
 */
package com.alvatix.aalife.model;

import android.os.Parcel;
import android.os.Parcelable;

public class City implements Parcelable {

    public String id;
    public String name;
    public int iconRes;

    /**
     * No-argument form for fastjson, which builds cities from CitysResponse replies and fills the
     * public fields.
     */
    public City() {
        super();
    }

    /**
     * A city the app makes itself, such as "全国"; its empty id means all cities.
     */
    public City(String name, int iconRes) {
        this.id = "";
        this.name = name;
        this.iconRes = iconRes;
    }

    protected City(Parcel in) {
        id = in.readString();
        name = in.readString();
        iconRes = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(iconRes);
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
}

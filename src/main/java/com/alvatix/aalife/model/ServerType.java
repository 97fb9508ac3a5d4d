/*
 * A service category with an id, a name and a minimum fee. It implements Parcelable so it can be
 * passed between Android components. Only id, name and minFee are parceled, so an instance rebuilt
 * from a Parcel has iconRes 0 and iconUrl null. Plain setters and getters cover the parceled
 * fields.
 */
package com.alvatix.aalife.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ServerType implements Parcelable{

    public String id;
    public String name;
    public int minFee;

    public int iconRes;
    public String iconUrl;

    public ServerType() {
        super();
    }

    protected ServerType(Parcel in) {
        // The fields must be read in the same order that writeToParcel writes them: id, name, then
        // minFee.
        id = in.readString();
        name = in.readString();
        minFee = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(minFee);
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<ServerType> CREATOR = new Creator<ServerType>() {
        @Override
        public ServerType createFromParcel(Parcel in) {
            return new ServerType(in);
        }

        @Override
        public ServerType[] newArray(int size) {
            return new ServerType[size];
        }
    };

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public int getMinFee() {
        return this.minFee;
    }

    public void setMinFee(int minFee) {
        this.minFee = minFee;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}

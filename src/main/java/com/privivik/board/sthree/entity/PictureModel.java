/*
 * Carries one picture's file path, date text and latitude and longitude between Android components
 * through a Parcel. writeToParcel and the Parcel constructor must handle the fields in the same
 * order, two strings then two doubles, or values would be read into the wrong fields.
 */
package com.privivik.board.sthree.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class PictureModel implements Parcelable {
    private String path;
    private String date;
    private double latitude;
    private double longitude;

    public PictureModel() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Reads path, date, latitude, longitude in exactly the order writeToParcel writes them; any
     * new field must be added at the same position in both methods.
     */
    protected PictureModel(Parcel in) {
        path = in.readString();
        date = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    /**
     * Android calls this CREATOR to rebuild single instances and arrays when reading a Parcel.
     */
    public static final Creator<PictureModel> CREATOR = new Creator<PictureModel>() {
        @Override
        public PictureModel createFromParcel(Parcel in) {
            return new PictureModel(in);
        }

        @Override
        public PictureModel[] newArray(int size) {
            return new PictureModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(date);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    /**
     * Logs all four fields at debug level under the tag Q_TAG.
     */
    public void printModel(){
        Log.d("Q_TAG","PictureModel{" +
                "path='" + path +
                "'date='" + date +
                "', latitude=" + latitude +
                ", longitude=" + longitude +
                '}');
    }
}

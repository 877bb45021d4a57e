/*
 * Holds the options for one media pick request, set through chained calls that each change one
 * field and return the same object. Only type, min and max travel through a Parcel. requestCode
 * and pickerData stay with the instance that was built.
 */
package com.privivik.board.sthree.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PickerMediaParameter implements Parcelable {

    public static final String PICKER_MEDIA_DATA = "PickerMedia";

    public static final String PICKER_MEDIA = "PickerMediaOptions";

    public static final int TYPE_PICTURE=1;
    public static final int TYPE_VIDEO=2;
    public static final int TYPE_AUDIO=3;

    public static final int DEFAULT_REQUEST_CODE=1001;
    /**
     * Its value, 1000, differs from the platform's Activity.RESULT_OK, which is -1.
     */
    public static final int RESULT_OK=1000;

    /**
     * 1=图片
     * 2=视频
     * 3=音频
     */
    private int type=TYPE_PICTURE;

    /**
     * Both default to 1. Neither setter checks that min is at most max or that either value is
     * positive.
     */
    private int min=1, max=1;

    private int requestCode=DEFAULT_REQUEST_CODE;

    /**
     * Final and owned by this object: pickerData replaces its contents in place, and getPickerData
     * returns this same list rather than a copy.
     */
    private final ArrayList<MediaModel> pickerData=new ArrayList<>();

    public PickerMediaParameter(){

    }

    /**
     * Reads fields in the order writeToParcel writes them (type, min, max); changing one order
     * without the other swaps values. A rebuilt copy keeps requestCode at 1001 and pickerData
     * empty.
     */
    protected PickerMediaParameter(Parcel in) {
        type = in.readInt();
        min = in.readInt();
        max = in.readInt();
    }

    public static final Creator<PickerMediaParameter> CREATOR = new Creator<PickerMediaParameter>() {
        @Override
        public PickerMediaParameter createFromParcel(Parcel in) {
            return new PickerMediaParameter(in);
        }

        @Override
        public PickerMediaParameter[] newArray(int size) {
            return new PickerMediaParameter[size];
        }
    };

    public int getType() {
        return type;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public ArrayList<MediaModel> getPickerData() {
        return pickerData;
    }

    public PickerMediaParameter picture(){
        this.type=TYPE_PICTURE;
        return this;
    }

    public PickerMediaParameter video(){
        this.type=TYPE_VIDEO;
        return this;
    }

    public PickerMediaParameter audio(){
        this.type=TYPE_AUDIO;
        return this;
    }

    public PickerMediaParameter min(int min){
        this.min=min;
        return this;
    }

    public PickerMediaParameter max(int max){
        this.max=max;
        return this;
    }

    /**
     * Passing getPickerData() itself empties the list, because the source is cleared before it is
     * copied. A null argument throws NullPointerException after the clear has already run.
     */
    public PickerMediaParameter pickerData(List<MediaModel> data){
        pickerData.clear();
        pickerData.addAll(data);
        return this;
    }
    public PickerMediaParameter requestCode(int requestCode){
        this.requestCode=requestCode;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(min);
        dest.writeInt(max);
    }
}

/*
 * Carries the items picked for one request code, plus a flag that becomes true once addData is
 * called, even with an empty list.
 */
package com.privivik.board.sthree.entity;

import java.util.ArrayList;

public class PickerMediaResutl {

    private final ArrayList<MediaModel> resultData=new ArrayList<>();
    private final int requestCode;
    private boolean isPicker=false;

    public PickerMediaResutl(int requestCode){
        this.requestCode=requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public boolean isPicker() {
        return isPicker;
    }

    /**
     * Passing getResultData() itself leaves the list empty, because it is cleared before the copy.
     */
    public void addData(ArrayList<MediaModel> data){
        this.isPicker=true;
        this.resultData.clear();
        this.resultData.addAll(data);
    }

    public ArrayList<MediaModel> getResultData() {
        return resultData;
    }


}

package com.privivik.board.sthree.view;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.privivik.board.sthree.activity.PickerMediaActivity;
import com.privivik.board.sthree.entity.PickerMediaParameter;
import com.privivik.board.sthree.entity.PickerMediaResutl;

import java.util.ArrayList;

/**
 * requestCode is kept in a field between createIntent and parseResult, so one instance should not
 * serve overlapping launches.
 */
public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResutl> {

    private int requestCode = 1001;


    @Override
    public Intent createIntent(Context context, PickerMediaParameter options) {
        Intent intent = new Intent(context,PickerMediaActivity.class);
        if(options != null){
            requestCode = options.getRequestCode();
            intent.putExtra("PickerMediaOptions",options);
            intent.putExtra("PickerMedia",options.getPickerData());
        }
        return intent;
    }

    @Override
    public PickerMediaResutl parseResult(int resultCode, Intent intent) {
        PickerMediaResutl resutl = new PickerMediaResutl(requestCode);
        // A result code other than 1000, or a missing intent, yields a result with the request
        // code and no data.
        if(resultCode != 1000 || intent == null){
            return resutl;
        }else{
            // The result list is read under the same key used for the options extra in
            // createIntent.
            ArrayList pickerMediaList = intent.getParcelableArrayListExtra("PickerMediaOptions");
            if(pickerMediaList != null && pickerMediaList.size() > 0){
                resutl.addData(pickerMediaList);
            }
        }
        return resutl;
    }
}

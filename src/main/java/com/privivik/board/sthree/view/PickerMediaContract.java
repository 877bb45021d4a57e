/*
 * Launches PickerMediaActivity through the ActivityResult API and turns its reply into a
 * PickerMediaResutl. createIntent packs the parameter object and its picker data into the intent
 * and stores the request code in a field. parseResult later stamps that stored code on the result.
 * Because of this, both calls must go through the same contract instance, with createIntent first.
 */
package com.privivik.board.sthree.view;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.privivik.board.sthree.activity.PickerMediaActivity;
import com.privivik.board.sthree.entity.PickerMediaParameter;
import com.privivik.board.sthree.entity.PickerMediaResutl;

import java.util.ArrayList;

public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResutl> {

    /**
     * Shared between createIntent and parseResult. A null options argument leaves the earlier
     * value in place, which starts as the default.
     */
    private int requestCode = PickerMediaParameter.DEFAULT_REQUEST_CODE;


    @Override
    public Intent createIntent(Context context, PickerMediaParameter options) {
        Intent intent = new Intent(context,PickerMediaActivity.class);
        if(options != null){
            requestCode = options.getRequestCode();
            intent.putExtra(PickerMediaParameter.PICKER_MEDIA,options);
            intent.putExtra(PickerMediaParameter.PICKER_MEDIA_DATA,options.getPickerData());
        }
        return intent;
    }

    @Override
    public PickerMediaResutl parseResult(int resultCode, Intent intent) {
        PickerMediaResutl result = new PickerMediaResutl(requestCode);
        // A result code other than RESULT_OK, or a missing intent, yields a result with the request
        // code and no data.
        if(resultCode != PickerMediaParameter.RESULT_OK || intent == null){
            return result;
        }else{
            // Read as a raw list under the same PICKER_MEDIA key that createIntent uses for the
            // parameter object.
            ArrayList pickerMediaList = intent.getParcelableArrayListExtra(PickerMediaParameter.PICKER_MEDIA);
            // An absent or empty list leaves the result without data, the same outcome as a
            // cancel.
            if(pickerMediaList != null && pickerMediaList.size() > 0){
                result.addData(pickerMediaList);
            }
        }
        return result;
    }
}

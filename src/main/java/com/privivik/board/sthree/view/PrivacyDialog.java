/*
 * Agreement is kept as a boolean in the private preferences file "privacy"; showPrivacy checks it
 * and builds and shows the dialog only while it is false. The constructor is private, so
 * showPrivacy is the only way to create one.
 */
package com.privivik.board.sthree.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.privivik.board.sthree.R;
import com.privivik.board.sthree.activity.PrivacyActivity;

/**
 * The first-start dialog asking to agree to the user agreement and the privacy policy. Once agreed
 * it is not shown again.
 */
public class PrivacyDialog extends Dialog {

    private static final String PREFS = "privacy";
    private static final String KEY_AGREED = "agreed";

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    private final OnClickBottomListener listener;

    private PrivacyDialog(@NonNull Context context, OnClickBottomListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Shows the dialog unless it was agreed before; returns whether it was shown.
     */
    public static boolean showPrivacy(Activity activity, OnClickBottomListener listener) {
        if (prefs(activity).getBoolean(KEY_AGREED, false)) {
            return false;
        }
        new PrivacyDialog(activity, listener).show();
        return true;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        // Not cancelable, so back or an outside tap cannot close it; one of the two buttons has to
        // be used.
        setCancelable(false);
        findViewById(R.id.tv_user_agreement).setOnClickListener(v -> PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowUserAgreement));
        findViewById(R.id.tv_privacy_policy).setOnClickListener(v -> PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowPolicy));
        findViewById(R.id.btn_agree).setOnClickListener(v -> {
            // apply writes to disk asynchronously, but the in-memory preferences already hold
            // true, so a showPrivacy call right after returns false.
            prefs(getContext()).edit().putBoolean(KEY_AGREED, true).apply();
            dismiss();
            listener.onPositiveClick();
        });
        findViewById(R.id.btn_disagree).setOnClickListener(v -> {
            // Disagreeing stores nothing, so the dialog is shown again the next time showPrivacy
            // is called.
            dismiss();
            listener.onNegtiveClick();
        });
    }
}

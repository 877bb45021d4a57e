/*
 * A builder-style dialog: setTitle and setOnClickBtnListener return the dialog for chaining, and
 * onCreate reads both when the dialog is first shown, so they must be set before show.
 */
package com.privivik.board.sthree.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.privivik.board.sthree.R;

/**
 * Asks whether an edit is applied: the title is the question, the buttons answer yes or no.
 */
public class PicEditorDialog extends Dialog {

    public interface OnClickBtnListener {
        void onTrueClick(Dialog dialog);

        void onFalseClick(Dialog dialog);
    }

    private String title;
    private OnClickBtnListener listener;

    public PicEditorDialog(Context context) {
        super(context);
    }

    public PicEditorDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public PicEditorDialog setOnClickBtnListener(OnClickBtnListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pic_editor);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        // Each button hands the dialog itself to the listener, which decides whether to dismiss
        // it; the listener must be set before either button is tapped.
        findViewById(R.id.btn_true).setOnClickListener(v -> listener.onTrueClick(this));
        findViewById(R.id.btn_false).setOnClickListener(v -> listener.onFalseClick(this));
    }
}

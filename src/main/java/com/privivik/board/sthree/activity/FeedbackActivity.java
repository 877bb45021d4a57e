/*
 * Collects feedback text. The submit button, wired through the click binding, checks the input and
 * either warns that nothing was entered or shows a success toast and closes the screen.
 */
package com.privivik.board.sthree.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.privivik.board.sthree.R;
import com.privivik.board.sthree.ad.AdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FeedbackActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.etContent)
    EditText etContent;

    @Override
    protected void init() {
        topBar.setTitle("问题反馈");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }


    @OnClick(R.id.btnSubmit)
    public void onViewClick(View view) {
        // The id check lets other buttons share this handler without running the submit branch.
        if (view.getId() == R.id.btnSubmit) {
            // Trimming makes input made only of spaces or newlines count as empty.
            if (etContent.getText().toString().trim().isEmpty()) {
                Toast.makeText(mActivity, "未输入内容", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mActivity, "提交成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }
}

/*
 * Connects FeedbackActivity to its layout. topBar and etContent are found by id, and the submit
 * button gets a click listener that forwards to onViewClick. unbind clears the fields and removes
 * that listener.
 */
package com.privivik.board.sthree.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privivik.board.sthree.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Kept so that unbind can detach the listener that was set on the submit button.
   */
  private View btnSubmit;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClick'");
    btnSubmit = view;
    // The debouncing listener ignores a click that arrives right after one it accepted, so a quick
    // double tap calls onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.etContent = null;

    // Removing the listener means the button no longer holds the activity through the anonymous
    // class.
    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
  }
}

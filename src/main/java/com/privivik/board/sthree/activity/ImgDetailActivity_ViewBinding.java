/*
 * Assigns ImgDetailActivity's rvImage, back and ivDownload fields from views found by id under a
 * root view. A lookup throws if a view is missing or has the wrong type. unbind nulls the fields
 * again.
 */
package com.privivik.board.sthree.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privivik.board.sthree.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public class ImgDetailActivity_ViewBinding implements Unbinder {
  private ImgDetailActivity target;

  public ImgDetailActivity_ViewBinding(ImgDetailActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ImgDetailActivity_ViewBinding(ImgDetailActivity target, View source) {
    this.target = target;

    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rvImage, "field 'rvImage'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.ivDownload, "field 'ivDownload'", QMUIAlphaImageButton.class);
  }

  @Override
  public void unbind() {
    ImgDetailActivity target = this.target;
    // A second unbind call throws because the target reference was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvImage = null;
    target.back = null;
    target.ivDownload = null;
  }
}

/*
 * Gives typed access to the list_item_order_affirm layout: a RoundedImageView and four TextViews
 * inside a LinearLayout root. inflate inflates the layout without attaching it, optionally adds it
 * to the parent, and passes the root to bind. bind resolves iv_pic, tv_goods_name, tv_number,
 * tv_spec_name and tv_spec_price in turn and builds the binding only when every one is found. The
 * result is an immutable holder; filling in text and images is up to the caller.
 */
package com.galtator.dytqds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galtator.dytqds.R;

/**
 * Items 列表项订单确认
 *
 * 使用View Binding进行视图绑定
 *
 */
@SuppressWarnings("java:S101")
public final class ListItemOrderAffirmBinding implements ViewBinding {
  /**
   * The view passed to bind, exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Comes from the com.makeramen library and is bound to R.id.iv_pic. The generic return of
   * findChildViewById makes a mismatched view class fail with ClassCastException in bind.
   */
  @NonNull
  public final RoundedImageView ivPic;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSpecName;

  @NonNull
  public final TextView tvSpecPrice;

  /**
   * Private, and only bind calls it, once all five views are known to be non-null.
   */
  private ListItemOrderAffirmBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivPic, @NonNull TextView tvGoodsName, @NonNull TextView tvNumber,
      @NonNull TextView tvSpecName, @NonNull TextView tvSpecPrice) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.tvGoodsName = tvGoodsName;
    this.tvNumber = tvNumber;
    this.tvSpecName = tvSpecName;
    this.tvSpecPrice = tvSpecPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOrderAffirmBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attaching; the caller adds getRoot
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOrderAffirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root itself, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.list_item_order_affirm, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOrderAffirmBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // The lookup order fixes which id is reported when several are absent. For example, if both
    // tv_number and tv_spec_price are missing, the message names tv_number.
    missingId: {
      id = R.id.iv_pic;
      RoundedImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_spec_name;
      TextView tvSpecName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecName == null) {
        break missingId;
      }

      id = R.id.tv_spec_price;
      TextView tvSpecPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecPrice == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after all five lookups succeeded.
      return new ListItemOrderAffirmBinding((LinearLayout) rootView, ivPic, tvGoodsName, tvNumber,
          tvSpecName, tvSpecPrice);
    }
    // id is the one whose lookup triggered the break. getResourceName turns it into the
    // package:type/entry text used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

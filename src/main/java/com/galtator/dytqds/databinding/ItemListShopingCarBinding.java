/*
 * Binds the item_list_shoping_car layout: a RoundedImageView, an inner LinearLayout, a RadioButton
 * and six TextViews under a LinearLayout root. The inflate overloads inflate the layout and pass
 * its root to bind, which checks the nine children by id in a fixed order. Only when every lookup
 * succeeds does bind call the private constructor, so each public field of an instance refers to a
 * real view. The root itself is not looked up; it is taken as given and cast.
 */
package com.galtator.dytqds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galtator.dytqds.R;

public final class ItemListShopingCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivPic;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final RadioButton rb;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvJia;

  @NonNull
  public final TextView tvJian;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSpecName;

  private ItemListShopingCarBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivPic, @NonNull LinearLayout llCheck, @NonNull RadioButton rb,
      @NonNull TextView tvCount, @NonNull TextView tvGoodsName, @NonNull TextView tvJia,
      @NonNull TextView tvJian, @NonNull TextView tvPrice, @NonNull TextView tvSpecName) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.llCheck = llCheck;
    this.rb = rb;
    this.tvCount = tvCount;
    this.tvGoodsName = tvGoodsName;
    this.tvJia = tvJia;
    this.tvJian = tvJian;
    this.tvPrice = tvPrice;
    this.tvSpecName = tvSpecName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListShopingCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is created without container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListShopingCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches here. When attachToParent is true, the root is added to parent by
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_list_shoping_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListShopingCarBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the id of the view that was not found.
    int id;
    // id is updated before every lookup, so a break leaves it equal to the first absent view's id.
    // With iv_pic, ll_check and rb present but tv_count absent, id ends as R.id.tv_count.
    missingId: {
      id = R.id.iv_pic;
      RoundedImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      // This LinearLayout is a child found by id, distinct from the root LinearLayout returned by
      // getRoot.
      id = R.id.ll_check;
      LinearLayout llCheck = ViewBindings.findChildViewById(rootView, id);
      if (llCheck == null) {
        break missingId;
      }

      id = R.id.rb;
      RadioButton rb = ViewBindings.findChildViewById(rootView, id);
      if (rb == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_jia;
      TextView tvJia = ViewBindings.findChildViewById(rootView, id);
      if (tvJia == null) {
        break missingId;
      }

      id = R.id.tv_jian;
      TextView tvJian = ViewBindings.findChildViewById(rootView, id);
      if (tvJian == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_spec_name;
      TextView tvSpecName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecName == null) {
        break missingId;
      }

      // All nine views were found; the root must be a LinearLayout, or this cast throws.
      return new ItemListShopingCarBinding((LinearLayout) rootView, ivPic, llCheck, rb, tvCount,
          tvGoodsName, tvJia, tvJian, tvPrice, tvSpecName);
    }
    // The thrown message names the missing view by resource name, derived from the id left by the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

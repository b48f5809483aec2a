/*
 * Wraps one inflated dialog layout whose root is a LinearLayout and exposes its two image views
 * and nine text views as final fields, so callers reach them without repeated lookups. Either
 * inflate overload builds the view tree and hands its root to bind, which resolves every child by
 * resource id in a fixed order and then constructs the instance. bind can also be called directly
 * on a view inflated elsewhere. Once built, the object holds no other state, and each field keeps
 * pointing to the same view for the object's lifetime.
 */
package com.galtator.dytqds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.dytqds.R;

public final class DialogItemDiaodianDetailsBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it as a LinearLayout rather than
   * a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvBc;

  @NonNull
  public final TextView tvDh;

  @NonNull
  public final TextView tvFeiyong;

  @NonNull
  public final TextView tvGengxinshijian;

  @NonNull
  public final TextView tvJiancha;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShiwen;

  @NonNull
  public final TextView tvYuzhong;

  @NonNull
  public final TextView tvZhuangtai;

  /**
   * Private so instances come only from bind, which has already checked that every view is
   * present; the constructor itself checks nothing.
   */
  private DialogItemDiaodianDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv1,
      @NonNull ImageView ivClose, @NonNull TextView tvBc, @NonNull TextView tvDh,
      @NonNull TextView tvFeiyong, @NonNull TextView tvGengxinshijian, @NonNull TextView tvJiancha,
      @NonNull TextView tvName, @NonNull TextView tvShiwen, @NonNull TextView tvYuzhong,
      @NonNull TextView tvZhuangtai) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.ivClose = ivClose;
    this.tvBc = tvBc;
    this.tvDh = tvDh;
    this.tvFeiyong = tvFeiyong;
    this.tvGengxinshijian = tvGengxinshijian;
    this.tvJiancha = tvJiancha;
    this.tvName = tvName;
    this.tvShiwen = tvShiwen;
    this.tvYuzhong = tvYuzhong;
    this.tvZhuangtai = tvZhuangtai;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a container; the
   * caller adds the root wherever it is shown.
   */
  @NonNull
  public static DialogItemDiaodianDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItemDiaodianDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can build layout params for the root
    // from it. Attaching is done by hand below, so bind always receives the layout's own root and
    // never the parent.
    View root = inflater.inflate(R.layout.dialog_item_diaodian_details, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemDiaodianDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so when a lookup returns null it still holds the id
    // that failed, and the break jumps straight to the throw below. For example, if both tv_bc and
    // tv_name are absent, the message names tv_bc, because it is checked first.
    missingId: {
      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_bc;
      TextView tvBc = ViewBindings.findChildViewById(rootView, id);
      if (tvBc == null) {
        break missingId;
      }

      id = R.id.tv_dh;
      TextView tvDh = ViewBindings.findChildViewById(rootView, id);
      if (tvDh == null) {
        break missingId;
      }

      id = R.id.tv_feiyong;
      TextView tvFeiyong = ViewBindings.findChildViewById(rootView, id);
      if (tvFeiyong == null) {
        break missingId;
      }

      id = R.id.tv_gengxinshijian;
      TextView tvGengxinshijian = ViewBindings.findChildViewById(rootView, id);
      if (tvGengxinshijian == null) {
        break missingId;
      }

      id = R.id.tv_jiancha;
      TextView tvJiancha = ViewBindings.findChildViewById(rootView, id);
      if (tvJiancha == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_shiwen;
      TextView tvShiwen = ViewBindings.findChildViewById(rootView, id);
      if (tvShiwen == null) {
        break missingId;
      }

      id = R.id.tv_yuzhong;
      TextView tvYuzhong = ViewBindings.findChildViewById(rootView, id);
      if (tvYuzhong == null) {
        break missingId;
      }

      id = R.id.tv_zhuangtai;
      TextView tvZhuangtai = ViewBindings.findChildViewById(rootView, id);
      if (tvZhuangtai == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout, even when all
      // eleven children were found.
      return new DialogItemDiaodianDetailsBinding((LinearLayout) rootView, iv1, ivClose, tvBc, tvDh,
          tvFeiyong, tvGengxinshijian, tvJiancha, tvName, tvShiwen, tvYuzhong, tvZhuangtai);
    }
    // getResourceName turns the numeric id into its readable resource name, so the exception
    // message identifies the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

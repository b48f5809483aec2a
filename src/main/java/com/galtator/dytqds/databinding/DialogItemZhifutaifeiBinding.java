/*
 * Binds the views of the dialog_item_zhifutaifei layout, a RelativeLayout holding a button, three
 * check boxes, three linear layouts, an image and two texts. The inflate overloads delegate to
 * bind, which resolves each child by ID in a fixed order and fails on the first one it cannot
 * find. Only a fully resolved tree produces an instance, so callers can use every public field
 * without null checks. The class itself only keeps references; any listeners or checked state live
 * on the views it exposes.
 */
package com.galtator.dytqds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.dytqds.R;

public final class DialogItemZhifutaifeiBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout; getRoot returns this exact view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final CheckBox cbAlipay;

  @NonNull
  public final CheckBox cbWechat;

  @NonNull
  public final CheckBox cbYuer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final LinearLayout llYuer;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: bind is the only caller, and it passes the views only once all ten lookups are
   * non-null.
   */
  private DialogItemZhifutaifeiBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOk,
      @NonNull CheckBox cbAlipay, @NonNull CheckBox cbWechat, @NonNull CheckBox cbYuer,
      @NonNull ImageView ivClose, @NonNull LinearLayout llAlipay, @NonNull LinearLayout llWechat,
      @NonNull LinearLayout llYuer, @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.cbAlipay = cbAlipay;
    this.cbWechat = cbWechat;
    this.cbYuer = cbYuer;
    this.ivClose = ivClose;
    this.llAlipay = llAlipay;
    this.llWechat = llWechat;
    this.llYuer = llYuer;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemZhifutaifeiBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is neither attached nor given layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItemZhifutaifeiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root. The parent, if
    // any, only shapes its layout params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.dialog_item_zhifutaifei, parent, false);
    // When this flag is true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemZhifutaifeiBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the failure message can name the missing view.
    int id;
    // The order of lookups decides which ID is reported. With btn_ok, cb_alipay and cb_wechat
    // present but cb_yuer absent, the break leaves id at R.id.cb_yuer, and nothing after it is
    // searched.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cb_alipay;
      CheckBox cbAlipay = ViewBindings.findChildViewById(rootView, id);
      if (cbAlipay == null) {
        break missingId;
      }

      id = R.id.cb_wechat;
      CheckBox cbWechat = ViewBindings.findChildViewById(rootView, id);
      if (cbWechat == null) {
        break missingId;
      }

      id = R.id.cb_yuer;
      CheckBox cbYuer = ViewBindings.findChildViewById(rootView, id);
      if (cbYuer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_alipay;
      LinearLayout llAlipay = ViewBindings.findChildViewById(rootView, id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.ll_yuer;
      LinearLayout llYuer = ViewBindings.findChildViewById(rootView, id);
      if (llYuer == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new DialogItemZhifutaifeiBinding((RelativeLayout) rootView, btnOk, cbAlipay, cbWechat,
          cbYuer, ivClose, llAlipay, llWechat, llYuer, tvPrice, tvTitle);
    }
    // Only a break reaches this line, so the message names the first view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

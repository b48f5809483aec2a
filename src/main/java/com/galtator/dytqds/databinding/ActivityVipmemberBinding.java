/*
 * Collects the eleven child views of R.layout.activity_vipmember under a RelativeLayout root into
 * final typed fields. These include three CheckBoxes, a RecyclerView and a CircleImageView. The
 * inflate overloads create the tree and delegate to bind, which resolves IDs in declaration order.
 * bind returns a binding only when every view is found, otherwise it throws naming the first ID
 * that failed.
 */
package com.galtator.dytqds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.dytqds.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityVipmemberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a TextView, not a Button, so any TextView or subclass placed under R.id.btn_login
   * in this layout satisfies the lookup.
   */
  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final CheckBox cbAlipay;

  @NonNull
  public final CheckBox cbWechat;

  @NonNull
  public final CheckBox checkbox;

  /**
   * Typed as TextView, so the view under R.id.et_con_name in this layout must be a TextView or a
   * subclass such as EditText.
   */
  @NonNull
  public final TextView etConName;

  @NonNull
  public final CircleImageView head;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llWechat;

  /**
   * Only the view reference is captured. No adapter or layout manager is set in this class, so the
   * code using the binding must supply them.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvHy;

  private ActivityVipmemberBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnLogin,
      @NonNull CheckBox cbAlipay, @NonNull CheckBox cbWechat, @NonNull CheckBox checkbox,
      @NonNull TextView etConName, @NonNull CircleImageView head, @NonNull LinearLayout llAlipay,
      @NonNull LinearLayout llWechat, @NonNull RecyclerView rv, @NonNull TextView tv1,
      @NonNull TextView tvHy) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbAlipay = cbAlipay;
    this.cbWechat = cbWechat;
    this.checkbox = checkbox;
    this.etConName = etConName;
    this.head = head;
    this.llAlipay = llAlipay;
    this.llWechat = llWechat;
    this.rv = rv;
    this.tv1 = tv1;
    this.tvHy = tvHy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipmemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipmemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes its layout parameters from parent but is not attached by the inflater. The
    // flag below decides attaching, and a null parent with it set to true makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_vipmember, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipmemberBinding bind(@NonNull View rootView) {
    int id;
    // Any missing view breaks out with id left at the failing ID, so later lookups are skipped.
    // For example, if btn_login, cb_alipay and cb_Wechat resolve but checkbox does not, the
    // message names R.id.checkbox.
    missingId: {
      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_alipay;
      CheckBox cbAlipay = ViewBindings.findChildViewById(rootView, id);
      if (cbAlipay == null) {
        break missingId;
      }

      id = R.id.cb_Wechat;
      CheckBox cbWechat = ViewBindings.findChildViewById(rootView, id);
      if (cbWechat == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.et_con_name;
      TextView etConName = ViewBindings.findChildViewById(rootView, id);
      if (etConName == null) {
        break missingId;
      }

      id = R.id.head;
      CircleImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.ll_alipay;
      LinearLayout llAlipay = ViewBindings.findChildViewById(rootView, id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.ll_Wechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_hy;
      TextView tvHy = ViewBindings.findChildViewById(rootView, id);
      if (tvHy == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. Binding a tree with any other root
      // type throws ClassCastException here.
      return new ActivityVipmemberBinding((RelativeLayout) rootView, btnLogin, cbAlipay, cbWechat,
          checkbox, etConName, head, llAlipay, llWechat, rv, tv1, tvHy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

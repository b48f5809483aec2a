/*
 * Wraps the payment layout's views in typed final fields: a LinearLayout root, one Button, three
 * ImageViews and four TextViews. inflate builds the tree and passes it to bind. bind looks up the
 * eight ids in order and either returns a complete binding or throws naming the first id it could
 * not find.
 */
package com.galtator.dytqds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.dytqds.R;

public final class ActivityPayBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, because bind casts the root it receives to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivCodeAliPay;

  @NonNull
  public final ImageView ivCodeWeChat;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvCardNo;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvPayee;

  /**
   * Arguments must follow the order bind uses, since several parameters share a type and a swap
   * would still compile.
   */
  private ActivityPayBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull ImageView ivAdd, @NonNull ImageView ivCodeAliPay, @NonNull ImageView ivCodeWeChat,
      @NonNull TextView tvBankName, @NonNull TextView tvCardNo, @NonNull TextView tvCopy,
      @NonNull TextView tvPayee) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.ivAdd = ivAdd;
    this.ivCodeAliPay = ivCodeAliPay;
    this.ivCodeWeChat = ivCodeWeChat;
    this.tvBankName = tvBankName;
    this.tvCardNo = tvCardNo;
    this.tvCopy = tvCopy;
    this.tvPayee = tvPayee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the layout root and not the parent. parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // If both btn_login and tv_payee were missing, id would hold R.id.btn_login at the break,
      // and only that name would be reported.
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_code_aliPay;
      ImageView ivCodeAliPay = ViewBindings.findChildViewById(rootView, id);
      if (ivCodeAliPay == null) {
        break missingId;
      }

      id = R.id.iv_code_weChat;
      ImageView ivCodeWeChat = ViewBindings.findChildViewById(rootView, id);
      if (ivCodeWeChat == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tv_card_no;
      TextView tvCardNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNo == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_payee;
      TextView tvPayee = ViewBindings.findChildViewById(rootView, id);
      if (tvPayee == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point, so no argument is null.
      return new ActivityPayBinding((LinearLayout) rootView, btnLogin, ivAdd, ivCodeAliPay,
          ivCodeWeChat, tvBankName, tvCardNo, tvCopy, tvPayee);
    }
    // Converts the id left by the failed lookup into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

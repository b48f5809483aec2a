/*
 * Binds R.layout.activity_top_up to typed fields: a Button, three CheckBoxes and three
 * LinearLayouts under a LinearLayout root. Both inflate overloads end in bind, which resolves the
 * views in a fixed order and builds the instance only when every one is present. Each field is
 * final and set once in the constructor, so a binding always refers to the tree it was built from.
 */
package com.galtator.dytqds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.dytqds.R;

public final class ActivityTopUpBinding implements ViewBinding {
  /**
   * Returned by getRoot; callers pass it to setContentView or add it to a parent themselves when
   * attachToParent was false.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox cbAlipay;

  @NonNull
  public final CheckBox cbWechat;

  @NonNull
  public final CheckBox cbYhk;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final LinearLayout llYhk;

  private ActivityTopUpBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull CheckBox cbAlipay, @NonNull CheckBox cbWechat, @NonNull CheckBox cbYhk,
      @NonNull LinearLayout llAlipay, @NonNull LinearLayout llWechat, @NonNull LinearLayout llYhk) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbAlipay = cbAlipay;
    this.cbWechat = cbWechat;
    this.cbYhk = cbYhk;
    this.llAlipay = llAlipay;
    this.llWechat = llWechat;
    this.llYhk = llYhk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout parameters apply to the root, with attaching done
    // separately below. A null parent with attachToParent true makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_top_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopUpBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of the block with id still holding the ID that was not found,
    // and the code after the block reports it. For example, if btn_login and cb_alipay resolve but
    // cb_Wechat does not, the exception names cb_Wechat and none of the later IDs are checked.
    missingId: {
      id = R.id.btn_login;
      // findChildViewById returns a generic type, so if the view under btn_login is not a Button,
      // this assignment throws ClassCastException instead of taking the missing-view path.
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.cb_yhk;
      CheckBox cbYhk = ViewBindings.findChildViewById(rootView, id);
      if (cbYhk == null) {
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

      id = R.id.ll_yhk;
      LinearLayout llYhk = ViewBindings.findChildViewById(rootView, id);
      if (llYhk == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast then requires the root to be a
      // LinearLayout, or it throws ClassCastException.
      return new ActivityTopUpBinding((LinearLayout) rootView, btnLogin, cbAlipay, cbWechat, cbYhk,
          llAlipay, llWechat, llYhk);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

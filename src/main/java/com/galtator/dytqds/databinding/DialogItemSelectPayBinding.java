/*
 * Binds a LinearLayout-rooted dialog with four checkboxes, four row layouts, a button, a close
 * image and a text view, and exposes each as a typed final field. Inflation passes the new root to
 * bind, which resolves all eleven children by id in a fixed order and throws with the name of the
 * first one absent. The object keeps no selection state. Toggling the checkboxes, keeping them
 * exclusive and reading their state are left to the caller.
 */
package com.galtator.dytqds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.dytqds.R;

public final class DialogItemSelectPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btn_login is also looked up by DialogItemSelectCardBinding. Each binding searches only below
   * its own root, so the shared id name does not clash.
   */
  @NonNull
  public final Button btnLogin;

  /**
   * Each CheckBox field has a LinearLayout field with a matching suffix, as cbAlipay does with
   * llAlipay. The binding fills both but ties nothing between them.
   */
  @NonNull
  public final CheckBox cbAlipay;

  @NonNull
  public final CheckBox cbWechat;

  @NonNull
  public final CheckBox cbYe;

  @NonNull
  public final CheckBox cbYhk;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final LinearLayout llYe;

  @NonNull
  public final LinearLayout llYhk;

  @NonNull
  public final TextView tvSelect;

  private DialogItemSelectPayBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull CheckBox cbAlipay, @NonNull CheckBox cbWechat, @NonNull CheckBox cbYe,
      @NonNull CheckBox cbYhk, @NonNull ImageView ivClose, @NonNull LinearLayout llAlipay,
      @NonNull LinearLayout llWechat, @NonNull LinearLayout llYe, @NonNull LinearLayout llYhk,
      @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbAlipay = cbAlipay;
    this.cbWechat = cbWechat;
    this.cbYe = cbYe;
    this.cbYhk = cbYhk;
    this.ivClose = ivClose;
    this.llAlipay = llAlipay;
    this.llWechat = llWechat;
    this.llYe = llYe;
    this.llYhk = llYhk;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemSelectPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false so bind gets the layout's own root. A true attachToParent then adds
   * it to parent, which must be non-null.
   */
  @NonNull
  public static DialogItemSelectPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_item_select_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemSelectPayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The eleven lookups run in declaration order, each setting id first. The first null result
    // breaks out with id naming that view. For example, a layout without cb_ye reports cb_ye, even
    // if ll_yhk is absent too.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_alipay;
      CheckBox cbAlipay = ViewBindings.findChildViewById(rootView, id);
      if (cbAlipay == null) {
        break missingId;
      }

      // Resource ids are case-sensitive. This lookup uses cb_Wechat with a capital W, so a view
      // whose id is spelled cb_wechat would not be found here.
      id = R.id.cb_Wechat;
      CheckBox cbWechat = ViewBindings.findChildViewById(rootView, id);
      if (cbWechat == null) {
        break missingId;
      }

      id = R.id.cb_ye;
      CheckBox cbYe = ViewBindings.findChildViewById(rootView, id);
      if (cbYe == null) {
        break missingId;
      }

      id = R.id.cb_yhk;
      CheckBox cbYhk = ViewBindings.findChildViewById(rootView, id);
      if (cbYhk == null) {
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

      id = R.id.ll_Wechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.ll_ye;
      LinearLayout llYe = ViewBindings.findChildViewById(rootView, id);
      if (llYe == null) {
        break missingId;
      }

      id = R.id.ll_yhk;
      LinearLayout llYhk = ViewBindings.findChildViewById(rootView, id);
      if (llYhk == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogItemSelectPayBinding((LinearLayout) rootView, btnLogin, cbAlipay, cbWechat,
          cbYe, cbYhk, ivClose, llAlipay, llWechat, llYe, llYhk, tvSelect);
    }
    // The resource name lookup puts a readable id into the NullPointerException message instead of
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

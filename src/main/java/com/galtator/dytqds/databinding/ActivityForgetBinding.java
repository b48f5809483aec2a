/*
 * Binds the activity_forget layout, rooted at a LinearLayout: a CheckBox, four EditTexts, two
 * TextViews and a nested binding for an included view. The inflate overloads create the tree and
 * call bind. bind finds each view by ID in order, wraps the included view with
 * TitlebarIncludeBinding.bind and builds the binding only when no lookup came back null.
 */
package com.galtator.dytqds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.dytqds.R;

public final class ActivityForgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbYanjin;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPassword2;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVerification;

  /**
   * Holds the nested binding built from the view with ID included, not that view itself.
   */
  @NonNull
  public final TitlebarIncludeBinding included;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvRegister;

  private ActivityForgetBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbYanjin,
      @NonNull EditText etPassword, @NonNull EditText etPassword2, @NonNull EditText etPhone,
      @NonNull EditText etVerification, @NonNull TitlebarIncludeBinding included,
      @NonNull TextView tvCode, @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.cbYanjin = cbYanjin;
    this.etPassword = etPassword;
    this.etPassword2 = etPassword2;
    this.etPhone = etPhone;
    this.etVerification = etVerification;
    this.included = included;
    this.tvCode = tvCode;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent is used only for the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_forget, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // id always holds the ID of the lookup that failed, e.g. R.id.et_phone if cb_yanjin and both
    // password fields were found but et_phone was not.
    missingId: {
      id = R.id.cb_yanjin;
      CheckBox cbYanjin = ViewBindings.findChildViewById(rootView, id);
      if (cbYanjin == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password2;
      EditText etPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (etPassword2 == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_verification;
      EditText etVerification = ViewBindings.findChildViewById(rootView, id);
      if (etVerification == null) {
        break missingId;
      }

      id = R.id.included;
      // Looked up as a plain View, because the included root is handed to the nested binding
      // rather than stored directly.
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // Runs before tv_code and tv_register are checked, so the nested bind happens even if one of
      // those views later turns out to be missing.
      TitlebarIncludeBinding binding_included = TitlebarIncludeBinding.bind(included);

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      // The nested binding is passed in place of the included view; the cast requires the layout
      // root to be a LinearLayout.
      return new ActivityForgetBinding((LinearLayout) rootView, cbYanjin, etPassword, etPassword2,
          etPhone, etVerification, binding_included, tvCode, tvRegister);
    }
    // Resolves the ID that failed to its resource name so that the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

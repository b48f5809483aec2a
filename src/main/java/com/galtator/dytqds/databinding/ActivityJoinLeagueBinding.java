/*
 * Binds the join league layout: a RelativeLayout root holding two EditText inputs and two
 * TextViews. inflate builds the tree from R.layout.activity_join_league and hands it to bind. bind
 * looks the four views up in order and builds the object only when all exist, otherwise it throws,
 * naming the first missing id.
 */
package com.galtator.dytqds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.dytqds.R;

public final class ActivityJoinLeagueBinding implements ViewBinding {
  /**
   * bind casts its argument to RelativeLayout, so the layout's top element has to be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvSf;

  /**
   * Private, called only from bind with non-null views. It stores them and does nothing else.
   */
  private ActivityJoinLeagueBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnLogin,
      @NonNull EditText etName, @NonNull EditText etPhone, @NonNull TextView tvSf) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etName = etName;
    this.etPhone = etPhone;
    this.tvSf = tvSf;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinLeagueBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; when attachToParent is true, addView below appends the
    // root to the parent.
    View root = inflater.inflate(R.layout.activity_join_league, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinLeagueBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // Lookups run in order, and each null breaks to the throw. If btn_login is found but et_name
    // is not, id stays at R.id.et_name and et_phone is never looked up.
    missingId: {
      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tv_sf;
      TextView tvSf = ViewBindings.findChildViewById(rootView, id);
      if (tvSf == null) {
        break missingId;
      }

      // etName and etPhone share a type, as do btnLogin and tvSf, so the argument order must match
      // the constructor or the views end up swapped without a compile error.
      return new ActivityJoinLeagueBinding((RelativeLayout) rootView, btnLogin, etName, etPhone,
          tvSf);
    }
    // Only reached after a break. The id becomes its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

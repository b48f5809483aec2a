/*
 * Gives typed access to the two TextViews of the list_item_login layout, tv_name and tv_phone,
 * under a LinearLayout root. inflate creates the layout and passes its root to bind. bind finds
 * both children or throws naming the first one absent, so any binding returned holds two live
 * views.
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

import com.galtator.dytqds.R;

/**
 * Items 列表项登录
 *
 * 使用View Binding进行视图绑定
 *
 */
@SuppressWarnings("java:S101")
public final class ListItemLoginBinding implements ViewBinding {
  /**
   * The same view given to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  private ListItemLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the item root itself, and attaching is
    // handled below.
    View root = inflater.inflate(R.layout.list_item_login, parent, false);
    if (attachToParent) {
      // parent must not be null here, because this call is made without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // tv_name is tried before tv_phone, so if both are absent the message names tv_name.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The cast happens after both lookups, so a non-LinearLayout root gets past them and only
      // then fails with ClassCastException.
      return new ListItemLoginBinding((LinearLayout) rootView, tvName, tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

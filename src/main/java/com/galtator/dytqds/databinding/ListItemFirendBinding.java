/*
 * Gives typed access to the list_item_firend layout: a CircleImageView, an ImageView and three
 * TextViews inside a LinearLayout root. Inflation always goes through bind. bind resolves iv,
 * iv_vip, tv_name, tv_phone and tv_time in that order and builds the binding only once all five
 * are found; otherwise it throws with the id of the first absent view. The instance stores
 * references only and performs no work on the views.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Items 列表项朋友
 *
 * 使用View Binding进行视图绑定
 *
 */
@SuppressWarnings("java:S101")
public final class ListItemFirendBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view bind received, cast to LinearLayout when the binding
   * is built.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Comes from the de.hdodenhof library and is bound to R.id.iv. findChildViewById has a generic
   * return type, so a view of another class under that id fails with ClassCastException when
   * assigned in bind.
   */
  @NonNull
  public final CircleImageView iv;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so bind is the only way to create a binding, and every argument has already been
   * checked for null.
   */
  private ListItemFirendBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView iv,
      @NonNull ImageView ivVip, @NonNull TextView tvName, @NonNull TextView tvPhone,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivVip = ivVip;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFirendBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFirendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching manually below keeps the returned root the
    // item layout itself rather than the parent.
    View root = inflater.inflate(R.layout.list_item_firend, parent, false);
    // A true flag with a null parent throws here, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFirendBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv;
      CircleImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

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

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new ListItemFirendBinding((LinearLayout) rootView, iv, ivVip, tvName, tvPhone, tvTime);
    }
    // id still holds the last id tried, which is the first one missing in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated list_item_wallet layout. inflate builds the view tree and hands its root to
 * bind. bind looks up the three TextViews tvMemo, tvPrice and tvTime by id, and the private
 * constructor stores them together with the LinearLayout root. Because the constructor is private,
 * bind is the only way to get an instance, and it either returns one with all fields set or
 * throws.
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

public final class ListItemWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMemo;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  private ListItemWalletBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMemo,
      @NonNull TextView tvPrice, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvMemo = tvMemo;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to generate layout params from, so the
    // root's layout_* attributes are not applied until some caller adds the view to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here and the view is added by hand below. parent is still passed so
    // it can supply the root's layout params. When attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.list_item_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWalletBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a break from this block names the first view found missing;
    // views are checked in field order.
    missingId: {
      id = R.id.tv_memo;
      TextView tvMemo = ViewBindings.findChildViewById(rootView, id);
      if (tvMemo == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires rootView to be the LinearLayout root of this layout, otherwise
      // ClassCastException is thrown.
      return new ListItemWalletBinding((LinearLayout) rootView, tvMemo, tvPrice, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example one ending in ":id/tv_price" when
    // only tvPrice is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

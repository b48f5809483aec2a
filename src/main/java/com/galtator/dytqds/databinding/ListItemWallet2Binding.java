/*
 * Gives typed access to the list_item_wallet2 layout: two TextViews plus the LinearLayout root,
 * which is also exposed as ll1. bind casts the root first and then resolves tv_1 and tv_2. It
 * builds the binding only when both are found and otherwise throws naming the first absent id.
 * Both inflate overloads end in bind.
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
 * Items 列表项钱包2
 *
 * 使用View Binding进行视图绑定
 *
 */
@SuppressWarnings("java:S101")
public final class ListItemWallet2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, taken by cast in bind rather than by id lookup.
   */
  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  private ListItemWallet2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll1,
      @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.ll1 = ll1;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWallet2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWallet2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root, and the manual attach below
    // applies only on request.
    View root = inflater.inflate(R.layout.list_item_wallet2, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWallet2Binding bind(@NonNull View rootView) {
    // The root layout itself is also exposed as ll1.
    LinearLayout ll1 = (LinearLayout) rootView;

    // The cast above runs before any lookup, so a root that is not a LinearLayout fails at once
    // with ClassCastException. ll1 needs no id lookup, because findChildViewById searches only
    // beneath rootView.
    int id;
    missingId: {
      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // rootView and ll1 are passed as the same instance.
      return new ListItemWallet2Binding((LinearLayout) rootView, ll1, tv1, tv2);
    }
    // id is left at the lookup that failed, so the message names tv_1 or tv_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

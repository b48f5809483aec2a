/*
 * Binds the item_list_vip_member layout: a LinearLayout root and four TextViews found by id.
 * inflate creates the layout and calls bind, which resolves the TextViews in order and throws on
 * the first missing one. The ll1 field is not a separate child but the root itself, so ll1 and
 * getRoot return the same object.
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

public final class ItemListVipMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView; bind assigns it from the root rather than by
   * lookup.
   */
  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSheng;

  @NonNull
  public final TextView tvTitle;

  private ItemListVipMemberBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll1,
      @NonNull TextView tv1, @NonNull TextView tvPrice, @NonNull TextView tvSheng,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ll1 = ll1;
    this.tv1 = tv1;
    this.tvPrice = tvPrice;
    this.tvSheng = tvSheng;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListVipMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListVipMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_vip_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListVipMemberBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the id of the view that was not found.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException here even if all TextViews exist, and ll1 can never be the missing
      // view.
      LinearLayout ll1 = (LinearLayout) rootView;
      // id is set ahead of each lookup, so a break leaves the id of the absent TextView, for
      // example R.id.tv_sheng when tv_1 and tv_price were found.
      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sheng;
      TextView tvSheng = ViewBindings.findChildViewById(rootView, id);
      if (tvSheng == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemListVipMemberBinding((LinearLayout) rootView, ll1, tv1, tvPrice, tvSheng,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

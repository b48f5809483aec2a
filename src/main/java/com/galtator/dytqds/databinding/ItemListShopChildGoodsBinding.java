/*
 * Binds the item_list_shop_child_goods layout: a RoundedImageView and three TextViews under a
 * LinearLayout root. Callers obtain an instance through inflate, which inflates and calls bind, or
 * through bind on an existing root. bind resolves the four children by id in order and constructs
 * the object only when all are present.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.galtator.dytqds.R;

public final class ItemListShopChildGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView iv1;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice1;

  @NonNull
  public final TextView tvPrice2;

  private ItemListShopChildGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView iv1, @NonNull TextView tvName, @NonNull TextView tvPrice1,
      @NonNull TextView tvPrice2) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.tvName = tvName;
    this.tvPrice1 = tvPrice1;
    this.tvPrice2 = tvPrice2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListShopChildGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListShopChildGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching, when requested, happens through
    // addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_list_shop_child_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListShopChildGoodsBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the id of the view that was not found.
    int id;
    // Assigning id before each lookup keeps it equal to the view being checked, so a break for a
    // missing tv_price1, say, leaves R.id.tv_price1 for the error message.
    missingId: {
      id = R.id.iv_1;
      RoundedImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price1;
      TextView tvPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice1 == null) {
        break missingId;
      }

      id = R.id.tv_price2;
      TextView tvPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice2 == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null; the root must be a LinearLayout for
      // this cast.
      return new ItemListShopChildGoodsBinding((LinearLayout) rootView, iv1, tvName, tvPrice1,
          tvPrice2);
    }
    // Maps the failing id to its resource name for a readable NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

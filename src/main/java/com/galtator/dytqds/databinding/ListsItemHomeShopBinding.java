/*
 * Binds the lists_item_home_shop layout: a LinearLayout root holding a ProgressBar, a
 * RoundedImageView and eight TextViews. Each inflate overload builds the view tree and passes the
 * root to bind. bind looks up all ten children by id, one after another, and passes them to the
 * private constructor. Since bind throws on the first missing view, an instance only exists with
 * all ten public fields non-null, and callers read or update these views directly through those
 * fields.
 */
package com.galtator.dytqds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galtator.dytqds.R;

public final class ListsItemHomeShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RoundedImageView riv;

  @NonNull
  public final TextView tvCouponMoney;

  @NonNull
  public final TextView tvCouponPercent;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvCouponType;

  @NonNull
  public final TextView tvLjlq;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvTitle;

  private ListsItemHomeShopBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progress, @NonNull RoundedImageView riv,
      @NonNull TextView tvCouponMoney, @NonNull TextView tvCouponPercent,
      @NonNull TextView tvCouponPrice, @NonNull TextView tvCouponType, @NonNull TextView tvLjlq,
      @NonNull TextView tvPrice, @NonNull TextView tvShopName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.progress = progress;
    this.riv = riv;
    this.tvCouponMoney = tvCouponMoney;
    this.tvCouponPercent = tvCouponPercent;
    this.tvCouponPrice = tvCouponPrice;
    this.tvCouponType = tvCouponType;
    this.tvLjlq = tvLjlq;
    this.tvPrice = tvPrice;
    this.tvShopName = tvShopName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListsItemHomeShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the caller must attach the returned root and supply its
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListsItemHomeShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false here and handled by the addView call below. parent is still passed
    // so it can supply the root's layout params. A true attachToParent with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.lists_item_home_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListsItemHomeShopBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups share one id variable and are tried in declaration order, so only the first
    // absent view is reported.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.riv;
      RoundedImageView riv = ViewBindings.findChildViewById(rootView, id);
      if (riv == null) {
        break missingId;
      }

      id = R.id.tv_coupon_money;
      // Example: if tv_coupon_money and tv_title are both missing, this lookup fails first, id
      // stays R.id.tv_coupon_money, and the message names only that resource.
      TextView tvCouponMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponMoney == null) {
        break missingId;
      }

      id = R.id.tv_coupon_percent;
      TextView tvCouponPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPercent == null) {
        break missingId;
      }

      id = R.id.tv_coupon_price;
      TextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      id = R.id.tv_coupon_type;
      TextView tvCouponType = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponType == null) {
        break missingId;
      }

      id = R.id.tv_ljlq;
      TextView tvLjlq = ViewBindings.findChildViewById(rootView, id);
      if (tvLjlq == null) {
        break missingId;
      }

      // A view with id tv_price is looked up here; the lookup is scoped to rootView, so a view
      // with that id in another layout does not affect this binding.
      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast requires rootView to be this layout's
      // LinearLayout root.
      return new ListsItemHomeShopBinding((LinearLayout) rootView, progress, riv, tvCouponMoney,
          tvCouponPercent, tvCouponPrice, tvCouponType, tvLjlq, tvPrice, tvShopName, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName converts the id into its full name for the message; an id that is not a
    // known resource makes it throw instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

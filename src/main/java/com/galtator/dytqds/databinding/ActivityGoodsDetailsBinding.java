/*
 * Binds the goods details layout to typed view references. inflate builds the tree from
 * R.layout.activity_goods_details, optionally adds it to a parent, and passes the root to bind.
 * bind looks up eighteen child views by id in a fixed order, and builds the object only if every
 * one is found; otherwise it throws, naming the first id it could not find. Callers then read
 * views through the final fields and getRoot instead of calling findViewById again.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.galtator.dytqds.R;

public final class ActivityGoodsDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts whatever view it receives to LinearLayout, so the
   * layout's top element has to be a LinearLayout or the cast throws.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and is set only by the private constructor, which bind calls after
   * every lookup has returned non-null, so no field ever holds null.
   */
  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ConvenientBanner mCb;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final RecyclerView rvParams;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvCommentsNum;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvKc;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPaygcar;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceMarket;

  @NonNull
  public final TextView tvShoping;

  @NonNull
  public final TextView tvSpec;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvXl;

  /**
   * Private, so bind is the only way to create an instance; it just stores the references and does
   * no lookups or checks of its own.
   */
  private ActivityGoodsDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFinish,
      @NonNull ConvenientBanner mCb, @NonNull RecyclerView rv, @NonNull RecyclerView rvGoods,
      @NonNull RecyclerView rvParams, @NonNull TextView tvAdd, @NonNull TextView tvCommentsNum,
      @NonNull TextView tvIndex, @NonNull TextView tvKc, @NonNull TextView tvMore,
      @NonNull TextView tvPay, @NonNull TextView tvPaygcar, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceMarket, @NonNull TextView tvShoping, @NonNull TextView tvSpec,
      @NonNull TextView tvTitle, @NonNull TextView tvXl) {
    this.rootView = rootView;
    this.ivFinish = ivFinish;
    this.mCb = mCb;
    this.rv = rv;
    this.rvGoods = rvGoods;
    this.rvParams = rvParams;
    this.tvAdd = tvAdd;
    this.tvCommentsNum = tvCommentsNum;
    this.tvIndex = tvIndex;
    this.tvKc = tvKc;
    this.tvMore = tvMore;
    this.tvPay = tvPay;
    this.tvPaygcar = tvPaygcar;
    this.tvPrice = tvPrice;
    this.tvPriceMarket = tvPriceMarket;
    this.tvShoping = tvShoping;
    this.tvSpec = tvSpec;
    this.tvTitle = tvTitle;
    this.tvXl = tvXl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view object bind received, typed as LinearLayout, for callers that need
    // the whole tree.
    return rootView;
  }

  @NonNull
  public static ActivityGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets the inflater build the root's
    // layout params from it, and attaching happens separately below, only when asked.
    View root = inflater.inflate(R.layout.activity_goods_details, parent, false);
    if (attachToParent) {
      // addView with no index appends the root after the parent's existing children.
      parent.addView(root);
    }
    // bind runs against the freshly inflated tree, so a layout that lacks any bound id fails right
    // here with bind's exception.
    return bind(root);
  }

  @NonNull
  public static ActivityGoodsDetailsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // The labeled block replaces nested ifs. Any failed lookup breaks out, skipping the
    // constructor call and falling through to the throw with id still holding the missing view's
    // id.
    missingId: {
      id = R.id.iv_finish;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no view carries the id.
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      // Order decides which view is reported. If iv_finish and mCb exist but rv does not, the
      // break at rv leaves id equal to R.id.rv, and the message names rv even if later views are
      // also absent.
      id = R.id.mCb;
      ConvenientBanner mCb = ViewBindings.findChildViewById(rootView, id);
      if (mCb == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rv_goods;
      RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.rv_params;
      RecyclerView rvParams = ViewBindings.findChildViewById(rootView, id);
      if (rvParams == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_comments_num;
      TextView tvCommentsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentsNum == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_kc;
      TextView tvKc = ViewBindings.findChildViewById(rootView, id);
      if (tvKc == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_paygcar;
      TextView tvPaygcar = ViewBindings.findChildViewById(rootView, id);
      if (tvPaygcar == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_market;
      TextView tvPriceMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceMarket == null) {
        break missingId;
      }

      id = R.id.tv_shoping;
      TextView tvShoping = ViewBindings.findChildViewById(rootView, id);
      if (tvShoping == null) {
        break missingId;
      }

      id = R.id.tv_spec;
      TextView tvSpec = ViewBindings.findChildViewById(rootView, id);
      if (tvSpec == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_xl;
      TextView tvXl = ViewBindings.findChildViewById(rootView, id);
      if (tvXl == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Many of them share the
      // TextView or RecyclerView type, so swapping two would still compile but bind the wrong
      // views.
      return new ActivityGoodsDetailsBinding((LinearLayout) rootView, ivFinish, mCb, rv, rvGoods,
          rvParams, tvAdd, tvCommentsNum, tvIndex, tvKc, tvMore, tvPay, tvPaygcar, tvPrice,
          tvPriceMarket, tvShoping, tvSpec, tvTitle, tvXl);
    }
    // Reached only on the failure path. getResourceName turns the int id into its full
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never gets a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

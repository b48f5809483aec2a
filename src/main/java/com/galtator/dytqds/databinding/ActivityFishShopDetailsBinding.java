/*
 * Holds typed references to the views of the activity_fish_shop_details layout, whose root is a
 * RelativeLayout. Both inflate overloads build the view tree and hand its root to bind. bind looks
 * up each of the eighteen child views by ID in a fixed order and passes them all to the private
 * constructor, so a binding exists only when every view was found. The fields are final and set
 * once; callers read them after inflate or bind returns.
 */
package com.galtator.dytqds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.galtator.dytqds.R;

import per.wsj.library.AndRatingBar;

public final class ActivityFishShopDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefresh;

  @NonNull
  public final AndRatingBar rb;

  @NonNull
  public final LinearLayout rl;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvAddress;

  /**
   * Typed as ImageView to match the class bind looks up for tv_daohang, so only ImageView methods
   * are available on it.
   */
  @NonNull
  public final ImageView tvDaohang;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private so that instances come only from bind, which has already checked that no view is null;
   * the constructor only stores each reference.
   */
  private ActivityFishShopDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView ivLeft, @NonNull ImageView ivPhone,
      @NonNull SwipeRefreshLayout mSwipeRefresh, @NonNull AndRatingBar rb, @NonNull LinearLayout rl,
      @NonNull RelativeLayout rlTitle, @NonNull TabLayout tabLayout,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvAddress,
      @NonNull ImageView tvDaohang, @NonNull TextView tvHot, @NonNull TextView tvNickname,
      @NonNull TextView tvPrice, @NonNull TextView tvScore, @NonNull TextView tvTel,
      @NonNull TextView tvTitle, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivLeft = ivLeft;
    this.ivPhone = ivPhone;
    this.mSwipeRefresh = mSwipeRefresh;
    this.rb = rb;
    this.rl = rl;
    this.rlTitle = rlTitle;
    this.tabLayout = tabLayout;
    this.toolbarLayout = toolbarLayout;
    this.tvAddress = tvAddress;
    this.tvDaohang = tvDaohang;
    this.tvHot = tvHot;
    this.tvNickname = tvNickname;
    this.tvPrice = tvPrice;
    this.tvScore = tvScore;
    this.tvTel = tvTel;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that was passed to bind, typed more narrowly than the View the
    // ViewBinding interface declares.
    return rootView;
  }

  @NonNull
  public static ActivityFishShopDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no container to build layout parameters from and
    // the root's XML layout attributes are dropped; use the three-argument form when a container
    // is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFishShopDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. The parent
    // still supplies the root's layout parameters, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_fish_shop_details, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // fails with a NullPointerException before bind runs.
      parent.addView(root);
    }
    // Both inflate paths end in bind, so they share the same missing-view checks.
    return bind(root);
  }

  @NonNull
  public static ActivityFishShopDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the ID it tried, so
    // only the first missing view in this order is reported. For example, if app_bar is found but
    // iv_left is not, the message names iv_left and the later IDs are never checked.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.mSwipeRefresh;
      SwipeRefreshLayout mSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.rb;
      AndRatingBar rb = ViewBindings.findChildViewById(rootView, id);
      if (rb == null) {
        break missingId;
      }

      id = R.id.rl;
      LinearLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_daohang;
      ImageView tvDaohang = ViewBindings.findChildViewById(rootView, id);
      if (tvDaohang == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      TextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast assumes the layout's root is a
      // RelativeLayout; any other root type would throw ClassCastException here.
      return new ActivityFishShopDetailsBinding((RelativeLayout) rootView, appBar, ivLeft, ivPhone,
          mSwipeRefresh, rb, rl, rlTitle, tabLayout, toolbarLayout, tvAddress, tvDaohang, tvHot,
          tvNickname, tvPrice, tvScore, tvTel, tvTitle, viewpager);
    }
    // Turns the numeric ID into its resource name in the form package:id/name, so the message
    // names the view instead of giving an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by leaving a field null, which keeps
    // every public field non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

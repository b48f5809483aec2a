/*
 * Binds the home layout: the LinearLayout root and thirteen child views, including a custom
 * weather view, are looked up once and stored in final fields. The two inflate methods inflate the
 * layout and pass the root to bind. Bind either returns a complete binding or throws for the first
 * view it cannot find. Callers then read the public fields directly; nothing here changes after
 * construction.
 */
package com.galtator.dytqds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.dytqds.R;
import com.galtator.dytqds.widget.weather.ScrollFutureDaysWeatherView;

/**
 * A view binding class for the layout file {@code res/layout/fragment_home.xml}. Note that to
 * prevent memory leaks, binding objects for fragments should be accessed only between {@code
 * Fragment#onCreateView} and {@code Fragment#onDestroyView} methods.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDw;

  @NonNull
  public final LinearLayout llMrrw;

  @NonNull
  public final LinearLayout llYuqing6;

  @NonNull
  public final FrameLayout mBannerContainer;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ScrollFutureDaysWeatherView sfdwvSeven;

  @NonNull
  public final TextView tvFengsu;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTq;

  /**
   * Declared as ImageView, and bind assigns the lookup result to that type. So the layout element
   * with id tv_vip must be an ImageView, or the assignment throws ClassCastException.
   */
  @NonNull
  public final ImageView tvVip;

  @NonNull
  public final TextView tvWd;

  @NonNull
  public final TextView tvWeizhi;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDw,
      @NonNull LinearLayout llMrrw, @NonNull LinearLayout llYuqing6,
      @NonNull FrameLayout mBannerContainer, @NonNull RelativeLayout rl,
      @NonNull RecyclerView rv, @NonNull ScrollFutureDaysWeatherView sfdwvSeven,
      @NonNull TextView tvFengsu, @NonNull TextView tvTime, @NonNull TextView tvTq,
      @NonNull ImageView tvVip, @NonNull TextView tvWd, @NonNull TextView tvWeizhi) {
    this.rootView = rootView;
    this.ivDw = ivDw;
    this.llMrrw = llMrrw;
    this.llYuqing6 = llYuqing6;
    this.mBannerContainer = mBannerContainer;
    this.rl = rl;
    this.rv = rv;
    this.sfdwvSeven = sfdwvSeven;
    this.tvFengsu = tvFengsu;
    this.tvTime = tvTime;
    this.tvTq = tvTq;
    this.tvVip = tvVip;
    this.tvWd = tvWd;
    this.tvWeizhi = tvWeizhi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root rather than parent. That matters because
    // bind casts it to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise addView is called on
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, and each one sets id first. If tv_time and tv_wd are both
    // absent, the break happens at tv_time, so that name ends up in the message.
    missingId: {
      id = R.id.iv_dw;
      ImageView ivDw = ViewBindings.findChildViewById(rootView, id);
      if (ivDw == null) {
        break missingId;
      }

      id = R.id.ll_mrrw;
      LinearLayout llMrrw = ViewBindings.findChildViewById(rootView, id);
      if (llMrrw == null) {
        break missingId;
      }

      id = R.id.ll_yuqing6;
      LinearLayout llYuqing6 = ViewBindings.findChildViewById(rootView, id);
      if (llYuqing6 == null) {
        break missingId;
      }

      id = R.id.mBannerContainer;
      FrameLayout mBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (mBannerContainer == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.sfdwvSeven;
      // The lookup result is cast to the custom class on assignment. A view with this id but a
      // different class fails with ClassCastException rather than the missing-view error.
      ScrollFutureDaysWeatherView sfdwvSeven = ViewBindings.findChildViewById(rootView, id);
      if (sfdwvSeven == null) {
        break missingId;
      }

      id = R.id.tv_fengsu;
      TextView tvFengsu = ViewBindings.findChildViewById(rootView, id);
      if (tvFengsu == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tq;
      TextView tvTq = ViewBindings.findChildViewById(rootView, id);
      if (tvTq == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      ImageView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.tv_wd;
      TextView tvWd = ViewBindings.findChildViewById(rootView, id);
      if (tvWd == null) {
        break missingId;
      }

      id = R.id.tv_weizhi;
      TextView tvWeizhi = ViewBindings.findChildViewById(rootView, id);
      if (tvWeizhi == null) {
        break missingId;
      }

      // The cast fails if the layout's root is not a LinearLayout, even when all children were
      // found.
      return new FragmentHomeBinding((LinearLayout) rootView, ivDw, llMrrw, llYuqing6,
          mBannerContainer, rl, rv, sfdwvSeven, tvFengsu, tvTime, tvTq, tvVip, tvWd, tvWeizhi);
    }
    // getResourceName yields the package:type/entry form, for example
    // com.galtator.dytqds:id/tv_time, so the message shows the readable id rather than its
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the nine child views of the activity_fish_shop_spot_details layout, rooted at a
 * RelativeLayout, into final fields. The inflate overloads build the tree and call bind. bind
 * finds each view by ID and stops at the first one absent; otherwise it builds the binding through
 * the private constructor.
 */
package com.galtator.dytqds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.dytqds.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityFishShopSpotDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  /**
   * Declared as CircleImageView, so the view with ID iv_logo must be of that class for the lookup
   * in bind to succeed.
   */
  @NonNull
  public final CircleImageView ivLogo;

  /**
   * The view with ID iv_phone is a TextView here, not an ImageView, and bind looks it up with that
   * type.
   */
  @NonNull
  public final TextView ivPhone;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvDaohang;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvJiaoshao;

  @NonNull
  public final TextView tvMs;

  @NonNull
  public final TextView tvName;

  private ActivityFishShopSpotDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBg, @NonNull CircleImageView ivLogo, @NonNull TextView ivPhone,
      @NonNull RecyclerView rv, @NonNull TextView tvDaohang, @NonNull TextView tvDistance,
      @NonNull TextView tvJiaoshao, @NonNull TextView tvMs, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivLogo = ivLogo;
    this.ivPhone = ivPhone;
    this.rv = rv;
    this.tvDaohang = tvDaohang;
    this.tvDistance = tvDistance;
    this.tvJiaoshao = tvJiaoshao;
    this.tvMs = tvMs;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFishShopSpotDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFishShopSpotDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.activity_fish_shop_spot_details, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFishShopSpotDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // On each break, id still holds the ID that failed, e.g. R.id.rv if iv_bg, iv_logo and
    // iv_phone were found but rv was not.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      CircleImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      TextView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_daohang;
      TextView tvDaohang = ViewBindings.findChildViewById(rootView, id);
      if (tvDaohang == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_jiaoshao;
      TextView tvJiaoshao = ViewBindings.findChildViewById(rootView, id);
      if (tvJiaoshao == null) {
        break missingId;
      }

      id = R.id.tv_ms;
      TextView tvMs = ViewBindings.findChildViewById(rootView, id);
      if (tvMs == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Runs only after all nine views were found; the cast requires the layout root to be a
      // RelativeLayout.
      return new ActivityFishShopSpotDetailsBinding((RelativeLayout) rootView, ivBg, ivLogo,
          ivPhone, rv, tvDaohang, tvDistance, tvJiaoshao, tvMs, tvName);
    }
    // Resolves the failing ID to its resource name so that the thrown message can name the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

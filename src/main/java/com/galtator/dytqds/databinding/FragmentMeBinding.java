/*
 * Binds the "me" layout: its LinearLayout root, one CircleImageView, six LinearLayouts and fifteen
 * TextViews. Each inflate method inflates the layout without attaching it, optionally adds it to
 * the parent, and then calls bind. Bind searches for each required view in the order of the fields
 * and builds the binding only if all twenty-two are found; otherwise it throws for the first one
 * that is missing. The instance holds only final references, so it reflects the view tree exactly
 * as it was when bind ran.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding class for the layout file {@code res/layout/fragment_me.xml}. Note that to prevent
 * memory leaks, binding objects for fragments should be accessed only between {@code
 * Fragment#onCreateView} and {@code Fragment#onDestroyView} methods.
 */
public final class FragmentMeBinding implements ViewBinding {
  /**
   * Returned by getRoot. This is the same object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * CircleImageView comes from a third-party image library. Bind looks it up with that type, so
   * the layout must declare this id with that class.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final LinearLayout llChoujiang;

  @NonNull
  public final LinearLayout llDiaodian;

  @NonNull
  public final LinearLayout llDsfxx;

  @NonNull
  public final LinearLayout llGrxx;

  @NonNull
  public final LinearLayout llLxpt;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final TextView tvBah;

  @NonNull
  public final TextView tvCustomerMobile;

  @NonNull
  public final TextView tvGhmm;

  @NonNull
  public final TextView tvGrxx;

  @NonNull
  public final TextView tvMrrw;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvQianbao;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final TextView tvWdbm;

  @NonNull
  public final TextView tvXf;

  @NonNull
  public final TextView tvXfmx;

  @NonNull
  public final TextView tvYk;

  @NonNull
  public final TextView tvYszc;

  /**
   * The parameter order must match the argument order in bind's call. Many arguments share the
   * TextView type, so a swap would still compile and would silently bind the wrong view to a
   * field.
   */
  private FragmentMeBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivAvatar,
      @NonNull LinearLayout llChoujiang, @NonNull LinearLayout llDiaodian,
      @NonNull LinearLayout llDsfxx, @NonNull LinearLayout llGrxx, @NonNull LinearLayout llLxpt,
      @NonNull LinearLayout llUser, @NonNull TextView tvBah, @NonNull TextView tvCustomerMobile,
      @NonNull TextView tvGhmm, @NonNull TextView tvGrxx, @NonNull TextView tvMrrw,
      @NonNull TextView tvPhone, @NonNull TextView tvQianbao, @NonNull TextView tvSetting,
      @NonNull TextView tvUsername, @NonNull TextView tvVip, @NonNull TextView tvWdbm,
      @NonNull TextView tvXf, @NonNull TextView tvXfmx, @NonNull TextView tvYk,
      @NonNull TextView tvYszc) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llChoujiang = llChoujiang;
    this.llDiaodian = llDiaodian;
    this.llDsfxx = llDsfxx;
    this.llGrxx = llGrxx;
    this.llLxpt = llLxpt;
    this.llUser = llUser;
    this.tvBah = tvBah;
    this.tvCustomerMobile = tvCustomerMobile;
    this.tvGhmm = tvGhmm;
    this.tvGrxx = tvGrxx;
    this.tvMrrw = tvMrrw;
    this.tvPhone = tvPhone;
    this.tvQianbao = tvQianbao;
    this.tvSetting = tvSetting;
    this.tvUsername = tvUsername;
    this.tvVip = tvVip;
    this.tvWdbm = tvWdbm;
    this.tvXf = tvXf;
    this.tvXfmx = tvXfmx;
    this.tvYk = tvYk;
    this.tvYszc = tvYszc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself. Bind depends on that
    // because it casts the view it receives to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then causes a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step assigns id before its lookup, so the break always leaves id holding the first view
    // that could not be found. That id is the one turned into the message below.
    missingId: {
      // The first id tried. If the avatar is missing, no other lookup runs, even if later views
      // are missing too.
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_choujiang;
      LinearLayout llChoujiang = ViewBindings.findChildViewById(rootView, id);
      if (llChoujiang == null) {
        break missingId;
      }

      id = R.id.ll_diaodian;
      LinearLayout llDiaodian = ViewBindings.findChildViewById(rootView, id);
      if (llDiaodian == null) {
        break missingId;
      }

      id = R.id.ll_dsfxx;
      LinearLayout llDsfxx = ViewBindings.findChildViewById(rootView, id);
      if (llDsfxx == null) {
        break missingId;
      }

      id = R.id.ll_grxx;
      LinearLayout llGrxx = ViewBindings.findChildViewById(rootView, id);
      if (llGrxx == null) {
        break missingId;
      }

      id = R.id.ll_lxpt;
      LinearLayout llLxpt = ViewBindings.findChildViewById(rootView, id);
      if (llLxpt == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.tv_bah;
      TextView tvBah = ViewBindings.findChildViewById(rootView, id);
      if (tvBah == null) {
        break missingId;
      }

      id = R.id.tv_customer_mobile;
      TextView tvCustomerMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerMobile == null) {
        break missingId;
      }

      id = R.id.tv_ghmm;
      TextView tvGhmm = ViewBindings.findChildViewById(rootView, id);
      if (tvGhmm == null) {
        break missingId;
      }

      id = R.id.tv_grxx;
      TextView tvGrxx = ViewBindings.findChildViewById(rootView, id);
      if (tvGrxx == null) {
        break missingId;
      }

      id = R.id.tv_mrrw;
      TextView tvMrrw = ViewBindings.findChildViewById(rootView, id);
      if (tvMrrw == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_qianbao;
      TextView tvQianbao = ViewBindings.findChildViewById(rootView, id);
      if (tvQianbao == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Uses the same R.id.tv_vip constant as the home layout, but here the view is bound as a
      // TextView. Each binding checks types only against its own layout.
      id = R.id.tv_vip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.tv_wdbm;
      TextView tvWdbm = ViewBindings.findChildViewById(rootView, id);
      if (tvWdbm == null) {
        break missingId;
      }

      id = R.id.tv_xf;
      TextView tvXf = ViewBindings.findChildViewById(rootView, id);
      if (tvXf == null) {
        break missingId;
      }

      id = R.id.tv_xfmx;
      TextView tvXfmx = ViewBindings.findChildViewById(rootView, id);
      if (tvXfmx == null) {
        break missingId;
      }

      id = R.id.tv_yk;
      TextView tvYk = ViewBindings.findChildViewById(rootView, id);
      if (tvYk == null) {
        break missingId;
      }

      id = R.id.tv_yszc;
      TextView tvYszc = ViewBindings.findChildViewById(rootView, id);
      if (tvYszc == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the view passed to bind is not a LinearLayout.
      return new FragmentMeBinding((LinearLayout) rootView, ivAvatar, llChoujiang, llDiaodian,
          llDsfxx, llGrxx, llLxpt, llUser, tvBah, tvCustomerMobile, tvGhmm, tvGrxx, tvMrrw, tvPhone,
          tvQianbao, tvSetting, tvUsername, tvVip, tvWdbm, tvXf, tvXfmx, tvYk, tvYszc);
    }
    // Builds the error from the resource name, for example com.galtator.dytqds:id/tv_yszc, so the
    // message identifies the missing view by its id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

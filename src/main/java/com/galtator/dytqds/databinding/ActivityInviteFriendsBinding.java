/*
 * Binds the invite friends layout. inflate builds the tree from R.layout.activity_invite_friends
 * and passes its root to bind, which finds ten child views, among them a RoundedImageView from the
 * makeramen library, a RelativeLayout and several TextViews. The object is built only if every
 * lookup succeeds; otherwise bind throws, naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galtator.dytqds.R;

public final class ActivityInviteFriendsBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to LinearLayout, so the layout's top element has to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  /**
   * Typed as RoundedImageView, so the view with id iv_qrcode in the layout has to be that class
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final RoundedImageView ivQrcode;

  @NonNull
  public final LinearLayout llYqm;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvFz;

  @NonNull
  public final TextView tvSm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYaoqing;

  @NonNull
  public final TextView tvYaoqingjilu;

  @NonNull
  public final TextView tvYqm;

  /**
   * Private. bind is the only caller, and it passes only non-null views.
   */
  private ActivityInviteFriendsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeft,
      @NonNull RoundedImageView ivQrcode, @NonNull LinearLayout llYqm,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvFz, @NonNull TextView tvSm,
      @NonNull TextView tvTitle, @NonNull TextView tvYaoqing, @NonNull TextView tvYaoqingjilu,
      @NonNull TextView tvYqm) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivQrcode = ivQrcode;
    this.llYqm = llYqm;
    this.rlTitle = rlTitle;
    this.tvFz = tvFz;
    this.tvSm = tvSm;
    this.tvTitle = tvTitle;
    this.tvYaoqing = tvYaoqing;
    this.tvYaoqingjilu = tvYaoqingjilu;
    this.tvYqm = tvYqm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; the parent only supplies layout params, and
    // addView below attaches the root when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_invite_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteFriendsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // Each null result breaks out of this block to the throw. For example, if iv_left is found but
    // iv_qrcode is not, id is left at R.id.iv_qrcode and the message names it.
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      RoundedImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.ll_yqm;
      LinearLayout llYqm = ViewBindings.findChildViewById(rootView, id);
      if (llYqm == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_fz;
      TextView tvFz = ViewBindings.findChildViewById(rootView, id);
      if (tvFz == null) {
        break missingId;
      }

      id = R.id.tv_sm;
      TextView tvSm = ViewBindings.findChildViewById(rootView, id);
      if (tvSm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_yaoqing;
      TextView tvYaoqing = ViewBindings.findChildViewById(rootView, id);
      if (tvYaoqing == null) {
        break missingId;
      }

      id = R.id.tv_yaoqingjilu;
      TextView tvYaoqingjilu = ViewBindings.findChildViewById(rootView, id);
      if (tvYaoqingjilu == null) {
        break missingId;
      }

      id = R.id.tv_yqm;
      TextView tvYqm = ViewBindings.findChildViewById(rootView, id);
      if (tvYqm == null) {
        break missingId;
      }

      // Arguments must match the constructor's order. Five of them are TextViews, so a swap would
      // compile but bind the wrong views.
      return new ActivityInviteFriendsBinding((LinearLayout) rootView, ivLeft, ivQrcode, llYqm,
          rlTitle, tvFz, tvSm, tvTitle, tvYaoqing, tvYaoqingjilu, tvYqm);
    }
    // Only runs after a break. The id is converted to its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never gets a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the views of the activity_contact_service layout: a RelativeLayout root with one
 * LinearLayout, one ImageView and one TextView. Either inflate path builds the tree and ends in
 * bind. bind resolves the three children by id in a fixed order and constructs the binding only
 * when none is missing; otherwise it throws with the name of the first absent id.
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

import com.galtator.dytqds.R;

public final class ActivityContactServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout ll1;

  /**
   * Typed as ImageView, so bind must find an ImageView under tv_code for the assignment to
   * succeed.
   */
  @NonNull
  public final ImageView tvCode;

  @NonNull
  public final TextView tvKfdh;

  private ActivityContactServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout ll1, @NonNull ImageView tvCode, @NonNull TextView tvKfdh) {
    this.rootView = rootView;
    this.ll1 = ll1;
    this.tvCode = tvCode;
    this.tvKfdh = tvKfdh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and attach false, the root gets layout params from parent but stays
    // detached until the addView below; attachToParent true with a null parent fails at that
    // addView.
    View root = inflater.inflate(R.layout.activity_contact_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      // Example: if ll_1 is found but tv_code is not, the break leaves id as R.id.tv_code and the
      // thrown message ends with the name id/tv_code; tv_kfdh is never searched.
      id = R.id.tv_code;
      ImageView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_kfdh;
      TextView tvKfdh = ViewBindings.findChildViewById(rootView, id);
      if (tvKfdh == null) {
        break missingId;
      }

      // Needs the root to be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityContactServiceBinding((RelativeLayout) rootView, ll1, tvCode, tvKfdh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the views of the activity_consult_details layout: a LinearLayout root, one inner
 * LinearLayout and three TextViews, each in a final field. Both inflate overloads create the tree
 * and pass it to bind. bind is the only caller of the private constructor and calls it only after
 * all four children are found by id; otherwise it throws, naming the first missing id.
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

public final class ActivityConsultDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvLook;

  @NonNull
  public final TextView tvTime;

  private ActivityConsultDetailsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll1,
      @NonNull TextView tv1, @NonNull TextView tvLook, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ll1 = ll1;
    this.tv1 = tv1;
    this.tvLook = tvLook;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsultDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsultDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params from it, while false stops the inflater from
    // attaching; the addView below attaches only when asked, so attachToParent true with a null
    // parent fails at parent.addView.
    View root = inflater.inflate(R.layout.activity_consult_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsultDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing view
    // in this order, and the views after it are not looked up.
    missingId: {
      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_look;
      TextView tvLook = ViewBindings.findChildViewById(rootView, id);
      if (tvLook == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a LinearLayout, otherwise ClassCastException is
      // thrown here even when all four children exist.
      return new ActivityConsultDetailsBinding((LinearLayout) rootView, ll1, tv1, tvLook, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

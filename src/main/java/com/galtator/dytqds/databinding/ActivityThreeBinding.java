/*
 * Builds typed references to the views of R.layout.activity_three: a LinearLayout root and five
 * TextViews. Either inflate overload creates the view tree and passes it to bind, which looks up
 * each child by ID and hands them to the private constructor. bind can also be called on a tree
 * that was inflated elsewhere.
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

public final class ActivityThreeBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCsj;

  @NonNull
  public final TextView tvSjh;

  @NonNull
  public final TextView tvWxzf;

  @NonNull
  public final TextView tvYszc;

  @NonNull
  public final TextView tvZfb;

  private ActivityThreeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCsj,
      @NonNull TextView tvSjh, @NonNull TextView tvWxzf, @NonNull TextView tvYszc,
      @NonNull TextView tvZfb) {
    this.rootView = rootView;
    this.tvCsj = tvCsj;
    this.tvSjh = tvSjh;
    this.tvWxzf = tvWxzf;
    this.tvYszc = tvYszc;
    this.tvZfb = tvZfb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent so it can build the root's layout parameters, and false stops it
    // from attaching. Attaching is left to the flag below. If attachToParent is true and parent is
    // null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThreeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still set to the ID that failed,
    // so the error names the first missing view in lookup order. For example, if tv_csj is found
    // but tv_sjh is not, the message is built from R.id.tv_sjh.
    missingId: {
      id = R.id.tv_csj;
      TextView tvCsj = ViewBindings.findChildViewById(rootView, id);
      if (tvCsj == null) {
        break missingId;
      }

      id = R.id.tv_sjh;
      TextView tvSjh = ViewBindings.findChildViewById(rootView, id);
      if (tvSjh == null) {
        break missingId;
      }

      id = R.id.tv_wxzf;
      TextView tvWxzf = ViewBindings.findChildViewById(rootView, id);
      if (tvWxzf == null) {
        break missingId;
      }

      id = R.id.tv_yszc;
      TextView tvYszc = ViewBindings.findChildViewById(rootView, id);
      if (tvYszc == null) {
        break missingId;
      }

      id = R.id.tv_zfb;
      TextView tvZfb = ViewBindings.findChildViewById(rootView, id);
      if (tvZfb == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root passed to bind
      // throws ClassCastException here, after all five lookups have succeeded.
      return new ActivityThreeBinding((LinearLayout) rootView, tvCsj, tvSjh, tvWxzf, tvYszc,
          tvZfb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

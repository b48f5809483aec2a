/*
 * Binds the layout_viewholder layout: a LinearLayout root and a RoundedImageView from the
 * roundedimageview library under the id riv. The inflate overloads build the tree, and bind is the
 * one place that checks the view exists.
 */
package com.galtator.dytqds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galtator.dytqds.R;

public final class LayoutViewholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView riv;

  private LayoutViewholderBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView riv) {
    this.rootView = rootView;
    this.riv = riv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is false so the returned view is this layout's root. A true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewholderBinding bind(@NonNull View rootView) {
    // Typed as RoundedImageView, so a plain ImageView carrying this id would fail the assignment's
    // cast with ClassCastException rather than return null.
    int id = R.id.riv;
    RoundedImageView riv = ViewBindings.findChildViewById(rootView, id);
    if (riv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Fails with ClassCastException unless the layout root is a LinearLayout.
    return new LayoutViewholderBinding((LinearLayout) rootView, riv);
  }
}

/*
 * Binds the layout_viewholder2 layout, a LinearLayout root holding one ImageView under the id riv.
 * Both inflate overloads build the tree and end in bind, which checks that the view exists before
 * creating the binding.
 */
package com.galtator.dytqds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.dytqds.R;

public final class LayoutViewholder2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView riv;

  private LayoutViewholder2Binding(@NonNull LinearLayout rootView, @NonNull ImageView riv) {
    this.rootView = rootView;
    this.riv = riv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewholder2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewholder2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the view is added to parent after inflation, so a null parent
    // then throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_viewholder2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewholder2Binding bind(@NonNull View rootView) {
    // findChildViewById is generic, so its result is cast to the declared ImageView type. A view
    // with this id of an unrelated type fails with ClassCastException.
    int id = R.id.riv;
    ImageView riv = ViewBindings.findChildViewById(rootView, id);
    if (riv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout for this cast to succeed.
    return new LayoutViewholder2Binding((LinearLayout) rootView, riv);
  }
}

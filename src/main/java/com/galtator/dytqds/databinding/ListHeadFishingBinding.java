/*
 * Binds the list_head_fishing layout, a LinearLayout root holding a MyRecyclerView under the id
 * rv_h. inflate creates the tree, and bind checks that the view exists before building the
 * binding.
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

import com.galtator.dytqds.R;
import com.galtator.dytqds.widget.MyRecyclerView;

public final class ListHeadFishingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyRecyclerView rvH;

  private ListHeadFishingBinding(@NonNull LinearLayout rootView, @NonNull MyRecyclerView rvH) {
    this.rootView = rootView;
    this.rvH = rvH;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeadFishingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeadFishingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately by addView, so the returned root is the inflated layout; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.list_head_fishing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeadFishingBinding bind(@NonNull View rootView) {
    // Only one view is required, so the lookup and its null check stand alone. A missing rv_h
    // throws with its resource name, and no binding is returned.
    int id = R.id.rv_h;
    MyRecyclerView rvH = ViewBindings.findChildViewById(rootView, id);
    if (rvH == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be a LinearLayout.
    return new ListHeadFishingBinding((LinearLayout) rootView, rvH);
  }
}

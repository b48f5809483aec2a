package com.galtator.dytqds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.dytqds.R;

/**
 * A view binding class for the layout file {@code res/layout/fragment_order.xml}. Note that to
 * prevent memory leaks, binding objects for fragments should be accessed only between {@code
 * Fragment#onCreateView} and {@code Fragment#onDestroyView} methods.
 */
public final class FragmentOrderBinding implements ViewBinding {
  /**
   * The layout root is the SwipeRefreshLayout itself, so rootView and mSwipeRefresh refer to the
   * same view.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefresh;

  @NonNull
  public final RecyclerView rv;

  private FragmentOrderBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout mSwipeRefresh, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.mSwipeRefresh = mSwipeRefresh;
    this.rv = rv;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root serves as mSwipeRefresh instead of being searched for. A root of any other type
      // throws ClassCastException here, before rv is looked up.
      SwipeRefreshLayout mSwipeRefresh = (SwipeRefreshLayout) rootView;

      // rv is the only lookup, so it is the only id the exception below can name.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new FragmentOrderBinding((SwipeRefreshLayout) rootView, mSwipeRefresh, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

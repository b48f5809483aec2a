/*
 * Binds the activity_footprint layout, rooted at a LinearLayout, to five child views, including a
 * RecyclerView, a SwipeRefreshLayout and a CheckBox. The inflate overloads create the tree and
 * pass it to bind. bind looks up the views by ID in order and builds the binding only if all of
 * them are present.
 */
package com.galtator.dytqds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.dytqds.R;

public final class ActivityFootprintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDel;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefresh;

  /**
   * A CheckBox, despite the rb prefix; it is looked up with that type in bind.
   */
  @NonNull
  public final CheckBox rbQuanxuan;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvDel;

  private ActivityFootprintBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDel,
      @NonNull SwipeRefreshLayout mSwipeRefresh, @NonNull CheckBox rbQuanxuan,
      @NonNull RecyclerView rv, @NonNull TextView tvDel) {
    this.rootView = rootView;
    this.llDel = llDel;
    this.mSwipeRefresh = mSwipeRefresh;
    this.rbQuanxuan = rbQuanxuan;
    this.rv = rv;
    this.tvDel = tvDel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFootprintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root's XML layout attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFootprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; whether to attach is decided by attachToParent
    // below.
    View root = inflater.inflate(R.layout.activity_footprint, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFootprintBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The first absent view in order ll_del, mSwipeRefresh, rb_quanxuan, rv, tv_del ends the
    // lookups, and its ID is the one reported.
    missingId: {
      id = R.id.ll_del;
      LinearLayout llDel = ViewBindings.findChildViewById(rootView, id);
      if (llDel == null) {
        break missingId;
      }

      id = R.id.mSwipeRefresh;
      SwipeRefreshLayout mSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.rb_quanxuan;
      CheckBox rbQuanxuan = ViewBindings.findChildViewById(rootView, id);
      if (rbQuanxuan == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or a ClassCastException is thrown.
      return new ActivityFootprintBinding((LinearLayout) rootView, llDel, mSwipeRefresh,
          rbQuanxuan, rv, tvDel);
    }
    // Converts the last tried ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

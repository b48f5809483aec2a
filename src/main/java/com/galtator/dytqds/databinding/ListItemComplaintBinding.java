/*
 * Gives typed access to the list_item_complaint layout: a RecyclerView and five TextViews under a
 * ConstraintLayout root. inflate builds the layout and hands the root to bind. bind resolves the
 * children in a fixed order and either returns a fully populated instance or throws, so a binding
 * a caller receives always has every field set. Nothing here gives the RecyclerView an adapter or
 * layout manager; that is left to whoever uses the binding.
 */
package com.galtator.dytqds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.dytqds.R;

/**
 * Items 列表项投诉
 *
 * 使用View Binding进行视图绑定
 *
 */
@SuppressWarnings("java:S101")
public final class ListItemComplaintBinding implements ViewBinding {
  /**
   * Holds the same object that bind received. It is cast to ConstraintLayout only after all six
   * lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to R.id.rv_img, and only looked up; the caller configures it before any rows appear.
   */
  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvNr;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, once every lookup has returned a view, so none of these arguments is
   * null.
   */
  private ListItemComplaintBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvImg, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvNr, @NonNull TextView tvState, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvImg = rvImg;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvNr = tvNr;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is not attached anywhere, and the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params at inflation; adding to it happens in the
    // branch below.
    View root = inflater.inflate(R.layout.list_item_complaint, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemComplaintBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Each break jumps past the return with id still holding the id just tried. For example, if
    // tv_2 is absent, id is R.id.tv_2 and the lookups for tv_nr, tv_state and tv_title never run.
    missingId: {
      id = R.id.rv_img;
      RecyclerView rvImg = ViewBindings.findChildViewById(rootView, id);
      if (rvImg == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_nr;
      TextView tvNr = ViewBindings.findChildViewById(rootView, id);
      if (tvNr == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ListItemComplaintBinding((ConstraintLayout) rootView, rvImg, tv1, tv2, tvNr,
          tvState, tvTitle);
    }
    // getResourceName returns the package:type/entry form, so in that example the message ends in
    // id/tv_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

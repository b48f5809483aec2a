/*
 * Holds typed references to the views of the item_list_order layout: a RecyclerView, a BLButton,
 * five BLTextViews and two plain TextViews under a LinearLayout root. The inflate overloads create
 * the view tree and delegate to bind, which resolves the nine children by id one after another and
 * builds the object only when none is missing. The private constructor is reached only from bind,
 * so callers get either a fully populated instance or an exception, never a partial one.
 */
package com.galtator.dytqds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLButton;
import com.noober.background.view.BLTextView;
import com.galtator.dytqds.R;

public final class ItemListOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final BLButton tvCkwl;

  @NonNull
  public final BLTextView tvCkxq;

  @NonNull
  public final BLTextView tvQpj;

  @NonNull
  public final BLTextView tvQrsh;

  @NonNull
  public final BLTextView tvQx;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final BLTextView tvZf;

  private ItemListOrderBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rv,
      @NonNull BLButton tvCkwl, @NonNull BLTextView tvCkxq, @NonNull BLTextView tvQpj,
      @NonNull BLTextView tvQrsh, @NonNull BLTextView tvQx, @NonNull TextView tvState,
      @NonNull TextView tvTime, @NonNull BLTextView tvZf) {
    this.rootView = rootView;
    this.rv = rv;
    this.tvCkwl = tvCkwl;
    this.tvCkxq = tvCkxq;
    this.tvQpj = tvQpj;
    this.tvQrsh = tvQrsh;
    this.tvQx = tvQx;
    this.tvState = tvState;
    this.tvTime = tvTime;
    this.tvZf = tvZf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: passes a null parent and no attachment, so the root gets no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent provide layout params without attaching.
    // attachToParent then decides whether addView runs, and a null parent with true would fail
    // there.
    View root = inflater.inflate(R.layout.item_list_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListOrderBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the id of the view that was not found.
    int id;
    // Lookups run in declaration order and stop at the first null. id is assigned just before each
    // lookup, so after a break it holds that view's id, for example R.id.tv_qpj when rv, tv_ckwl
    // and tv_ckxq were found but tv_qpj was not.
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_ckwl;
      BLButton tvCkwl = ViewBindings.findChildViewById(rootView, id);
      if (tvCkwl == null) {
        break missingId;
      }

      id = R.id.tv_ckxq;
      BLTextView tvCkxq = ViewBindings.findChildViewById(rootView, id);
      if (tvCkxq == null) {
        break missingId;
      }

      id = R.id.tv_qpj;
      BLTextView tvQpj = ViewBindings.findChildViewById(rootView, id);
      if (tvQpj == null) {
        break missingId;
      }

      id = R.id.tv_qrsh;
      BLTextView tvQrsh = ViewBindings.findChildViewById(rootView, id);
      if (tvQrsh == null) {
        break missingId;
      }

      id = R.id.tv_qx;
      BLTextView tvQx = ViewBindings.findChildViewById(rootView, id);
      if (tvQx == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_zf;
      BLTextView tvZf = ViewBindings.findChildViewById(rootView, id);
      if (tvZf == null) {
        break missingId;
      }

      // All nine children exist here; the root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ItemListOrderBinding((LinearLayout) rootView, rv, tvCkwl, tvCkxq, tvQpj, tvQrsh,
          tvQx, tvState, tvTime, tvZf);
    }
    // A missing view is reported as NullPointerException carrying the id's resource name rather
    // than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

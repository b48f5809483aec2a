/*
 * Gives typed access to the five TextViews of the list_item_share layout under a LinearLayout
 * root. inflate creates the layout, attaches it only on request, and passes the root to bind. bind
 * finds tv_edit, tv_line, tv_name, tv_sm and tv_status in order. It returns a full binding or
 * throws, so a caller never sees one with a field left unset.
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

/**
 * Items 列表项分享
 *
 * 使用View Binding进行视图绑定
 *
 */
@SuppressWarnings("java:S101")
public final class ListItemShareBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is cast to LinearLayout in bind after every lookup succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSm;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private; bind calls it only after confirming that each of the five views exists.
   */
  private ListItemShareBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEdit,
      @NonNull TextView tvLine, @NonNull TextView tvName, @NonNull TextView tvSm,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.tvEdit = tvEdit;
    this.tvLine = tvLine;
    this.tvName = tvName;
    this.tvSm = tvSm;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; doing that separately below keeps the returned view
    // the layout root.
    View root = inflater.inflate(R.layout.list_item_share, parent, false);
    if (attachToParent) {
      // parent has to be non-null on this path, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemShareBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // The order matters for the error: if tv_line and tv_status are both absent, the exception
    // names tv_line, because the block is left at its first failing step.
    missingId: {
      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_line;
      TextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sm;
      TextView tvSm = ViewBindings.findChildViewById(rootView, id);
      if (tvSm == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new ListItemShareBinding((LinearLayout) rootView, tvEdit, tvLine, tvName, tvSm,
          tvStatus);
    }
    // id holds the first missing id. getResourceName turns it into package:type/entry text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

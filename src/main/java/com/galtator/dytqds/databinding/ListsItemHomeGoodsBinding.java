/*
 * Binds the lists_item_home_goods layout, whose root is a ConstraintLayout holding a
 * RoundedImageView (riv) and three TextViews (tvLingqu, tvQuanhou, tvTitle). inflate creates the
 * views and passes the root to bind. bind resolves each child by id and either builds the binding
 * or throws naming the first missing id.
 */
package com.galtator.dytqds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galtator.dytqds.R;

public final class ListsItemHomeGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView riv;

  @NonNull
  public final TextView tvLingqu;

  @NonNull
  public final TextView tvQuanhou;

  @NonNull
  public final TextView tvTitle;

  private ListsItemHomeGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView riv, @NonNull TextView tvLingqu, @NonNull TextView tvQuanhou,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.riv = riv;
    this.tvLingqu = tvLingqu;
    this.tvQuanhou = tvQuanhou;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListsItemHomeGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller is responsible for adding the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListsItemHomeGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; when attachToParent is true, addView does it below and
    // parent must not be null.
    View root = inflater.inflate(R.layout.lists_item_home_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListsItemHomeGoodsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order riv, tv_lingqu, tv_quanhou, tv_title; a failed lookup exits the
    // block with id still set to that view's id.
    missingId: {
      id = R.id.riv;
      // The view found under R.id.riv must be a RoundedImageView, otherwise the assignment throws
      // ClassCastException.
      RoundedImageView riv = ViewBindings.findChildViewById(rootView, id);
      if (riv == null) {
        break missingId;
      }

      id = R.id.tv_lingqu;
      TextView tvLingqu = ViewBindings.findChildViewById(rootView, id);
      if (tvLingqu == null) {
        break missingId;
      }

      id = R.id.tv_quanhou;
      TextView tvQuanhou = ViewBindings.findChildViewById(rootView, id);
      if (tvQuanhou == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast is to ConstraintLayout, so bind must receive the root of this layout and not some
      // other view.
      return new ListsItemHomeGoodsBinding((ConstraintLayout) rootView, riv, tvLingqu, tvQuanhou,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message joins the fixed prefix with the full resource name of the failing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

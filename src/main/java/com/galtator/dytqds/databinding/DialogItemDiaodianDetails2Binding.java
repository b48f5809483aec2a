/*
 * Binds the dialog_item_diaodian_details2 layout, a LinearLayout root with three TextViews, to
 * typed fields. inflate builds the view and hands it to bind. bind looks up tv_bj, tv_qx and tv_wx
 * in that order and either returns a binding that holds them or throws, naming the first id it
 * could not find.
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

public final class DialogItemDiaodianDetails2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBj;

  @NonNull
  public final TextView tvQx;

  @NonNull
  public final TextView tvWx;

  private DialogItemDiaodianDetails2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBj, @NonNull TextView tvQx, @NonNull TextView tvWx) {
    this.rootView = rootView;
    this.tvBj = tvBj;
    this.tvQx = tvQx;
    this.tvWx = tvWx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemDiaodianDetails2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItemDiaodianDetails2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the root by hand keeps the returned view as the layout root rather than the parent;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_item_diaodian_details2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemDiaodianDetails2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the exception.
    missingId: {
      id = R.id.tv_bj;
      TextView tvBj = ViewBindings.findChildViewById(rootView, id);
      if (tvBj == null) {
        break missingId;
      }

      id = R.id.tv_qx;
      TextView tvQx = ViewBindings.findChildViewById(rootView, id);
      if (tvQx == null) {
        break missingId;
      }

      id = R.id.tv_wx;
      TextView tvWx = ViewBindings.findChildViewById(rootView, id);
      if (tvWx == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogItemDiaodianDetails2Binding((LinearLayout) rootView, tvBj, tvQx, tvWx);
    }
    // getResourceName gives the package:type/name form, such as com.galtator.dytqds:id/tv_qx, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

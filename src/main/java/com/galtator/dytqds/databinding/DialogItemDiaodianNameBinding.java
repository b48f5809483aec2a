/*
 * Wraps a dialog layout whose root is a RelativeLayout and exposes an EditText, a close image, an
 * inner LinearLayout and a title text view as typed fields. Both inflate overloads go through
 * bind, which looks up each child by id and fails on the first one absent. The resulting object
 * only holds those references.
 */
package com.galtator.dytqds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.dytqds.R;

public final class DialogItemDiaodianNameBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot returns that type and layout-specific calls need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText et1;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final TextView tvTitle;

  private DialogItemDiaodianNameBinding(@NonNull RelativeLayout rootView, @NonNull EditText et1,
      @NonNull ImageView ivClose, @NonNull LinearLayout ll2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.et1 = et1;
    this.ivClose = ivClose;
    this.ll2 = ll2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemDiaodianNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to derive the root's layout params. The root is added to it by hand
   * only when attachToParent is true, and that case needs a non-null parent.
   */
  @NonNull
  public static DialogItemDiaodianNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_item_diaodian_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemDiaodianNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order et1, iv_close, ll_2, tv_title. id holds the current lookup's id, so
    // a failed lookup breaks out with that id still set for the error message.
    missingId: {
      id = R.id.et1;
      EditText et1 = ViewBindings.findChildViewById(rootView, id);
      if (et1 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a RelativeLayout.
      return new DialogItemDiaodianNameBinding((RelativeLayout) rootView, et1, ivClose, ll2,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

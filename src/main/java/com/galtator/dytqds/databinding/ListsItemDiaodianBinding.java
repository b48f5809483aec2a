/*
 * Binds the lists_item_diaodian layout, whose LinearLayout root holds a single RadioButton,
 * rbDiaodian. inflate creates the views and hands the root to bind, which looks up the button by
 * id and returns the binding or throws if it is absent.
 */
package com.galtator.dytqds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.dytqds.R;

public final class ListsItemDiaodianBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbDiaodian;

  private ListsItemDiaodianBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbDiaodian) {
    this.rootView = rootView;
    this.rbDiaodian = rbDiaodian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListsItemDiaodianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListsItemDiaodianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater. attachToParent controls the single addView call
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.lists_item_diaodian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListsItemDiaodianBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always means rb_diaodian was not found.
    missingId: {
      id = R.id.rb_diaodian;
      RadioButton rbDiaodian = ViewBindings.findChildViewById(rootView, id);
      if (rbDiaodian == null) {
        break missingId;
      }

      // The cast to LinearLayout requires the root of this layout; any other root throws
      // ClassCastException.
      return new ListsItemDiaodianBinding((LinearLayout) rootView, rbDiaodian);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the list_item_yhk layout to a LinearLayout root holding a CheckBox (cbYhk) and a TextView
 * (tvCardName). Either inflate overload creates the views and passes the root to bind. bind looks
 * up both children by id and builds the binding through the private constructor, or throws naming
 * the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.dytqds.R;

public final class ListItemYhkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbYhk;

  @NonNull
  public final TextView tvCardName;

  private ListItemYhkBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbYhk,
      @NonNull TextView tvCardName) {
    this.rootView = rootView;
    this.cbYhk = cbYhk;
    this.tvCardName = tvCardName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemYhkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemYhkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so a true attachToParent leads to exactly one
    // addView below. parent must not be null in that case.
    View root = inflater.inflate(R.layout.list_item_yhk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemYhkBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path, with id still
    // holding the failing id.
    missingId: {
      id = R.id.cb_yhk;
      CheckBox cbYhk = ViewBindings.findChildViewById(rootView, id);
      if (cbYhk == null) {
        break missingId;
      }

      id = R.id.tv_cardName;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      // The root is cast, not looked up, so bind must receive this layout's LinearLayout root.
      return new ListItemYhkBinding((LinearLayout) rootView, cbYhk, tvCardName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if cb_yhk is present but tv_cardName is not, id equals R.id.tv_cardName and the
    // message names that resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the lists_item_home layout: a LinearLayout root with seven TextViews. inflate produces the
 * view tree and delegates to bind. bind fetches each TextView by id in declaration order and
 * builds the binding from them through the private constructor. If any TextView is missing, bind
 * throws an exception naming the first absent id, so a returned binding always has all seven
 * fields set.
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

public final class ListsItemHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvApparentTemperature;

  @NonNull
  public final TextView tvFeng;

  @NonNull
  public final TextView tvQy;

  @NonNull
  public final TextView tvSd;

  @NonNull
  public final TextView tvSkyconTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvYuqing;

  private ListsItemHomeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvApparentTemperature, @NonNull TextView tvFeng, @NonNull TextView tvQy,
      @NonNull TextView tvSd, @NonNull TextView tvSkyconTitle, @NonNull TextView tvTime,
      @NonNull TextView tvYuqing) {
    this.rootView = rootView;
    this.tvApparentTemperature = tvApparentTemperature;
    this.tvFeng = tvFeng;
    this.tvQy = tvQy;
    this.tvSd = tvSd;
    this.tvSkyconTitle = tvSkyconTitle;
    this.tvTime = tvTime;
    this.tvYuqing = tvYuqing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListsItemHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent-generated layout params are attached to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListsItemHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach set to false so the root gets layout params from the parent;
    // the addView call below attaches it only when the flag is set, and it requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.lists_item_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListsItemHomeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so the error path below knows which view was
    // missing.
    missingId: {
      // The ids mix camelCase names (tvApparentTemperature, tvFeng, tvSkyconTitle) with snake_case
      // names (tv_qy, tv_sd, tv_time, tv_yuqing). Each field name is the camelCase form of its id,
      // and renaming an id in the layout changes the R.id constant used here.
      id = R.id.tvApparentTemperature;
      TextView tvApparentTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvApparentTemperature == null) {
        break missingId;
      }

      id = R.id.tvFeng;
      TextView tvFeng = ViewBindings.findChildViewById(rootView, id);
      if (tvFeng == null) {
        break missingId;
      }

      id = R.id.tv_qy;
      TextView tvQy = ViewBindings.findChildViewById(rootView, id);
      if (tvQy == null) {
        break missingId;
      }

      id = R.id.tv_sd;
      TextView tvSd = ViewBindings.findChildViewById(rootView, id);
      if (tvSd == null) {
        break missingId;
      }

      id = R.id.tvSkyconTitle;
      TextView tvSkyconTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSkyconTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_yuqing;
      TextView tvYuqing = ViewBindings.findChildViewById(rootView, id);
      if (tvYuqing == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast requires rootView to be a
      // LinearLayout.
      return new ListsItemHomeBinding((LinearLayout) rootView, tvApparentTemperature, tvFeng, tvQy,
          tvSd, tvSkyconTitle, tvTime, tvYuqing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if tv_sd and tv_time are both missing, tv_sd is checked first, so the message names
    // tv_sd only.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_box layout, a RelativeLayout that contains a linear layout, an HMS Maps
 * MapView and nine text views. Callers inflate through either overload, or pass an existing view
 * to bind; both paths resolve all eleven children by ID and throw on the first one missing. Only
 * then is the private constructor called, so every field of an instance is non-null. The binding
 * only hands out references; it does not drive the map view or any other child.
 */
package com.galtator.dytqds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.hms.maps.MapView;
import com.galtator.dytqds.R;

public final class FragmentBoxBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout, and the value getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBox;

  /**
   * The MapView type from the HMS Maps library, so bind looks this child up with that type.
   */
  @NonNull
  public final MapView mHWMapView;

  @NonNull
  public final TextView tvDh;

  @NonNull
  public final TextView tvGb;

  @NonNull
  public final TextView tvHddw;

  @NonNull
  public final TextView tvMapType;

  @NonNull
  public final TextView tvSx;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWddd;

  @NonNull
  public final TextView tvXz;

  @NonNull
  public final TextView tvYincang;

  /**
   * Reachable only from bind, once all eleven views have been located.
   */
  private FragmentBoxBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llBox,
      @NonNull MapView mHWMapView, @NonNull TextView tvDh, @NonNull TextView tvGb,
      @NonNull TextView tvHddw, @NonNull TextView tvMapType, @NonNull TextView tvSx,
      @NonNull TextView tvTitle, @NonNull TextView tvWddd, @NonNull TextView tvXz,
      @NonNull TextView tvYincang) {
    this.rootView = rootView;
    this.llBox = llBox;
    this.mHWMapView = mHWMapView;
    this.tvDh = tvDh;
    this.tvGb = tvGb;
    this.tvHddw = tvHddw;
    this.tvMapType = tvMapType;
    this.tvSx = tvSx;
    this.tvTitle = tvTitle;
    this.tvWddd = tvWddd;
    this.tvXz = tvXz;
    this.tvYincang = tvYincang;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs. When
    // attachToParent is true, it is attached in the next step, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoxBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the failure message can name the missing view.
    int id;
    // Children are searched in field order and the first miss breaks out. If ll_box and mHWMapView
    // are present but tv_dh is not, id ends as R.id.tv_dh, and the eight later views go unchecked.
    missingId: {
      id = R.id.ll_box;
      LinearLayout llBox = ViewBindings.findChildViewById(rootView, id);
      if (llBox == null) {
        break missingId;
      }

      id = R.id.mHWMapView;
      MapView mHWMapView = ViewBindings.findChildViewById(rootView, id);
      if (mHWMapView == null) {
        break missingId;
      }

      id = R.id.tv_dh;
      TextView tvDh = ViewBindings.findChildViewById(rootView, id);
      if (tvDh == null) {
        break missingId;
      }

      id = R.id.tv_gb;
      TextView tvGb = ViewBindings.findChildViewById(rootView, id);
      if (tvGb == null) {
        break missingId;
      }

      id = R.id.tv_hddw;
      TextView tvHddw = ViewBindings.findChildViewById(rootView, id);
      if (tvHddw == null) {
        break missingId;
      }

      id = R.id.tv_map_type;
      TextView tvMapType = ViewBindings.findChildViewById(rootView, id);
      if (tvMapType == null) {
        break missingId;
      }

      id = R.id.tv_sx;
      TextView tvSx = ViewBindings.findChildViewById(rootView, id);
      if (tvSx == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wddd;
      TextView tvWddd = ViewBindings.findChildViewById(rootView, id);
      if (tvWddd == null) {
        break missingId;
      }

      id = R.id.tv_xz;
      TextView tvXz = ViewBindings.findChildViewById(rootView, id);
      if (tvXz == null) {
        break missingId;
      }

      id = R.id.tv_yincang;
      TextView tvYincang = ViewBindings.findChildViewById(rootView, id);
      if (tvYincang == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException, even with every child
      // found.
      return new FragmentBoxBinding((RelativeLayout) rootView, llBox, mHWMapView, tvDh, tvGb,
          tvHddw, tvMapType, tvSx, tvTitle, tvWddd, tvXz, tvYincang);
    }
    // Only a break leads here, so id names the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

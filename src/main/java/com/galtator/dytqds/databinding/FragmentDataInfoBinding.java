/*
 * Binds the fragment_data_info layout, a LinearLayout root that holds four linear layouts and four
 * text views. The inflate overloads and direct calls to bind all go through the same checked
 * lookup of each child by ID. A missing child aborts with an exception naming it. Because the
 * constructor is private and runs only after all eight lookups succeed, every field is non-null.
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

public final class FragmentDataInfoBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout, and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout llSbxx;

  @NonNull
  public final LinearLayout llSyxx;

  @NonNull
  public final TextView tvJczl;

  @NonNull
  public final TextView tvSjh;

  @NonNull
  public final TextView tvWz;

  @NonNull
  public final TextView tvWzxx;

  /**
   * Only bind constructs instances, and it does so only when all eight views were found.
   */
  private FragmentDataInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll1,
      @NonNull LinearLayout ll2, @NonNull LinearLayout llSbxx, @NonNull LinearLayout llSyxx,
      @NonNull TextView tvJczl, @NonNull TextView tvSjh, @NonNull TextView tvWz,
      @NonNull TextView tvWzxx) {
    this.rootView = rootView;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.llSbxx = llSbxx;
    this.llSyxx = llSyxx;
    this.tvJczl = tvJczl;
    this.tvSjh = tvSjh;
    this.tvWz = tvWz;
    this.tvWzxx = tvWzxx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is left false so that inflate returns the root itself; a non-null parent still
    // gives it matching layout params.
    View root = inflater.inflate(R.layout.fragment_data_info, parent, false);
    // With this flag set, parent has to be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the failure message can name the missing view.
    int id;
    // The lookup order sets which failure is reported. If ll_1, ll_2 and ll_sbxx exist but ll_syxx
    // does not, id holds R.id.ll_syxx, and the four text views are not searched.
    missingId: {
      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll_sbxx;
      LinearLayout llSbxx = ViewBindings.findChildViewById(rootView, id);
      if (llSbxx == null) {
        break missingId;
      }

      id = R.id.ll_syxx;
      LinearLayout llSyxx = ViewBindings.findChildViewById(rootView, id);
      if (llSyxx == null) {
        break missingId;
      }

      id = R.id.tv_jczl;
      TextView tvJczl = ViewBindings.findChildViewById(rootView, id);
      if (tvJczl == null) {
        break missingId;
      }

      id = R.id.tv_sjh;
      TextView tvSjh = ViewBindings.findChildViewById(rootView, id);
      if (tvSjh == null) {
        break missingId;
      }

      id = R.id.tv_wz;
      TextView tvWz = ViewBindings.findChildViewById(rootView, id);
      if (tvWz == null) {
        break missingId;
      }

      id = R.id.tv_wzxx;
      TextView tvWzxx = ViewBindings.findChildViewById(rootView, id);
      if (tvWzxx == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentDataInfoBinding((LinearLayout) rootView, ll1, ll2, llSbxx, llSyxx, tvJczl,
          tvSjh, tvWz, tvWzxx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

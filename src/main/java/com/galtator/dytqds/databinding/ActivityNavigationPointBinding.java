/*
 * Binds the activity_navigation_point layout. inflate builds the view tree and passes its root to
 * bind, which finds four required children by id and wraps the indicator_container view in its own
 * TitlebarIncludeBinding. It stores the results in final fields, so the included layout appears as
 * a nested binding rather than a plain view.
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

public final class ActivityNavigationPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView etSearch;

  @NonNull
  public final TitlebarIncludeBinding indicatorContainer;

  @NonNull
  public final LinearLayout llDtxd;

  @NonNull
  public final TextView tvDh;

  private ActivityNavigationPointBinding(@NonNull LinearLayout rootView,
      @NonNull TextView etSearch, @NonNull TitlebarIncludeBinding indicatorContainer,
      @NonNull LinearLayout llDtxd, @NonNull TextView tvDh) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.indicatorContainer = indicatorContainer;
    this.llDtxd = llDtxd;
    this.tvDh = tvDh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavigationPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only contributes layout parameters; attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_navigation_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigationPointBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_search;
      TextView etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.indicator_container;
      // Looked up as a plain View; the typed wrapper comes from TitlebarIncludeBinding.bind in the
      // next step. Anything that call throws leaves bind before ll_dtxd and tv_dh are checked.
      View indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }
      TitlebarIncludeBinding binding_indicatorContainer = TitlebarIncludeBinding.bind(indicatorContainer);

      id = R.id.ll_dtxd;
      LinearLayout llDtxd = ViewBindings.findChildViewById(rootView, id);
      if (llDtxd == null) {
        break missingId;
      }

      id = R.id.tv_dh;
      TextView tvDh = ViewBindings.findChildViewById(rootView, id);
      if (tvDh == null) {
        break missingId;
      }

      return new ActivityNavigationPointBinding((LinearLayout) rootView, etSearch,
          binding_indicatorContainer, llDtxd, tvDh);
    }
    // Reached only through a break. id still holds the first missing id in lookup order, so with
    // et_search present and indicator_container absent, the message names indicator_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

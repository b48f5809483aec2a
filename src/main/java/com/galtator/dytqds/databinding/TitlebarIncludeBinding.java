/*
 * Wraps the root RelativeLayout of the titlebar_include layout as a ViewBinding, holding only that
 * root view. Both inflate overloads end in bind, which checks for null and then casts.
 */
package com.galtator.dytqds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtator.dytqds.R;

public final class TitlebarIncludeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private TitlebarIncludeBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitlebarIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitlebarIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that this method, not the inflater, decides whether to
    // add the root. Passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.titlebar_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitlebarIncludeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not a RelativeLayout.
    return new TitlebarIncludeBinding((RelativeLayout) rootView);
  }
}

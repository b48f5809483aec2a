/*
 * Binds the pop_goods_list layout: a LinearLayout root holding two EditTexts (etMoneyMax,
 * etMoneyMin), a RecyclerView (rvPp) and two TextViews (tvCz, tvQd). inflate builds the view tree
 * and passes it to bind. bind resolves the five children by id and constructs the binding, or
 * throws if one is missing. The binding only holds references; the RecyclerView gets no adapter or
 * layout manager here.
 */
package com.galtator.dytqds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.dytqds.R;

public final class PopGoodsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMoneyMax;

  @NonNull
  public final EditText etMoneyMin;

  @NonNull
  public final RecyclerView rvPp;

  @NonNull
  public final TextView tvCz;

  @NonNull
  public final TextView tvQd;

  private PopGoodsListBinding(@NonNull LinearLayout rootView, @NonNull EditText etMoneyMax,
      @NonNull EditText etMoneyMin, @NonNull RecyclerView rvPp, @NonNull TextView tvCz,
      @NonNull TextView tvQd) {
    this.rootView = rootView;
    this.etMoneyMax = etMoneyMax;
    this.etMoneyMin = etMoneyMin;
    this.rvPp = rvPp;
    this.tvCz = tvCz;
    this.tvQd = tvQd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params from it; attaching happens in the
    // addView call below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_goods_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopGoodsListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still naming that view, so the order et_money_max,
    // et_money_min, rv_pp, tv_cz, tv_qd decides which view is reported.
    missingId: {
      id = R.id.et_money_max;
      EditText etMoneyMax = ViewBindings.findChildViewById(rootView, id);
      if (etMoneyMax == null) {
        break missingId;
      }

      id = R.id.et_money_min;
      EditText etMoneyMin = ViewBindings.findChildViewById(rootView, id);
      if (etMoneyMin == null) {
        break missingId;
      }

      id = R.id.rv_pp;
      // The view under rv_pp must be a RecyclerView, or the assignment throws ClassCastException.
      RecyclerView rvPp = ViewBindings.findChildViewById(rootView, id);
      if (rvPp == null) {
        break missingId;
      }

      id = R.id.tv_cz;
      TextView tvCz = ViewBindings.findChildViewById(rootView, id);
      if (tvCz == null) {
        break missingId;
      }

      id = R.id.tv_qd;
      TextView tvQd = ViewBindings.findChildViewById(rootView, id);
      if (tvQd == null) {
        break missingId;
      }

      // Reached only when all five views were found. rootView must be a LinearLayout for the cast
      // to succeed.
      return new PopGoodsListBinding((LinearLayout) rootView, etMoneyMax, etMoneyMin, rvPp, tvCz,
          tvQd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if et_money_min is missing, id equals R.id.et_money_min and the message names that
    // resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

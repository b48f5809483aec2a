/*
 * Binds the money-list layout, whose root must be a LinearLayout. It exposes a time row, two date
 * labels, a swipe-refresh container, a list and one more label as final typed fields. The inflate
 * methods inflate the layout and pass its root to bind. Bind finds each child in turn and either
 * constructs the binding or throws naming the first missing id.
 */
package com.galtator.dytqds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.dytqds.R;

public final class FragmentMoneyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefresh;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvStateDate;

  @NonNull
  public final TextView tvSy;

  /**
   * Private; bind calls it only after all six lookups succeed, so no field is null.
   */
  private FragmentMoneyListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTime,
      @NonNull SwipeRefreshLayout mSwipeRefresh, @NonNull RecyclerView rv,
      @NonNull TextView tvEndDate, @NonNull TextView tvStateDate, @NonNull TextView tvSy) {
    this.rootView = rootView;
    this.llTime = llTime;
    this.mSwipeRefresh = mSwipeRefresh;
    this.rv = rv;
    this.tvEndDate = tvEndDate;
    this.tvStateDate = tvStateDate;
    this.tvSy = tvSy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoneyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoneyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout root, not parent, so bind receives the view it expects
    // to cast.
    View root = inflater.inflate(R.layout.fragment_money_list, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoneyListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow the field order, and each one sets id before searching, so a break reports
    // the earliest missing view.
    missingId: {
      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.mSwipeRefresh;
      SwipeRefreshLayout mSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // tv_end_date is searched before tv_state_date. If both are absent, the message names the
      // end date.
      id = R.id.tv_end_date;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_state_date;
      TextView tvStateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStateDate == null) {
        break missingId;
      }

      id = R.id.tv_sy;
      TextView tvSy = ViewBindings.findChildViewById(rootView, id);
      if (tvSy == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top element is not a
      // LinearLayout.
      return new FragmentMoneyListBinding((LinearLayout) rootView, llTime, mSwipeRefresh, rv,
          tvEndDate, tvStateDate, tvSy);
    }
    // getResourceName turns the integer id into a readable name such as
    // com.galtator.dytqds:id/tv_sy for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the list_item_order_detils layout: a RoundedImageView and five TextViews
 * under a LinearLayout root. Both inflate overloads end in bind. bind resolves rim, tv_gg,
 * tv_name, tv_price1, tv_price2 and tv_qpj in that order. It returns a binding only when all six
 * are found; otherwise it throws with the first absent id. Fields are final, so an instance always
 * refers to the views of one inflated layout.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.galtator.dytqds.R;

/**
 * Items 列表项订单详情
 *
 * 使用View Binding进行视图绑定
 *
 */
@SuppressWarnings("java:S101")
public final class ListItemOrderDetilsBinding implements ViewBinding {
  /**
   * The same object bind received; getRoot hands it back unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A RoundedImageView bound to R.id.rim. A different view class under that id fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final RoundedImageView rim;

  @NonNull
  public final TextView tvGg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice1;

  @NonNull
  public final TextView tvPrice2;

  @NonNull
  public final TextView tvQpj;

  /**
   * Private, reached only from bind with six non-null views already found.
   */
  private ListItemOrderDetilsBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView rim, @NonNull TextView tvGg, @NonNull TextView tvName,
      @NonNull TextView tvPrice1, @NonNull TextView tvPrice2, @NonNull TextView tvQpj) {
    this.rootView = rootView;
    this.rim = rim;
    this.tvGg = tvGg;
    this.tvName = tvName;
    this.tvPrice1 = tvPrice1;
    this.tvPrice2 = tvPrice2;
    this.tvQpj = tvQpj;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOrderDetilsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached, because no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOrderDetilsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout root rather than the parent. A
    // supplied parent only contributes layout params.
    View root = inflater.inflate(R.layout.list_item_order_detils, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since this call has no null check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOrderDetilsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Any break leaves id at the view just tried. For example, if tv_price1 is missing, id is
    // R.id.tv_price1, and tv_price2 and tv_qpj are never looked up.
    missingId: {
      id = R.id.rim;
      RoundedImageView rim = ViewBindings.findChildViewById(rootView, id);
      if (rim == null) {
        break missingId;
      }

      id = R.id.tv_gg;
      TextView tvGg = ViewBindings.findChildViewById(rootView, id);
      if (tvGg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price1;
      TextView tvPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice1 == null) {
        break missingId;
      }

      id = R.id.tv_price2;
      TextView tvPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice2 == null) {
        break missingId;
      }

      id = R.id.tv_qpj;
      TextView tvQpj = ViewBindings.findChildViewById(rootView, id);
      if (tvQpj == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views. The root is cast to LinearLayout here.
      return new ListItemOrderDetilsBinding((LinearLayout) rootView, rim, tvGg, tvName, tvPrice1,
          tvPrice2, tvQpj);
    }
    // getResourceName yields the package:type/entry form of the id, which names the missing view
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

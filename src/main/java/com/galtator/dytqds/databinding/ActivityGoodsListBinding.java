/*
 * Binds the goods list layout. inflate creates the tree from R.layout.activity_goods_list and
 * hands the root to bind, which resolves eleven child views, including a SwipeRefreshLayout, a
 * RecyclerView and two LinearLayout containers. Only if all are found does bind build the object;
 * the first missing view stops the lookups and throws with that view's resource name.
 */
package com.galtator.dytqds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.dytqds.R;

public final class ActivityGoodsListBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so the layout's top element has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPeice;

  @NonNull
  public final ImageView ivSx;

  @NonNull
  public final LinearLayout layPeice;

  @NonNull
  public final LinearLayout llSx;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefresh;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSx;

  @NonNull
  public final TextView txtAll;

  @NonNull
  public final TextView txtPeice;

  @NonNull
  public final TextView txtXiaoliang;

  /**
   * Reachable only through bind, which passes values already checked for null. It stores them
   * without further work.
   */
  private ActivityGoodsListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPeice,
      @NonNull ImageView ivSx, @NonNull LinearLayout layPeice, @NonNull LinearLayout llSx,
      @NonNull SwipeRefreshLayout mSwipeRefresh, @NonNull RecyclerView rv,
      @NonNull TextView tvSearch, @NonNull TextView tvSx, @NonNull TextView txtAll,
      @NonNull TextView txtPeice, @NonNull TextView txtXiaoliang) {
    this.rootView = rootView;
    this.imgPeice = imgPeice;
    this.ivSx = ivSx;
    this.layPeice = layPeice;
    this.llSx = llSx;
    this.mSwipeRefresh = mSwipeRefresh;
    this.rv = rv;
    this.tvSearch = tvSearch;
    this.tvSx = tvSx;
    this.txtAll = txtAll;
    this.txtPeice = txtPeice;
    this.txtXiaoliang = txtXiaoliang;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. The parent only helps the inflater build layout params, and
    // attaching is done by addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_goods_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodsListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // If img_peice and iv_sx are found but lay_peice is not, the break leaves id at
    // R.id.lay_peice, and none of the later lookups run.
    missingId: {
      id = R.id.img_peice;
      ImageView imgPeice = ViewBindings.findChildViewById(rootView, id);
      if (imgPeice == null) {
        break missingId;
      }

      id = R.id.iv_sx;
      ImageView ivSx = ViewBindings.findChildViewById(rootView, id);
      if (ivSx == null) {
        break missingId;
      }

      id = R.id.lay_peice;
      LinearLayout layPeice = ViewBindings.findChildViewById(rootView, id);
      if (layPeice == null) {
        break missingId;
      }

      id = R.id.ll_sx;
      LinearLayout llSx = ViewBindings.findChildViewById(rootView, id);
      if (llSx == null) {
        break missingId;
      }

      id = R.id.mSwipeRefresh;
      // findViewById on each child searches its whole subtree, so nested views such as the
      // SwipeRefreshLayout and the RecyclerView are found regardless of depth.
      SwipeRefreshLayout mSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_sx;
      TextView tvSx = ViewBindings.findChildViewById(rootView, id);
      if (tvSx == null) {
        break missingId;
      }

      id = R.id.txt_all;
      TextView txtAll = ViewBindings.findChildViewById(rootView, id);
      if (txtAll == null) {
        break missingId;
      }

      id = R.id.txt_peice;
      TextView txtPeice = ViewBindings.findChildViewById(rootView, id);
      if (txtPeice == null) {
        break missingId;
      }

      id = R.id.txt_xiaoliang;
      TextView txtXiaoliang = ViewBindings.findChildViewById(rootView, id);
      if (txtXiaoliang == null) {
        break missingId;
      }

      // Argument order must match the constructor. Several arguments share the LinearLayout or
      // TextView type, so a swap would compile but bind the wrong views.
      return new ActivityGoodsListBinding((LinearLayout) rootView, imgPeice, ivSx, layPeice, llSx,
          mSwipeRefresh, rv, tvSearch, tvSx, txtAll, txtPeice, txtXiaoliang);
    }
    // Only reached after a break. The int id is turned into its package:type/entry resource name
    // for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

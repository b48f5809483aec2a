/*
 * Binds the activity_order_affirm layout, whose root is a RelativeLayout, to 25 typed fields:
 * check boxes, an edit field, images, nested layouts, a RecyclerView and text views. inflate
 * creates the tree and calls bind, which resolves every child by id in a fixed order and only then
 * constructs the holder. The first id that cannot be found aborts with an exception naming it, so
 * callers never get a partly filled binding.
 */
package com.galtator.dytqds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.dytqds.R;

public final class ActivityOrderAffirmBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as RelativeLayout so callers
   * can use RelativeLayout methods without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each child field is public final and assigned once by the constructor; none is null, because
   * bind refuses to build the holder if any lookup returned null.
   */
  @NonNull
  public final CheckBox cbAlipay;

  @NonNull
  public final CheckBox cbWechat;

  @NonNull
  public final CheckBox cbYuer;

  /**
   * Declared as EditText, so the layout must place an EditText or subclass at et_remark. Otherwise
   * the assignment in bind fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final EditText etRemark;

  @NonNull
  public final ImageView ivKuaidi;

  @NonNull
  public final ImageView ivZiti;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llB;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final LinearLayout llYuer;

  @NonNull
  public final LinearLayout llZitidian;

  @NonNull
  public final RelativeLayout rlKuaidi;

  @NonNull
  public final RelativeLayout rlZiti;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvExpressMoney;

  @NonNull
  public final TextView tvLinkman;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPrice1;

  @NonNull
  public final TextView tvShopAddress;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvShowPhone;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvTotalPrice2;

  /**
   * Takes the root plus the 25 children in the same order bind finds them; being private, it is
   * reachable only through bind.
   */
  private ActivityOrderAffirmBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbAlipay, @NonNull CheckBox cbWechat, @NonNull CheckBox cbYuer,
      @NonNull EditText etRemark, @NonNull ImageView ivKuaidi, @NonNull ImageView ivZiti,
      @NonNull LinearLayout llAddress, @NonNull LinearLayout llAlipay, @NonNull LinearLayout llB,
      @NonNull LinearLayout llWechat, @NonNull LinearLayout llYuer,
      @NonNull LinearLayout llZitidian, @NonNull RelativeLayout rlKuaidi,
      @NonNull RelativeLayout rlZiti, @NonNull RecyclerView rv, @NonNull TextView tvAddress,
      @NonNull TextView tvExpressMoney, @NonNull TextView tvLinkman, @NonNull TextView tvPay,
      @NonNull TextView tvPrice1, @NonNull TextView tvShopAddress, @NonNull TextView tvShopName,
      @NonNull TextView tvShowPhone, @NonNull TextView tvTotalPrice,
      @NonNull TextView tvTotalPrice2) {
    this.rootView = rootView;
    this.cbAlipay = cbAlipay;
    this.cbWechat = cbWechat;
    this.cbYuer = cbYuer;
    this.etRemark = etRemark;
    this.ivKuaidi = ivKuaidi;
    this.ivZiti = ivZiti;
    this.llAddress = llAddress;
    this.llAlipay = llAlipay;
    this.llB = llB;
    this.llWechat = llWechat;
    this.llYuer = llYuer;
    this.llZitidian = llZitidian;
    this.rlKuaidi = rlKuaidi;
    this.rlZiti = rlZiti;
    this.rv = rv;
    this.tvAddress = tvAddress;
    this.tvExpressMoney = tvExpressMoney;
    this.tvLinkman = tvLinkman;
    this.tvPay = tvPay;
    this.tvPrice1 = tvPrice1;
    this.tvShopAddress = tvShopAddress;
    this.tvShopName = tvShopName;
    this.tvShowPhone = tvShowPhone;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalPrice2 = tvTotalPrice2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root gets no layout parameters from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityOrderAffirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderAffirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added explicitly
    // below, so parent must then be non-null. With a non-null parent and attachToParent false, the
    // parent only serves to build layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_order_affirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderAffirmBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so that, after a break out of the labelled block, the code
    // following it can report which view was missing.
    int id;
    missingId: {
      id = R.id.cb_alipay;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself, and returns null when no view carries the id; each check below turns that
      // null into a break.
      CheckBox cbAlipay = ViewBindings.findChildViewById(rootView, id);
      if (cbAlipay == null) {
        break missingId;
      }

      id = R.id.cb_wechat;
      CheckBox cbWechat = ViewBindings.findChildViewById(rootView, id);
      if (cbWechat == null) {
        break missingId;
      }

      id = R.id.cb_yuer;
      CheckBox cbYuer = ViewBindings.findChildViewById(rootView, id);
      if (cbYuer == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.iv_kuaidi;
      ImageView ivKuaidi = ViewBindings.findChildViewById(rootView, id);
      if (ivKuaidi == null) {
        break missingId;
      }

      id = R.id.iv_ziti;
      ImageView ivZiti = ViewBindings.findChildViewById(rootView, id);
      if (ivZiti == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_alipay;
      LinearLayout llAlipay = ViewBindings.findChildViewById(rootView, id);
      if (llAlipay == null) {
        break missingId;
      }

      // Every lookup repeats the same pattern, and the order decides only which id is reported
      // when several are missing. For example, if both ll_b and rv are absent, ll_b is named
      // because it is checked first.
      id = R.id.ll_b;
      LinearLayout llB = ViewBindings.findChildViewById(rootView, id);
      if (llB == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.ll_yuer;
      LinearLayout llYuer = ViewBindings.findChildViewById(rootView, id);
      if (llYuer == null) {
        break missingId;
      }

      id = R.id.ll_zitidian;
      LinearLayout llZitidian = ViewBindings.findChildViewById(rootView, id);
      if (llZitidian == null) {
        break missingId;
      }

      id = R.id.rl_kuaidi;
      RelativeLayout rlKuaidi = ViewBindings.findChildViewById(rootView, id);
      if (rlKuaidi == null) {
        break missingId;
      }

      id = R.id.rl_ziti;
      RelativeLayout rlZiti = ViewBindings.findChildViewById(rootView, id);
      if (rlZiti == null) {
        break missingId;
      }

      // R.id.rv is also the id bound in ActivityMyShareBinding, but the lookup is scoped to this
      // rootView, so a RecyclerView with that id in another tree does not satisfy it.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_express_money;
      TextView tvExpressMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressMoney == null) {
        break missingId;
      }

      id = R.id.tv_linkman;
      TextView tvLinkman = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkman == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_price1;
      TextView tvPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice1 == null) {
        break missingId;
      }

      id = R.id.tv_shop_address;
      TextView tvShopAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvShopAddress == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tv_show_phone;
      TextView tvShowPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPhone == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_total_price2;
      TextView tvTotalPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice2 == null) {
        break missingId;
      }

      // The cast assumes the inflated layout root is a RelativeLayout; bind on any other root type
      // throws ClassCastException here even when all 25 children exist.
      return new ActivityOrderAffirmBinding((RelativeLayout) rootView, cbAlipay, cbWechat, cbYuer,
          etRemark, ivKuaidi, ivZiti, llAddress, llAlipay, llB, llWechat, llYuer, llZitidian,
          rlKuaidi, rlZiti, rv, tvAddress, tvExpressMoney, tvLinkman, tvPay, tvPrice1,
          tvShopAddress, tvShopName, tvShowPhone, tvTotalPrice, tvTotalPrice2);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // tv_total_price2 produces a message ending in id/tv_total_price2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the order details layout, so callers need no id lookups of
 * their own. Callers use inflate, which builds the view tree and passes it to bind, or call bind
 * directly on a tree that is already inflated. bind resolves each required id in a fixed order. It
 * either returns a binding whose fields are all non-null or throws naming the first id it could
 * not find. Every field is final, so a binding keeps the same view objects for its whole life.
 */
package com.galtator.dytqds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLButton;
import com.galtator.dytqds.R;

/**
 * The constructor is private, so instances come only from bind. Implementing ViewBinding lets
 * generic code reach the root through getRoot without knowing this type.
 */
public final class ActivityOrderDetailsBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it receives to RelativeLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the id R.id._ll_kd. The field name drops the id's leading underscore, which is why
   * it starts with a capital letter unlike the other fields.
   */
  @NonNull
  public final LinearLayout LlKd;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout llD;

  @NonNull
  public final LinearLayout llDaohang;

  @NonNull
  public final LinearLayout llFhfs;

  @NonNull
  public final LinearLayout llKdgs;

  @NonNull
  public final LinearLayout llMjly;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llQxsj;

  @NonNull
  public final LinearLayout llWldh;

  @NonNull
  public final LinearLayout llZffs;

  @NonNull
  public final LinearLayout llZfsj;

  @NonNull
  public final LinearLayout llZitidian;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Only the RecyclerView reference is held here. This class sets no adapter or layout manager, so
   * the caller must supply both.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBeizhu;

  /**
   * Typed as BLButton rather than TextView, so the view under tv_ckwl must be that class or a
   * subclass. The same holds for tvQpj, tvQrsh, tvQx and tvZf.
   */
  @NonNull
  public final BLButton tvCkwl;

  @NonNull
  public final TextView tvCopyNo;

  @NonNull
  public final TextView tvCopyNum;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvGoodsMoney;

  @NonNull
  public final TextView tvKuaidi;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvOrderMoney;

  @NonNull
  public final TextView tvOutTradeNo;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvPostageMoney;

  @NonNull
  public final BLButton tvQpj;

  @NonNull
  public final BLButton tvQrsh;

  @NonNull
  public final BLButton tvQx;

  @NonNull
  public final TextView tvQxsj;

  @NonNull
  public final TextView tvSendType;

  @NonNull
  public final TextView tvShopAddress;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvShowPhone;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BLButton tvZf;

  /**
   * Receives the views in exactly the order bind passes them. Many parameters share a type, so
   * swapping two arguments would compile and silently bind the wrong view. Adding a view needs a
   * field, a parameter here and a matching lookup in bind, all kept aligned.
   */
  private ActivityOrderDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout LlKd, @NonNull ImageView ivLeft, @NonNull ImageView ivTitle,
      @NonNull LinearLayout llD, @NonNull LinearLayout llDaohang, @NonNull LinearLayout llFhfs,
      @NonNull LinearLayout llKdgs, @NonNull LinearLayout llMjly, @NonNull LinearLayout llPhone,
      @NonNull LinearLayout llQxsj, @NonNull LinearLayout llWldh, @NonNull LinearLayout llZffs,
      @NonNull LinearLayout llZfsj, @NonNull LinearLayout llZitidian,
      @NonNull RelativeLayout rlTitle, @NonNull RecyclerView rv, @NonNull TextView tvAddress,
      @NonNull TextView tvBeizhu, @NonNull BLButton tvCkwl, @NonNull TextView tvCopyNo,
      @NonNull TextView tvCopyNum, @NonNull TextView tvCreateTime, @NonNull TextView tvGoodsMoney,
      @NonNull TextView tvKuaidi, @NonNull TextView tvName, @NonNull TextView tvNo,
      @NonNull TextView tvOrderMoney, @NonNull TextView tvOutTradeNo, @NonNull TextView tvPayTime,
      @NonNull TextView tvPayType, @NonNull TextView tvPostageMoney, @NonNull BLButton tvQpj,
      @NonNull BLButton tvQrsh, @NonNull BLButton tvQx, @NonNull TextView tvQxsj,
      @NonNull TextView tvSendType, @NonNull TextView tvShopAddress, @NonNull TextView tvShopName,
      @NonNull TextView tvShowPhone, @NonNull TextView tvTitle, @NonNull BLButton tvZf) {
    // The constructor only assigns fields and configures no view, so listeners and content are set
    // up by the caller.
    this.rootView = rootView;
    this.LlKd = LlKd;
    this.ivLeft = ivLeft;
    this.ivTitle = ivTitle;
    this.llD = llD;
    this.llDaohang = llDaohang;
    this.llFhfs = llFhfs;
    this.llKdgs = llKdgs;
    this.llMjly = llMjly;
    this.llPhone = llPhone;
    this.llQxsj = llQxsj;
    this.llWldh = llWldh;
    this.llZffs = llZffs;
    this.llZfsj = llZfsj;
    this.llZitidian = llZitidian;
    this.rlTitle = rlTitle;
    this.rv = rv;
    this.tvAddress = tvAddress;
    this.tvBeizhu = tvBeizhu;
    this.tvCkwl = tvCkwl;
    this.tvCopyNo = tvCopyNo;
    this.tvCopyNum = tvCopyNum;
    this.tvCreateTime = tvCreateTime;
    this.tvGoodsMoney = tvGoodsMoney;
    this.tvKuaidi = tvKuaidi;
    this.tvName = tvName;
    this.tvNo = tvNo;
    this.tvOrderMoney = tvOrderMoney;
    this.tvOutTradeNo = tvOutTradeNo;
    this.tvPayTime = tvPayTime;
    this.tvPayType = tvPayType;
    this.tvPostageMoney = tvPostageMoney;
    this.tvQpj = tvQpj;
    this.tvQrsh = tvQrsh;
    this.tvQx = tvQx;
    this.tvQxsj = tvQxsj;
    this.tvSendType = tvSendType;
    this.tvShopAddress = tvShopAddress;
    this.tvShopName = tvShopName;
    this.tvShowPhone = tvShowPhone;
    this.tvTitle = tvTitle;
    this.tvZf = tvZf;
  }

  /**
   * The covariant return type lets callers use RelativeLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent supplies layout params and nothing is
   * attached.
   */
  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is then used directly in
   * addView.
   */
  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's own root rather than
    // the parent. A non-null parent still lets the inflater build matching layout params for that
    // root.
    View root = inflater.inflate(R.layout.activity_order_details, parent, false);
    if (attachToParent) {
      // Adding the view by hand after inflation means bind works on the layout root whether or not
      // it is attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated tree of this layout. Each id is searched under rootView with
   * ViewBindings.findChildViewById. If rootView is not a RelativeLayout, the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityOrderDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup writes its id to id before searching, so after a break the variable holds
    // exactly the id that failed. The lookups after it never run.
    missingId: {
      // The lookups run in a fixed order, so when several ids are missing only the first one in
      // this sequence is reported.
      id = R.id._ll_kd;
      LinearLayout _llKd = ViewBindings.findChildViewById(rootView, id);
      if (_llKd == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ll_d;
      LinearLayout llD = ViewBindings.findChildViewById(rootView, id);
      if (llD == null) {
        break missingId;
      }

      id = R.id.ll_daohang;
      LinearLayout llDaohang = ViewBindings.findChildViewById(rootView, id);
      if (llDaohang == null) {
        break missingId;
      }

      id = R.id.ll_fhfs;
      LinearLayout llFhfs = ViewBindings.findChildViewById(rootView, id);
      if (llFhfs == null) {
        break missingId;
      }

      id = R.id.ll_kdgs;
      LinearLayout llKdgs = ViewBindings.findChildViewById(rootView, id);
      if (llKdgs == null) {
        break missingId;
      }

      id = R.id.ll_mjly;
      LinearLayout llMjly = ViewBindings.findChildViewById(rootView, id);
      if (llMjly == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_qxsj;
      LinearLayout llQxsj = ViewBindings.findChildViewById(rootView, id);
      if (llQxsj == null) {
        break missingId;
      }

      id = R.id.ll_wldh;
      LinearLayout llWldh = ViewBindings.findChildViewById(rootView, id);
      if (llWldh == null) {
        break missingId;
      }

      id = R.id.ll_zffs;
      LinearLayout llZffs = ViewBindings.findChildViewById(rootView, id);
      if (llZffs == null) {
        break missingId;
      }

      id = R.id.ll_zfsj;
      LinearLayout llZfsj = ViewBindings.findChildViewById(rootView, id);
      if (llZfsj == null) {
        break missingId;
      }

      id = R.id.ll_zitidian;
      LinearLayout llZitidian = ViewBindings.findChildViewById(rootView, id);
      if (llZitidian == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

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

      id = R.id.tv_beizhu;
      TextView tvBeizhu = ViewBindings.findChildViewById(rootView, id);
      if (tvBeizhu == null) {
        break missingId;
      }

      // findChildViewById is generic, so assigning its result to BLButton is an unchecked cast. If
      // a view of another class sits under this id, this line throws ClassCastException instead of
      // the view being reported as missing.
      id = R.id.tv_ckwl;
      BLButton tvCkwl = ViewBindings.findChildViewById(rootView, id);
      if (tvCkwl == null) {
        break missingId;
      }

      id = R.id.tv_copy_no;
      TextView tvCopyNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyNo == null) {
        break missingId;
      }

      id = R.id.tv_copy_num;
      TextView tvCopyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyNum == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_goods_money;
      TextView tvGoodsMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsMoney == null) {
        break missingId;
      }

      id = R.id.tv_kuaidi;
      TextView tvKuaidi = ViewBindings.findChildViewById(rootView, id);
      if (tvKuaidi == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_order_money;
      TextView tvOrderMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderMoney == null) {
        break missingId;
      }

      id = R.id.tv_out_trade_no;
      TextView tvOutTradeNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOutTradeNo == null) {
        break missingId;
      }

      id = R.id.tv_pay_time;
      TextView tvPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_postage_money;
      TextView tvPostageMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvPostageMoney == null) {
        break missingId;
      }

      id = R.id.tv_qpj;
      BLButton tvQpj = ViewBindings.findChildViewById(rootView, id);
      if (tvQpj == null) {
        break missingId;
      }

      id = R.id.tv_qrsh;
      BLButton tvQrsh = ViewBindings.findChildViewById(rootView, id);
      if (tvQrsh == null) {
        break missingId;
      }

      id = R.id.tv_qx;
      BLButton tvQx = ViewBindings.findChildViewById(rootView, id);
      if (tvQx == null) {
        break missingId;
      }

      id = R.id.tv_qxsj;
      TextView tvQxsj = ViewBindings.findChildViewById(rootView, id);
      if (tvQxsj == null) {
        break missingId;
      }

      id = R.id.tv_send_type;
      TextView tvSendType = ViewBindings.findChildViewById(rootView, id);
      if (tvSendType == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_zf;
      BLButton tvZf = ViewBindings.findChildViewById(rootView, id);
      if (tvZf == null) {
        break missingId;
      }

      // This point is reached only when every id resolved, so the constructor receives no nulls.
      return new ActivityOrderDetailsBinding((RelativeLayout) rootView, _llKd, ivLeft, ivTitle,
          llD, llDaohang, llFhfs, llKdgs, llMjly, llPhone, llQxsj, llWldh, llZffs, llZfsj, llZitidian,
          rlTitle, rv, tvAddress, tvBeizhu, tvCkwl, tvCopyNo, tvCopyNum, tvCreateTime, tvGoodsMoney,
          tvKuaidi, tvName, tvNo, tvOrderMoney, tvOutTradeNo, tvPayTime, tvPayType, tvPostageMoney,
          tvQpj, tvQrsh, tvQx, tvQxsj, tvSendType, tvShopAddress, tvShopName, tvShowPhone, tvTitle,
          tvZf);
    }
    // getResourceName turns the failing id into its full package:type/entry name. For example, if
    // only tv_zf were absent, the first 41 lookups would succeed, id would still hold R.id.tv_zf
    // here, and the message would end with that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

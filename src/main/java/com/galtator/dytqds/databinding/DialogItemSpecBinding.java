/*
 * Wraps a view tree inflated from the dialog_item_spec layout, whose root is a LinearLayout, and
 * gives typed access to its thirteen child views. Both inflate overloads end in bind, which looks
 * up every child by ID before an object is built. Callers can also hand bind a view they inflated
 * themselves. Because the constructor is private and only bind calls it, an instance always holds
 * non-null references for all of its fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galtator.dytqds.R;

public final class DialogItemSpecBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to LinearLayout there, and returned unchanged by
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView ivJia;

  @NonNull
  public final TextView ivJian;

  @NonNull
  public final RoundedImageView riv;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvKc;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPaygcar;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvShoping;

  @NonNull
  public final TextView tvYixuan;

  /**
   * Private, so bind is the only way to get an instance, and it only gets here after every lookup
   * has succeeded.
   */
  private DialogItemSpecBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView ivJia, @NonNull TextView ivJian, @NonNull RoundedImageView riv,
      @NonNull RecyclerView rv, @NonNull TextView tvAdd, @NonNull TextView tvCount,
      @NonNull TextView tvKc, @NonNull TextView tvPay, @NonNull TextView tvPaygcar,
      @NonNull TextView tvPrice, @NonNull TextView tvShoping, @NonNull TextView tvYixuan) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivJia = ivJia;
    this.ivJian = ivJian;
    this.riv = riv;
    this.rv = rv;
    this.tvAdd = tvAdd;
    this.tvCount = tvCount;
    this.tvKc = tvKc;
    this.tvPay = tvPay;
    this.tvPaygcar = tvPaygcar;
    this.tvPrice = tvPrice;
    this.tvShoping = tvShoping;
    this.tvYixuan = tvYixuan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemSpecBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItemSpecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so that it only supplies layout params for the
    // root. Attaching by hand below means the view passed to bind is always the inflated root and
    // never the parent.
    View root = inflater.inflate(R.layout.dialog_item_spec, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemSpecBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the failure message can name the missing view.
    int id;
    // Lookups run in field order, and the first miss jumps past the return. For example, if
    // iv_close is found but iv_jia is not, id stays R.id.iv_jia, the remaining views are never
    // searched, and the message names iv_jia.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_jia;
      TextView ivJia = ViewBindings.findChildViewById(rootView, id);
      if (ivJia == null) {
        break missingId;
      }

      id = R.id.iv_jian;
      TextView ivJian = ViewBindings.findChildViewById(rootView, id);
      if (ivJian == null) {
        break missingId;
      }

      id = R.id.riv;
      RoundedImageView riv = ViewBindings.findChildViewById(rootView, id);
      if (riv == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_kc;
      TextView tvKc = ViewBindings.findChildViewById(rootView, id);
      if (tvKc == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_paygcar;
      TextView tvPaygcar = ViewBindings.findChildViewById(rootView, id);
      if (tvPaygcar == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_shoping;
      TextView tvShoping = ViewBindings.findChildViewById(rootView, id);
      if (tvShoping == null) {
        break missingId;
      }

      id = R.id.tv_yixuan;
      TextView tvYixuan = ViewBindings.findChildViewById(rootView, id);
      if (tvYixuan == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child was found.
      return new DialogItemSpecBinding((LinearLayout) rootView, ivClose, ivJia, ivJian, riv, rv,
          tvAdd, tvCount, tvKc, tvPay, tvPaygcar, tvPrice, tvShoping, tvYixuan);
    }
    // Reached only through a break, so id is the lookup that failed; getResourceName turns it into
    // a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Resolves the activity_day_task layout into a RelativeLayout root plus 39 typed child views held
 * in public final fields. inflate builds a fresh tree from that layout and hands it to bind, and
 * bind can also be called on a tree inflated elsewhere. bind looks up every child in a fixed
 * sequence and calls the private constructor only when all 39 are found, so an instance never
 * holds a null view. The first missing id aborts the whole bind with a NullPointerException naming
 * that id; there is no static state shared between instances.
 */
package com.galtator.dytqds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.dytqds.R;

/**
 * Every field is final and set once in the constructor, so a new view tree needs a new bind call
 * rather than an update of an existing binding.
 */
public final class ActivityDayTaskBinding implements ViewBinding {
  /**
   * The same view object passed to bind and returned by getRoot; it is the top of the tree, not
   * one of the looked-up children.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up first in bind, so a layout lacking btn_login reports that id before any other.
   */
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final FrameLayout flContent;

  /**
   * iv1 through iv7 form a continuous 1 to 7 series, like tv1 through tv7 and tvWgk1 through
   * tvWgk7, while tvL1 through tvL6 stops at six.
   */
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView iv5;

  @NonNull
  public final ImageView iv6;

  @NonNull
  public final ImageView iv7;

  /**
   * ivH3 and ivH7, like tvGk3 and tvGk7, exist only for indexes 3 and 7 of that series.
   */
  @NonNull
  public final ImageView ivH3;

  @NonNull
  public final ImageView ivH7;

  /**
   * The id ll_1 is also bound by the other bindings here, but each resolves it only under its own
   * root, so the ids do not clash between layouts.
   */
  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvGk3;

  @NonNull
  public final TextView tvGk7;

  @NonNull
  public final TextView tvKgg;

  @NonNull
  public final TextView tvL1;

  @NonNull
  public final TextView tvL2;

  @NonNull
  public final TextView tvL3;

  @NonNull
  public final TextView tvL4;

  @NonNull
  public final TextView tvL5;

  @NonNull
  public final TextView tvL6;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvWgk1;

  @NonNull
  public final TextView tvWgk2;

  @NonNull
  public final TextView tvWgk3;

  @NonNull
  public final TextView tvWgk4;

  @NonNull
  public final TextView tvWgk5;

  @NonNull
  public final TextView tvWgk6;

  @NonNull
  public final TextView tvWgk7;

  /**
   * Takes exactly the 40 views bind has already resolved; the argument order must match the call
   * in bind position by position, since many parameters share the TextView or ImageView type and a
   * swap would still compile.
   */
  private ActivityDayTaskBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogin,
      @NonNull ConstraintLayout cl, @NonNull FrameLayout flContent, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull ImageView iv4,
      @NonNull ImageView iv5, @NonNull ImageView iv6, @NonNull ImageView iv7,
      @NonNull ImageView ivH3, @NonNull ImageView ivH7, @NonNull LinearLayout ll1,
      @NonNull LinearLayout ll2, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6,
      @NonNull TextView tv7, @NonNull TextView tvDes, @NonNull TextView tvGk3,
      @NonNull TextView tvGk7, @NonNull TextView tvKgg, @NonNull TextView tvL1,
      @NonNull TextView tvL2, @NonNull TextView tvL3, @NonNull TextView tvL4,
      @NonNull TextView tvL5, @NonNull TextView tvL6, @NonNull TextView tvNumber,
      @NonNull TextView tvWgk1, @NonNull TextView tvWgk2, @NonNull TextView tvWgk3,
      @NonNull TextView tvWgk4, @NonNull TextView tvWgk5, @NonNull TextView tvWgk6,
      @NonNull TextView tvWgk7) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cl = cl;
    this.flContent = flContent;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.iv6 = iv6;
    this.iv7 = iv7;
    this.ivH3 = ivH3;
    this.ivH7 = ivH7;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tvDes = tvDes;
    this.tvGk3 = tvGk3;
    this.tvGk7 = tvGk7;
    this.tvKgg = tvKgg;
    this.tvL1 = tvL1;
    this.tvL2 = tvL2;
    this.tvL3 = tvL3;
    this.tvL4 = tvL4;
    this.tvL5 = tvL5;
    this.tvL6 = tvL6;
    this.tvNumber = tvNumber;
    this.tvWgk1 = tvWgk1;
    this.tvWgk2 = tvWgk2;
    this.tvWgk3 = tvWgk3;
    this.tvWgk4 = tvWgk4;
    this.tvWgk5 = tvWgk5;
    this.tvWgk6 = tvWgk6;
    this.tvWgk7 = tvWgk7;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the root gets no layout params from one
   * and stays detached.
   */
  @NonNull
  public static ActivityDayTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDayTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching is left to the addView below, and
    // attachToParent true with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.activity_day_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing any required id fails at inflation time
    // rather than when a field is first used.
    return bind(root);
  }

  @NonNull
  public static ActivityDayTaskBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break and can be turned into
    // the message after the block.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name, btn_login first and tv_wgk_7 last, and the
      // first absent one ends the search; the rest are not checked.
      id = R.id.btn_login;
      // The found view is cast to the declared type at this assignment, so a view that exists
      // under this id but is not a Button throws ClassCastException rather than the missing-view
      // message.
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      // Example: if iv_1 is absent, id still equals R.id.iv_1 at the break and the message reads
      // Missing required view with ID: followed by a name ending in id/iv_1.
      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv_4;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv_5;
      ImageView iv5 = ViewBindings.findChildViewById(rootView, id);
      if (iv5 == null) {
        break missingId;
      }

      id = R.id.iv_6;
      ImageView iv6 = ViewBindings.findChildViewById(rootView, id);
      if (iv6 == null) {
        break missingId;
      }

      id = R.id.iv_7;
      ImageView iv7 = ViewBindings.findChildViewById(rootView, id);
      if (iv7 == null) {
        break missingId;
      }

      id = R.id.iv_h_3;
      ImageView ivH3 = ViewBindings.findChildViewById(rootView, id);
      if (ivH3 == null) {
        break missingId;
      }

      id = R.id.iv_h_7;
      ImageView ivH7 = ViewBindings.findChildViewById(rootView, id);
      if (ivH7 == null) {
        break missingId;
      }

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

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv_6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv_7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_gk3;
      TextView tvGk3 = ViewBindings.findChildViewById(rootView, id);
      if (tvGk3 == null) {
        break missingId;
      }

      id = R.id.tv_gk7;
      TextView tvGk7 = ViewBindings.findChildViewById(rootView, id);
      if (tvGk7 == null) {
        break missingId;
      }

      id = R.id.tv_kgg;
      TextView tvKgg = ViewBindings.findChildViewById(rootView, id);
      if (tvKgg == null) {
        break missingId;
      }

      id = R.id.tv_l_1;
      TextView tvL1 = ViewBindings.findChildViewById(rootView, id);
      if (tvL1 == null) {
        break missingId;
      }

      id = R.id.tv_l_2;
      TextView tvL2 = ViewBindings.findChildViewById(rootView, id);
      if (tvL2 == null) {
        break missingId;
      }

      id = R.id.tv_l_3;
      TextView tvL3 = ViewBindings.findChildViewById(rootView, id);
      if (tvL3 == null) {
        break missingId;
      }

      id = R.id.tv_l_4;
      TextView tvL4 = ViewBindings.findChildViewById(rootView, id);
      if (tvL4 == null) {
        break missingId;
      }

      id = R.id.tv_l_5;
      TextView tvL5 = ViewBindings.findChildViewById(rootView, id);
      if (tvL5 == null) {
        break missingId;
      }

      id = R.id.tv_l_6;
      TextView tvL6 = ViewBindings.findChildViewById(rootView, id);
      if (tvL6 == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_wgk_1;
      TextView tvWgk1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWgk1 == null) {
        break missingId;
      }

      id = R.id.tv_wgk_2;
      TextView tvWgk2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWgk2 == null) {
        break missingId;
      }

      id = R.id.tv_wgk_3;
      TextView tvWgk3 = ViewBindings.findChildViewById(rootView, id);
      if (tvWgk3 == null) {
        break missingId;
      }

      id = R.id.tv_wgk_4;
      TextView tvWgk4 = ViewBindings.findChildViewById(rootView, id);
      if (tvWgk4 == null) {
        break missingId;
      }

      id = R.id.tv_wgk_5;
      TextView tvWgk5 = ViewBindings.findChildViewById(rootView, id);
      if (tvWgk5 == null) {
        break missingId;
      }

      id = R.id.tv_wgk_6;
      TextView tvWgk6 = ViewBindings.findChildViewById(rootView, id);
      if (tvWgk6 == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means all 39 children were found.
      id = R.id.tv_wgk_7;
      TextView tvWgk7 = ViewBindings.findChildViewById(rootView, id);
      if (tvWgk7 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so bind on a tree whose top is another view type
      // throws ClassCastException even when every child exists.
      return new ActivityDayTaskBinding((RelativeLayout) rootView, btnLogin, cl, flContent, iv1,
          iv2, iv3, iv4, iv5, iv6, iv7, ivH3, ivH7, ll1, ll2, tv1, tv2, tv3, tv4, tv5, tv6, tv7,
          tvDes, tvGk3, tvGk7, tvKgg, tvL1, tvL2, tvL3, tvL4, tvL5, tvL6, tvNumber, tvWgk1, tvWgk2,
          tvWgk3, tvWgk4, tvWgk5, tvWgk6, tvWgk7);
    }
    // getResourceName turns the saved int back into its package:type/entry name, so the message
    // names the id, for example ending in id/tv_wgk_7 when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a fully filled binding or an
    // exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the item_paypassword layout: a RelativeLayout root, an
 * ImageView, a LinearLayout named keyboard, six pay_box TextViews and twelve pay_keyboard
 * TextViews. Both inflate overloads build the view tree and pass it to bind, and callers holding
 * an existing tree can call bind directly. bind resolves every id and only then calls the private
 * constructor. If any required id is absent, bind throws instead of returning a partly filled
 * binding, so every public field is set once and is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.dytqds.R;

public final class ItemPaypasswordBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout keyboard;

  @NonNull
  public final TextView payBox1;

  @NonNull
  public final TextView payBox2;

  @NonNull
  public final TextView payBox3;

  @NonNull
  public final TextView payBox4;

  @NonNull
  public final TextView payBox5;

  @NonNull
  public final TextView payBox6;

  @NonNull
  public final TextView payKeyboardClose;

  @NonNull
  public final TextView payKeyboardDel;

  @NonNull
  public final TextView payKeyboardEight;

  @NonNull
  public final TextView payKeyboardFive;

  @NonNull
  public final TextView payKeyboardFour;

  @NonNull
  public final TextView payKeyboardNine;

  @NonNull
  public final TextView payKeyboardOne;

  @NonNull
  public final TextView payKeyboardSeven;

  @NonNull
  public final TextView payKeyboardSex;

  @NonNull
  public final TextView payKeyboardThree;

  @NonNull
  public final TextView payKeyboardTwo;

  @NonNull
  public final TextView payKeyboardZero;

  /**
   * Private so that instances come only from bind, which has already checked every argument; the
   * constructor itself stores the references without checks.
   */
  private ItemPaypasswordBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
      @NonNull LinearLayout keyboard, @NonNull TextView payBox1, @NonNull TextView payBox2,
      @NonNull TextView payBox3, @NonNull TextView payBox4, @NonNull TextView payBox5,
      @NonNull TextView payBox6, @NonNull TextView payKeyboardClose,
      @NonNull TextView payKeyboardDel, @NonNull TextView payKeyboardEight,
      @NonNull TextView payKeyboardFive, @NonNull TextView payKeyboardFour,
      @NonNull TextView payKeyboardNine, @NonNull TextView payKeyboardOne,
      @NonNull TextView payKeyboardSeven, @NonNull TextView payKeyboardSex,
      @NonNull TextView payKeyboardThree, @NonNull TextView payKeyboardTwo,
      @NonNull TextView payKeyboardZero) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.keyboard = keyboard;
    this.payBox1 = payBox1;
    this.payBox2 = payBox2;
    this.payBox3 = payBox3;
    this.payBox4 = payBox4;
    this.payBox5 = payBox5;
    this.payBox6 = payBox6;
    this.payKeyboardClose = payKeyboardClose;
    this.payKeyboardDel = payKeyboardDel;
    this.payKeyboardEight = payKeyboardEight;
    this.payKeyboardFive = payKeyboardFive;
    this.payKeyboardFour = payKeyboardFour;
    this.payKeyboardNine = payKeyboardNine;
    this.payKeyboardOne = payKeyboardOne;
    this.payKeyboardSeven = payKeyboardSeven;
    this.payKeyboardSex = payKeyboardSex;
    this.payKeyboardThree = payKeyboardThree;
    this.payKeyboardTwo = payKeyboardTwo;
    this.payKeyboardZero = payKeyboardZero;
  }

  /**
   * The return type is narrowed to RelativeLayout, so callers get the root's concrete type without
   * casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater generates no layout params from a container, and the caller
   * must add getRoot to a view hierarchy itself.
   */
  @NonNull
  public static ItemPaypasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If a parent is given, the inflater uses it only to generate layout params. A true
   * attachToParent with a null parent makes parent.addView throw NullPointerException, so parent
   * must be non-null in that case.
   */
  @NonNull
  public static ItemPaypasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_paypassword, parent, false);
    // Attaching is done by addView rather than by the inflater's attach flag. With that flag the
    // inflater would return the parent, but bind needs the inflated layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing id can throw while the view is already added to
    // parent.
    return bind(root);
  }

  /**
   * Resolves twenty child ids in a fixed order. For example, if pay_box3 is absent, the lookups
   * for img_back through pay_box2 succeed, id is left at R.id.pay_box3, and the remaining fifteen
   * lookups are skipped. The message then names only pay_box3.
   */
  @NonNull
  public static ItemPaypasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.keyboard;
      LinearLayout keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.pay_box1;
      TextView payBox1 = ViewBindings.findChildViewById(rootView, id);
      if (payBox1 == null) {
        break missingId;
      }

      id = R.id.pay_box2;
      TextView payBox2 = ViewBindings.findChildViewById(rootView, id);
      if (payBox2 == null) {
        break missingId;
      }

      id = R.id.pay_box3;
      TextView payBox3 = ViewBindings.findChildViewById(rootView, id);
      if (payBox3 == null) {
        break missingId;
      }

      id = R.id.pay_box4;
      TextView payBox4 = ViewBindings.findChildViewById(rootView, id);
      if (payBox4 == null) {
        break missingId;
      }

      id = R.id.pay_box5;
      TextView payBox5 = ViewBindings.findChildViewById(rootView, id);
      if (payBox5 == null) {
        break missingId;
      }

      id = R.id.pay_box6;
      TextView payBox6 = ViewBindings.findChildViewById(rootView, id);
      if (payBox6 == null) {
        break missingId;
      }

      id = R.id.pay_keyboard_close;
      TextView payKeyboardClose = ViewBindings.findChildViewById(rootView, id);
      if (payKeyboardClose == null) {
        break missingId;
      }

      id = R.id.pay_keyboard_del;
      TextView payKeyboardDel = ViewBindings.findChildViewById(rootView, id);
      if (payKeyboardDel == null) {
        break missingId;
      }

      id = R.id.pay_keyboard_eight;
      TextView payKeyboardEight = ViewBindings.findChildViewById(rootView, id);
      if (payKeyboardEight == null) {
        break missingId;
      }

      id = R.id.pay_keyboard_five;
      TextView payKeyboardFive = ViewBindings.findChildViewById(rootView, id);
      if (payKeyboardFive == null) {
        break missingId;
      }

      id = R.id.pay_keyboard_four;
      TextView payKeyboardFour = ViewBindings.findChildViewById(rootView, id);
      if (payKeyboardFour == null) {
        break missingId;
      }

      id = R.id.pay_keyboard_nine;
      TextView payKeyboardNine = ViewBindings.findChildViewById(rootView, id);
      if (payKeyboardNine == null) {
        break missingId;
      }

      id = R.id.pay_keyboard_one;
      TextView payKeyboardOne = ViewBindings.findChildViewById(rootView, id);
      if (payKeyboardOne == null) {
        break missingId;
      }

      id = R.id.pay_keyboard_seven;
      TextView payKeyboardSeven = ViewBindings.findChildViewById(rootView, id);
      if (payKeyboardSeven == null) {
        break missingId;
      }

      id = R.id.pay_keyboard_sex;
      TextView payKeyboardSex = ViewBindings.findChildViewById(rootView, id);
      if (payKeyboardSex == null) {
        break missingId;
      }

      id = R.id.pay_keyboard_three;
      TextView payKeyboardThree = ViewBindings.findChildViewById(rootView, id);
      if (payKeyboardThree == null) {
        break missingId;
      }

      id = R.id.pay_keyboard_two;
      TextView payKeyboardTwo = ViewBindings.findChildViewById(rootView, id);
      if (payKeyboardTwo == null) {
        break missingId;
      }

      id = R.id.pay_keyboard_zero;
      TextView payKeyboardZero = ViewBindings.findChildViewById(rootView, id);
      if (payKeyboardZero == null) {
        break missingId;
      }

      // This cast is reached only after all twenty lookups succeed, and a root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new ItemPaypasswordBinding((RelativeLayout) rootView, imgBack, keyboard, payBox1,
          payBox2, payBox3, payBox4, payBox5, payBox6, payKeyboardClose, payKeyboardDel,
          payKeyboardEight, payKeyboardFive, payKeyboardFour, payKeyboardNine, payKeyboardOne,
          payKeyboardSeven, payKeyboardSex, payKeyboardThree, payKeyboardTwo, payKeyboardZero);
    }
    // getResourceName gives the full package:type/entry name; an id with no resource entry would
    // raise Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

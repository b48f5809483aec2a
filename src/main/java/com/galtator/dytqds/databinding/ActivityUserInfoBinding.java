/*
 * Gives typed access to the fourteen child views of R.layout.activity_user_info under a
 * RelativeLayout root, including the app's MyGridView and a library CircleImageView. Both inflate
 * overloads create the tree and pass it to bind. bind looks up each child in a fixed order and
 * builds the instance only when all are present, otherwise it throws. Fields are final and
 * assigned once, so the binding stays tied to one tree.
 */
package com.galtator.dytqds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.dytqds.R;
import com.galtator.dytqds.widget.MyGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the narrower RelativeLayout type, so callers can use it as a
   * RelativeLayout without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText etConName;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final CircleImageView head;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout llRqcode;

  /**
   * Typed as the app's MyGridView, so the view under R.id.mGridView must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final MyGridView mGridView;

  @NonNull
  public final Switch mySwitch;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddress2;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvShegnri;

  @NonNull
  public final TextView tvZcsj;

  private ActivityUserInfoBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogin,
      @NonNull EditText etConName, @NonNull EditText etContent, @NonNull CircleImageView head,
      @NonNull LinearLayout ll1, @NonNull LinearLayout llRqcode, @NonNull MyGridView mGridView,
      @NonNull Switch mySwitch, @NonNull TextView tvAddress, @NonNull TextView tvAddress2,
      @NonNull TextView tvPhone, @NonNull TextView tvSex, @NonNull TextView tvShegnri,
      @NonNull TextView tvZcsj) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etConName = etConName;
    this.etContent = etContent;
    this.head = head;
    this.ll1 = ll1;
    this.llRqcode = llRqcode;
    this.mGridView = mGridView;
    this.mySwitch = mySwitch;
    this.tvAddress = tvAddress;
    this.tvAddress2 = tvAddress2;
    this.tvPhone = tvPhone;
    this.tvSex = tvSex;
    this.tvShegnri = tvShegnri;
    this.tvZcsj = tvZcsj;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root its layout parameters, while false defers attaching to the
    // flag below. attachToParent set to true requires a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block turns fourteen null checks into one failure path, with id always holding
    // the ID most recently looked up. For example, if the first five views resolve but ll_rqcode
    // does not, the break leaves id at R.id.ll_rqcode and that name appears in the exception.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_con_name;
      EditText etConName = ViewBindings.findChildViewById(rootView, id);
      if (etConName == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.head;
      // Like every lookup here, the result is cast to the declared type. A view of another class
      // under R.id.head throws ClassCastException rather than reporting a missing view.
      CircleImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_rqcode;
      LinearLayout llRqcode = ViewBindings.findChildViewById(rootView, id);
      if (llRqcode == null) {
        break missingId;
      }

      id = R.id.mGridView;
      MyGridView mGridView = ViewBindings.findChildViewById(rootView, id);
      if (mGridView == null) {
        break missingId;
      }

      id = R.id.mySwitch;
      Switch mySwitch = ViewBindings.findChildViewById(rootView, id);
      if (mySwitch == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address2;
      TextView tvAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress2 == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_shegnri;
      TextView tvShegnri = ViewBindings.findChildViewById(rootView, id);
      if (tvShegnri == null) {
        break missingId;
      }

      id = R.id.tv_zcsj;
      TextView tvZcsj = ViewBindings.findChildViewById(rootView, id);
      if (tvZcsj == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The root cast requires the layout to
      // start with a RelativeLayout, otherwise it throws ClassCastException.
      return new ActivityUserInfoBinding((RelativeLayout) rootView, btnLogin, etConName, etContent,
          head, ll1, llRqcode, mGridView, mySwitch, tvAddress, tvAddress2, tvPhone, tvSex,
          tvShegnri, tvZcsj);
    }
    // The numeric ID is turned into its package:type/entry name so the message is readable. An ID
    // unknown to rootView's resources would make getResourceName throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

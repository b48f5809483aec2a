/*
 * Binds a LinearLayout-rooted dialog holding a button, a close image and a RecyclerView. The
 * inflate overloads create the layout and pass it to bind. bind resolves each child by id and
 * throws naming the first one absent; otherwise it returns an instance holding the three
 * references.
 */
package com.galtator.dytqds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtator.dytqds.R;

public final class DialogItemSelectCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rv;

  private DialogItemSelectCardBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull ImageView ivClose, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.ivClose = ivClose;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attach, so the root has no container layout params until the caller adds
   * it somewhere.
   */
  @NonNull
  public static DialogItemSelectCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItemSelectCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root. The root is then
    // added to parent only on request, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_item_select_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemSelectCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so the throw below names the exact id whose view was
    // absent; once one lookup fails, no later lookup runs.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout, even though all children
      // were found.
      return new DialogItemSelectCardBinding((LinearLayout) rootView, btnLogin, ivClose, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

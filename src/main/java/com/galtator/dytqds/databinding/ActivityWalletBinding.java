/*
 * Binds R.layout.activity_wallet into typed fields: two LinearLayouts, a TabLayout, a ViewPager2,
 * two TextViews and two BLTextViews, all under a RelativeLayout root. Inflating creates the tree
 * and passes it to bind. bind looks up each view by ID in a fixed order and builds the instance
 * only if all eight are found, otherwise it throws naming the first one missing.
 */
package com.galtator.dytqds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.noober.background.view.BLTextView;
import com.galtator.dytqds.R;

public final class ActivityWalletBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as RelativeLayout, matching the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llTx;

  @NonNull
  public final LinearLayout llYe;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvBalance;

  /**
   * BLTextView comes from the background library imported above. A plain TextView under R.id.tv_cz
   * would fail the typed assignment in bind with ClassCastException.
   */
  @NonNull
  public final BLTextView tvCz;

  @NonNull
  public final TextView tvMoneyFrozen;

  @NonNull
  public final BLTextView tvTx;

  /**
   * Sits in the same layout as tabLayout, but nothing in this class connects the two. Linking tabs
   * to pages is up to the caller.
   */
  @NonNull
  public final ViewPager2 viewpager;

  private ActivityWalletBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llTx,
      @NonNull LinearLayout llYe, @NonNull TabLayout tabLayout, @NonNull TextView tvBalance,
      @NonNull BLTextView tvCz, @NonNull TextView tvMoneyFrozen, @NonNull BLTextView tvTx,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.llTx = llTx;
    this.llYe = llYe;
    this.tabLayout = tabLayout;
    this.tvBalance = tvBalance;
    this.tvCz = tvCz;
    this.tvMoneyFrozen = tvMoneyFrozen;
    this.tvTx = tvTx;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's layout parameters while the inflater leaves attaching to the flag
    // below. A null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id holding the failing ID. For example, if ll_tx, ll_ye
    // and tabLayout resolve but tv_balance does not, the message reports R.id.tv_balance.
    missingId: {
      id = R.id.ll_tx;
      LinearLayout llTx = ViewBindings.findChildViewById(rootView, id);
      if (llTx == null) {
        break missingId;
      }

      id = R.id.ll_ye;
      LinearLayout llYe = ViewBindings.findChildViewById(rootView, id);
      if (llYe == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_cz;
      BLTextView tvCz = ViewBindings.findChildViewById(rootView, id);
      if (tvCz == null) {
        break missingId;
      }

      id = R.id.tv_money_frozen;
      TextView tvMoneyFrozen = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyFrozen == null) {
        break missingId;
      }

      id = R.id.tv_tx;
      BLTextView tvTx = ViewBindings.findChildViewById(rootView, id);
      if (tvTx == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only with all eight views resolved. The root must be a RelativeLayout, or this
      // cast throws ClassCastException.
      return new ActivityWalletBinding((RelativeLayout) rootView, llTx, llYe, tabLayout, tvBalance,
          tvCz, tvMoneyFrozen, tvTx, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

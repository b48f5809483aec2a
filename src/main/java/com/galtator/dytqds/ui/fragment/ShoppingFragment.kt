/*
 * Provides the shopping-cart layout to the base fragment and declares a lazily created
 * CartAdapter; its initView and lazyLoad hooks have empty bodies.
 */
package com.galtator.dytqds.ui.fragment

import com.galtator.dytqds.R
import com.galtator.dytqds.adapter.CartAdapter
import com.galtator.dytqds.base.BaseFragment

class ShoppingFragment : BaseFragment() {
    val itemAdapter: CartAdapter by lazy { CartAdapter() }
    override fun getLayoutId(): Int {
        return R.layout.fragment_shopping_car
    }

    override fun initView() {


    }

    override fun lazyLoad() {

    }


}

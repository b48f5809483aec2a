/*
 * Binds the fish shop details layout. initView, initData and start do nothing, so the screen shows
 * only that static layout.
 */
package com.galtator.dytqds.ui.activity

import androidx.fragment.app.Fragment
import com.galtator.dytqds.R
import com.galtator.dytqds.base.BaseActivity

class FishShopDetailsActivity : BaseActivity() {

    private lateinit var fragmentList: List<Fragment>

    override fun layoutId(): Int {
        return R.layout.activity_fish_shop_details
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun start() {
    }
}

/*
 * Supplies a new HomeChildAdapter each time invoke is called.
 */
package com.galtator.dytqds.ui.activity

import com.galtator.dytqds.adapter.HomeChildAdapter

internal object GoodsListGoodsAdapterFactory : Function0<HomeChildAdapter> {
    override fun invoke(): HomeChildAdapter {
        return HomeChildAdapter()
    }
}

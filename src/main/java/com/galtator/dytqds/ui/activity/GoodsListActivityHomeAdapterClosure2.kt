package com.galtator.dytqds.ui.activity

import com.galtator.dytqds.adapter.HomeChildAdapter

internal object GoodsListActivityHomeAdapterClosure2 : Function0<HomeChildAdapter> {
    override fun invoke(): HomeChildAdapter {
        return HomeChildAdapter()
    }
}

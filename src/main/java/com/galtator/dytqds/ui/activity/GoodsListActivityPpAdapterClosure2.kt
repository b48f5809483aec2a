package com.galtator.dytqds.ui.activity

import com.galtator.dytqds.adapter.PpAdapter

internal object GoodsListActivityPpAdapterClosure2 : Function0<PpAdapter> {
    override fun invoke(): PpAdapter {
        return PpAdapter()
    }
}

package com.galtator.dytqds.ui.activity

import com.galtator.dytqds.adapter.SpecAdapter

internal object GoodsDetailsActivitySpenAdapterClosure2 : Function0<SpecAdapter> {
    override fun invoke(): SpecAdapter {
        return SpecAdapter()
    }
}

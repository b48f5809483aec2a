package com.galtator.dytqds.ui.activity

import com.galtator.dytqds.adapter.GoodsImgAdapter

internal object GoodsDetailsActivityAdapterClosure2 : Function0<GoodsImgAdapter> {
    override fun invoke(): GoodsImgAdapter {
        return GoodsImgAdapter()
    }
}

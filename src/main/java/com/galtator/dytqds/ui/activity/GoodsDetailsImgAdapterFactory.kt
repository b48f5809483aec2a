/*
 * Supplies a new GoodsImgAdapter each time invoke is called, as a no-argument function object.
 */
package com.galtator.dytqds.ui.activity

import com.galtator.dytqds.adapter.GoodsImgAdapter

internal object GoodsDetailsImgAdapterFactory : Function0<GoodsImgAdapter> {
    override fun invoke(): GoodsImgAdapter {
        return GoodsImgAdapter()
    }
}

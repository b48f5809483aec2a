/*
 * Supplies a new PpAdapter on every invoke call.
 */
package com.galtator.dytqds.ui.activity

import com.galtator.dytqds.adapter.PpAdapter

internal object GoodsListBrandAdapterFactory : Function0<PpAdapter> {
    override fun invoke(): PpAdapter {
        return PpAdapter()
    }
}

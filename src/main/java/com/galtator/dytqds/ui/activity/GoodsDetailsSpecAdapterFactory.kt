/*
 * Supplies a new SpecAdapter each time invoke is called.
 */
package com.galtator.dytqds.ui.activity

import com.galtator.dytqds.adapter.SpecAdapter

internal object GoodsDetailsSpecAdapterFactory : Function0<SpecAdapter> {
    override fun invoke(): SpecAdapter {
        return SpecAdapter()
    }
}

package com.galtator.dytqds.widget

import com.galtator.dytqds.adapter.SelectBandCardAdapter

/**
 * 适配器工厂
 */
internal object MyDialogAdapterClosure2 : () -> SelectBandCardAdapter {
    override fun invoke(): SelectBandCardAdapter = SelectBandCardAdapter()
}

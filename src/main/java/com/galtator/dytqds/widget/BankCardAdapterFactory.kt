/*
 * Supplies a new SelectBandCardAdapter each time this object is invoked as a function.
 */
package com.galtator.dytqds.widget

import com.galtator.dytqds.adapter.SelectBandCardAdapter

/**
 * 适配器工厂
 */
internal object BankCardAdapterFactory : () -> SelectBandCardAdapter {
    override fun invoke(): SelectBandCardAdapter = SelectBandCardAdapter()
}

/*
 * Returns a new, empty AddDiaoDianAdapter each time it is invoked, as a Function0.
 */
package com.galtator.dytqds.ui.activity

import com.galtator.dytqds.adapter.AddDiaoDianAdapter

internal object AddDiaoDianNormalAdapterFactory : Function0<AddDiaoDianAdapter> {
    override fun invoke(): AddDiaoDianAdapter {
     return AddDiaoDianAdapter()
    }

}

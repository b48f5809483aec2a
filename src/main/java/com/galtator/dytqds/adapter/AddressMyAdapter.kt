/*
 * Binds the user's address book rows, showing name, mobile and address. The radio button is
 * checked only when is_default equals 1. Taps on delete, edit and the radio button go to the
 * adapter's child-click listener.
 */
package com.galtator.dytqds.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtator.dytqds.R
import com.galtator.dytqds.bean.AddressBean2

class AddressMyAdapter : BaseQuickAdapter<AddressBean2.ListBean, BaseViewHolder>(R.layout.item_list_address_my) {
    override fun convert(helper: BaseViewHolder, item: AddressBean2.ListBean) {
        // Name and mobile are joined with a single space into one line.
        helper.setText(R.id.tv_username, item.name +" "+ item.mobile)
            .setText(R.id.tv_address, item.address)
            .setChecked(R.id.rb_quanxuan, item.is_default == 1)
            .addOnClickListener(R.id.tv_del)
            .addOnClickListener(R.id.tv_edit)
            .addOnClickListener(R.id.rb_quanxuan)
    }

}

/*
 * Fills the screen from a loaded spot record whenever the reply has data. For any type other than
 * 1, it marks the saved fee, fish and item choices as selected in the option lists. It also copies
 * state, address, name, picture and coordinates into the activity and its views, and centres the
 * map on one marker. Afterwards the four option lists always go to the activity's adapters, so a
 * type-1 screen gets them with no marks applied.
 */
package com.galtator.dytqds.ui.activity

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView

import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.MarkerOptions
import com.galtator.dytqds.R
import com.galtator.dytqds.bean.EditDiaodianBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.utils.loadImage

class AddDiaoDianSpotDataCallback(private val activity: AddDiaoDianActivity, context: Activity) :
    JsonCallback<BaseResponse<EditDiaodianBean>>(
        context,
        true
    ) {
    override fun onSuccess(response: BaseResponse<EditDiaodianBean>?) {
        response?.data?.let {
            // The guard closes before the adapter calls, so those run for every type.
            if (activity.type != 1) {
                // money_id is compared as a string, so a money_id of 3 marks the option whose id
                // is "3".
                it.moneyList.forEach { bean ->
                    if (bean.id == it.money_id.toString()) {
                        bean.selected = true
                    }
                }
                // Nested loops mark every fish whose id appears in fish_ids. Other flags keep
                // their loaded values, and ids with no matching fish are ignored.
                it.fishList.forEach { fish ->
                    it.fish_ids.forEach { s ->
                        if (fish.id == s) {
                            fish.selected = true
                        }
                    }
                }
                it.normalList.forEach { ga ->
                    it.individual_normal_ids.forEach { s ->
                        if (ga.id == s) {
                            ga.selected = true
                        }
                    }
                }
                it.mysteriousList.forEach { ms ->
                    it.individual_mysterious_ids.forEach { s ->
                        if (ms.id == s) {
                            ms.selected = true
                        }
                    }
                }
                activity.state = it!!.state
                // A state of 1 checks rb_yes, and any other value, including 0, checks rb_no.
                if (it!!.state == 1) {
                    activity.findViewById<RadioGroup>(R.id.rg).check(R.id.rb_yes)
                } else {
                    activity.findViewById<RadioGroup>(R.id.rg).check(R.id.rb_no)
                }
                activity.findViewById<TextView>(R.id.tv_diwz).text = it!!.address
                activity.findViewById<EditText>(R.id.tv_name).setText(it.name)
                loadImage(activity.findViewById<ImageView>(R.id.iv_scgt), it.pic)
                activity.imgUrl = it.pic
                // Coordinates are saved on the activity before the marker is built, so the marker
                // and the activity hold the same position.
                activity.lat = it.lat.toDouble()
                activity.lon = it.lng.toDouble()
                val latLng = LatLng(activity.lat, activity.lon)
                // Clearing first leaves only this spot's marker. When hMap is null, the clear,
                // marker and camera steps are all skipped.
                activity.hMap?.clear()
                val bt = BitmapDescriptorFactory.fromResource(R.mipmap.yujubj)
                // An anchor of (0.5, 1.0) pins the icon's bottom centre to the spot's position.
                val options = MarkerOptions().position(latLng)
                    .anchorMarker(0.5F, 1.0F)
                    .icon(bt)
                activity.hMap?.addMarker(options)
                // The camera moves to this position at its current zoom.
                val u = CameraUpdateFactory.newLatLng(latLng)
                activity.hMap?.animateCamera(u)
            }
            // Each adapter gets its list as marked above, or unmarked when the type is 1.
            activity.adapterFy.setNewData(it!!.moneyList)
            activity.adapterYz.setNewData(it!!.fishList)
            activity.adapterCjgt.setNewData(it!!.normalList)
            activity.adapterSmgt.setNewData(it!!.mysteriousList)
        }
    }
}

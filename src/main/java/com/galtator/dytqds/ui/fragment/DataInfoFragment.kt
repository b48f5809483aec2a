/*
 * One page of the personal-information list, chosen by the "index" argument. Page 0 shows profile
 * fields loaded from the server, page 1 the saved coordinates, and page 2 the device model and
 * Android release. initView first sets which sections are visible from index and then fills them.
 * Page 0's texts are filled when the request returns.
 */
package com.galtator.dytqds.ui.fragment

import android.os.Build
import android.view.View
import android.widget.TextView

import com.lzy.okgo.OkGo
import com.galtator.dytqds.R
import com.galtator.dytqds.base.BaseFragment
import com.galtator.dytqds.bean.MeBean
import com.galtator.dytqds.databinding.FragmentDataInfoBinding
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.http.UriConstant
import com.galtator.dytqds.utils.PreferenceUtils

/** 个人信息收集清单的一页：index 0 个人资料，1 使用信息，2 设备信息 */
class DataInfoFragment : BaseFragment() {

    private lateinit var binding: FragmentDataInfoBinding
    private var index = 0

    override fun getLayoutId(): Int = R.layout.fragment_data_info

    override fun initView() {
        binding = FragmentDataInfoBinding.bind(requireView())
        // Missing arguments or a missing key both give 0, the profile page.
        index = arguments?.getInt("index") ?: 0
        // ll1 shows only on page 0 and ll2 on every other page, each paired with llSyxx or llSbxx.
        // For example, index 2 shows ll2 and llSbxx and hides ll1 and llSyxx. An index above 2
        // shows ll2 with neither inner section and fills no text.
        binding.ll1.visibility = if (index == 0) View.VISIBLE else View.GONE
        binding.ll2.visibility = if (index == 0) View.GONE else View.VISIBLE
        binding.llSyxx.visibility = if (index == 1) View.VISIBLE else View.GONE
        binding.llSbxx.visibility = if (index == 2) View.VISIBLE else View.GONE
        when (index) {
            0 -> getData()
            1 -> {
                binding.tvWz.text = "位置信息"
                // Shows the coordinates exactly as stored under the preference keys "latitude" and
                // "longitude".
                binding.tvWzxx.text = "纬度：" + PreferenceUtils.getString("latitude") + "  经度：" + PreferenceUtils.getString("longitude")
            }
            2 -> {
                // Both TextViews are found inside llSbxx, so those ids must exist within that
                // section.
                binding.llSbxx.findViewById<TextView>(R.id.tv_info).text = "设备型号：" + Build.MANUFACTURER + " " + Build.MODEL
                binding.llSbxx.findViewById<TextView>(R.id.tv_versionName).text = "系统版本：Android " + Build.VERSION.RELEASE
            }
        }
    }

    override fun lazyLoad() {
    }

    // 用户信息
    private fun getData() {
        OkGo.post<BaseResponse<MeBean>>(UriConstant.BASE_URL2)
                .tag(this)
                .params("method", "d0182708cb12c0e7dac33a6038cf1e07")
                .execute(object : JsonCallback<BaseResponse<MeBean>>(requireActivity()) {
                    override fun onSuccess(success: BaseResponse<MeBean>?) {
                        val body = success?.data ?: return
                        // The view may be gone by the time the response arrives; returning here
                        // keeps the handler from writing to a destroyed view.
                        if (view == null) return
                        binding.tvJczl.text = "昵称：" + body.username
                        binding.tvSjh.text = "手机号：" + body.mobile_secret
                    }
                })
    }
}

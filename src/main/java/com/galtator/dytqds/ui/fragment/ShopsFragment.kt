/*
 * Builds a tab strip of goods categories. initView links an empty pager adapter to the ViewPager
 * and TabLayout, and lazyLoad fetches the categories and fills the pages. Each category becomes a
 * title plus a FishingSpotFragment, and all of them are handed to the adapter in one bind call
 * after the loop.
 */
package com.galtator.dytqds.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.tabs.TabLayout
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.makeramen.roundedimageview.RoundedImageView
import com.galtator.dytqds.R
import com.galtator.dytqds.adapter.MyViewPagerAdapter
import com.galtator.dytqds.base.BaseFragment
import com.galtator.dytqds.bean.ShopsBaoBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import java.io.Serializable

class ShopsFragment : BaseFragment() {
    /**
     * Created in initView; getUserBean must not add to these lists before then, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var titeList: MutableList<String>;
    lateinit var fragmentList: MutableList<Fragment>;
    var adapter: MyViewPagerAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_ping_tai
    }

    override fun initView() {
        // Pushes the header image down by the status bar height so it is not drawn under the bar.
        BarUtils.addMarginTopEqualStatusBarHeight(requireView().findViewById<RoundedImageView>(R.id.imageView));
        fragmentList = ArrayList()
        titeList = ArrayList()
        adapter = MyViewPagerAdapter(childFragmentManager)
        requireView().findViewById<ViewPager>(R.id.viewpager).adapter = adapter
        requireView().findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(
            requireView().findViewById<ViewPager>(
                R.id.viewpager
            )
        )

    }

    override fun lazyLoad() {
        getUserBean()
    }


    fun getUserBean() {
        val params = HttpParams().apply {
            put("method", "0fb49be08e9537c4229e299ba4454d4b")
        }
        OkGo.post<BaseResponse<ShopsBaoBean>>("https://shop.example/api/")
            .tag(this)
            .params(params).execute(object : JsonCallback<BaseResponse<ShopsBaoBean>>(requireContext(), true) {
                override fun onSuccess(response: BaseResponse<ShopsBaoBean>?) {
                    response?.let {
                        it.data?.let { t ->
                            requireView().findViewById<ViewPager>(R.id.viewpager).offscreenPageLimit =
                                t.category.size
                            t.category.forEach { b ->
                                titeList.add(b.name)
                                var taskScreenFragment = FishingSpotFragment()
                                var bundle = Bundle();
                                // Each page gets its category id under index and the whole
                                // response bean under bean. The as Serializable cast throws
                                // ClassCastException if ShopsBaoBean does not implement
                                // Serializable.
                                bundle.putInt("index", b.cate_id)
                                bundle.putSerializable("bean", t as Serializable)
                                taskScreenFragment.arguments = bundle
                                fragmentList.add(taskScreenFragment)
                            }
                            // Binding once after the loop hands the adapter complete title and
                            // fragment lists whose positions line up.
                            adapter?.bind(fragmentList, titeList)
                        }
                    }
                }
            })
    }

}

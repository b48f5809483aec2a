/*
 * Shows a two-column staggered grid of goods loaded page by page, with sort tabs and a drop-down
 * filter for price range and brand. Each sort tab, filter button and pull-to-refresh sets the page
 * counter p back to 1 and calls getDataFromServer. That call sends the current sort, filter,
 * activity and category fields as one POST, while load-more increments p instead. Brand options
 * are requested by getPinPai, and a tapped brand stays in ppid until the confirm button copies it
 * into brand_id. The request fields are shared mutable state, so any change must be made before
 * getDataFromServer is called.
 */
package com.galtator.dytqds.ui.activity

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.example.zhouwei.library.CustomPopWindow
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.galtator.dytqds.bean.HomeChildGoodsBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.UriConstant
import com.galtator.dytqds.R
import com.galtator.dytqds.adapter.HomeChildAdapter
import com.galtator.dytqds.adapter.PpAdapter
import com.galtator.dytqds.base.BaseActivity
import kotlinx.android.synthetic.main.activity_goods_list.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

/**
 * 商品列表
 */
class GoodsListActivity : BaseActivity() {

    /**
     * Created on first access; the goods grid and the popup's brand grid each use their own
     * adapter.
     */
    val homeAdapter: HomeChildAdapter by lazy(GoodsListGoodsAdapterFactory)
    val ppAdapter: PpAdapter by lazy(GoodsListBrandAdapterFactory)
    var popup: CustomPopWindow? = null
    var key = ""
    /**
     * Sort mode sent to the server: 0 after opening the filter popup, 1 and 2 from the first two
     * tabs, and 3 or 4 from the lay_peice tab, which alternates between them.
     */
    var order = 0
    var money_min = ""
    var money_max = ""
    var brand_id = ""
    /**
     * Brand picked in the popup but not yet applied; only tv_qd copies it into brand_id, so
     * closing the popup any other way leaves the query unchanged.
     */
    var ppid = ""
    var activity_id = ""
    var cate_id = ""
    var per_page = 0

    override fun layoutId(): Int {
        return R.layout.activity_goods_list
    }

    override fun initView() {
        tv_title.text = "商品列表"
        iv_left.onClick { finish() }

        // Missing extras become empty strings, so the request always carries both keys.
        activity_id = intent.getStringExtra("activity_id") ?: ""
        cate_id = intent.getStringExtra("cate_id") ?: ""


        val layoutManager1 = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)//交错的网格管理器
        rv.layoutManager = layoutManager1
        rv.adapter = homeAdapter
        homeAdapter?.setOnLoadMoreListener({
            // A short last page means there is no more data. With a page size of 10 and p at 2, 15
            // loaded items are fewer than 20, so loading ends; 20 items would request page 3.
            if (homeAdapter.data.size < (p * UriConstant.COUNT_SIZE)) {
                homeAdapter?.loadMoreEnd()
            } else {
                p++
                getDataFromServer()
            }
        }, rv)

        mSwipeRefresh.setOnRefreshListener {
            p = 1
            getDataFromServer()
        }

    }

    override fun initData() {

        tv_search.onClick { startActivity<SearchGoodsActivity>() }

        txt_all.onClick {
            order = 1
            txt_all.setTextColor(Color.parseColor("#EF3F31"))
            txt_xiaoliang.setTextColor(Color.parseColor("#333333"))
            txt_peice.setTextColor(Color.parseColor("#333333"))
            tv_sx.setTextColor(Color.parseColor("#333333"))
            img_peice.setImageResource(R.mipmap.icon_sxjt1)
            iv_sx.setImageResource(R.mipmap.icon_sx)
            p = 1
            getDataFromServer()
        }

        txt_xiaoliang.onClick {
            order = 2
            txt_xiaoliang.setTextColor(Color.parseColor("#EF3F31"))
            txt_all.setTextColor(Color.parseColor("#333333"))
            txt_peice.setTextColor(Color.parseColor("#333333"))
            tv_sx.setTextColor(Color.parseColor("#333333"))
            img_peice.setImageResource(R.mipmap.icon_sxjt1)
            iv_sx.setImageResource(R.mipmap.icon_sx)
            p = 1
            getDataFromServer()
        }

        lay_peice.onClick {
            // The first tap from another tab sets 3; later taps switch 3 to 4 and 4 back to 3,
            // with the arrow icon swapped to match.
            if (order == 3) {
                order = 4
                img_peice.setImageResource(R.mipmap.icon_sxjt3)
            } else {
                img_peice.setImageResource(R.mipmap.icon_sxjt2)
                order = 3
            }
            iv_sx.setImageResource(R.mipmap.icon_sx)
            txt_xiaoliang.setTextColor(Color.parseColor("#333333"))
            txt_all.setTextColor(Color.parseColor("#333333"))
            tv_sx.setTextColor(Color.parseColor("#333333"))
            txt_peice.setTextColor(Color.parseColor("#EF3F31"))
            p = 1
            getDataFromServer()
        }

        ll_sx.onClick {
            // Opening the filter resets the sort to 0 but sends no request; the new order only
            // takes effect when a popup button reloads.
            order = 0
            tv_sx.setTextColor(Color.parseColor("#EF3F31"))
            txt_all.setTextColor(Color.parseColor("#333333"))
            txt_xiaoliang.setTextColor(Color.parseColor("#333333"))
            txt_peice.setTextColor(Color.parseColor("#333333"))
            img_peice.setImageResource(R.mipmap.icon_sxjt1)
            iv_sx.setImageResource(R.mipmap.icon_xs_red)

            hideKeyboard(this@GoodsListActivity)
            popup?.showAsDropDown(ll_sx)
        }

        val contentView = View.inflate(this, R.layout.pop_goods_list, null)
        popup = CustomPopWindow.PopupWindowBuilder(this).setView(contentView).enableBackgroundDark(false).setBgDarkAlpha(1f).size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).create()

        val tv_cz = contentView.findViewById<TextView>(R.id.tv_cz)
        val tv_qd = contentView.findViewById<TextView>(R.id.tv_qd)
        val et_money_min = contentView.findViewById<EditText>(R.id.et_money_min)
        val et_money_max = contentView.findViewById<EditText>(R.id.et_money_max)
        val rv_pp = contentView.findViewById<RecyclerView>(R.id.rv_pp)


        rv_pp.layoutManager = GridLayoutManager(this, 4)


        rv_pp.adapter = ppAdapter

        // Single selection: every brand is unchecked, then the tapped one is checked and its id is
        // stored as text.
        ppAdapter.setOnItemClickListener { adapter, view, position ->
            ppAdapter.data.forEach {
                it.check = false
            }
            ppAdapter.data[position].check = true
            ppid = ppAdapter.data[position].id.toString()
            ppAdapter.notifyDataSetChanged()
        }

        // Reset clears price and brand in both the fields and the views, then reloads from page 1
        // with no filters.
        tv_cz.onClick {
            money_min = ""
            money_max = ""
            et_money_min.setText("")
            et_money_max.setText("")
            brand_id = ""
            ppid = ""
            ppAdapter.data.forEach {
                it.check = false
            }
            ppAdapter.notifyDataSetChanged()

            p = 1
            getDataFromServer()

            popup?.dissmiss()
        }

        tv_qd.onClick {
            // Prices are sent as typed text; empty inputs send empty strings.
            money_min = et_money_min.text.toString()
            money_max = et_money_max.text.toString()
            brand_id = ppid

            p = 1
            getDataFromServer()

            popup?.dissmiss()
        }


    }

    override fun start() {
        getPinPai()
        // Shows the spinner for the first load, since no swipe started it.
        mSwipeRefresh.isRefreshing = true
        getDataFromServer()
    }

    /**
     * Builds the request from the current field values and p; the activity serves as the request
     * tag and is also passed to the callback that handles the page.
     */
    fun getDataFromServer() {
        val params = HttpParams()
        params.put("method", "b64b767193b0c96cddc5c6b0035d340d")
        params.put("page", p)
        params.put("key", key)
        params.put("money_min", money_min)
        params.put("money_max", money_max)
        params.put("brand_id", brand_id)
        params.put("order", order)
        params.put("activity_id", activity_id)
        params.put("cate_id", cate_id)
        OkGo.post<BaseResponse<HomeChildGoodsBean>>("https://api.example/").tag(this).params(params).execute(GoodsListPageCallback(this, this))
    }

    /**
     * Requests the brand options with type 1; the result is handed to GoodsListBrandsCallback
     * along with this activity.
     */
    fun getPinPai() {
        val params = HttpParams()
        params.put("method", "b64b767193b0c96cadca45598e13ab2d817c0ab6ea3cc06b")
        params.put("type", 1)
        OkGo.post<BaseResponse<List<HomeChildGoodsBean.DataBean>>>("https://api.example/").tag(this).params(params).execute(GoodsListBrandsCallback(this, this))
    }

}

/*
 * Lists goods in a RecyclerView and turns taps into outside links. The fragment arguments supply
 * an "index", sent as cate_id with every POST, and a ShopsBaoBean whose activity list fills
 * adapterH, whose item clicks open each entry's url with the VIEW action. Child clicks on the main
 * list rewrite the item's detail_url query into a snssdk1128 deep link when the
 * com.ss.android.ugc.aweme package is installed. If that launch fails, the plain URL opens
 * instead. Fetching starts from onResume and repeats on each resume until a response succeeds.
 */
package com.galtator.dytqds.ui.fragment

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.galtator.dytqds.R
import com.galtator.dytqds.adapter.FishShopSpotAdapter
import com.galtator.dytqds.adapter.FishingGoodsAdapter
import com.galtator.dytqds.base.BaseFragment
import com.galtator.dytqds.bean.BaseListBean
import com.galtator.dytqds.bean.HomgGoodsBean
import com.galtator.dytqds.bean.ShopsBaoBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.utils.checkAppInstalled
import kotlinx.android.synthetic.main.fragment_fishing_spot.*

class FishingSpotFragment : BaseFragment() {
    val adapter: FishShopSpotAdapter by lazy { FishShopSpotAdapter() }
    val  adapterH :FishingGoodsAdapter by lazy { FishingGoodsAdapter() }

    // Holds the pages value from the latest successful response.
    var pages: Int = 0
    var cate_id = 0
     // Set to true on the first successful response so that onResume stops refetching. An error
     // leaves it false, so the next resume tries again.
     var loadData = false
    var longitude: String = ""
    var latitude: String = ""

    override fun getLayoutId() = R.layout.fragment_fishing_spot

    override fun initView() {

        rv.layoutManager = LinearLayoutManager(requireContext())
        rv.adapter = adapter
        cate_id = requireArguments().getInt("index")
        // The cast throws if the "bean" argument is missing or of another type, so callers must
        // put a ShopsBaoBean under that key.
        val bean  = requireArguments().getSerializable("bean") as  ShopsBaoBean
        adapterH.setNewData(bean.activity)
        mSwipeRefresh.setOnRefreshListener {
            p = 1
            getDataFromServer()
        }

        adapterH.onItemClickListener =BaseQuickAdapter.OnItemClickListener{ _, _, position ->
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            val content_url = adapterH.data[position].url
            intent.data = Uri.parse(content_url)
            startActivity(intent)
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val url = adapter.data[position].detail_url
            // split[1] is the query part, e.g. "a?id=5" gives "id=5". Every "id" in it becomes
            // "promotion_id", giving "promotion_id=5". With no "?" in the URL, split[1] throws
            // inside the try and the catch opens the plain URL.
            val split = url.split("?")
            if (checkAppInstalled(requireContext(), "com.ss.android.ugc.aweme")) {
                try {
                    val intent = Intent()
                    intent.data =
                        Uri.parse("snssdk1128://ec_goods_detail?" + split[1].replace("id", "promotion_id"))
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                } catch (e: Exception) {
                    val intent = Intent()
                    intent.action = "android.intent.action.VIEW"
                    intent.data = Uri.parse(adapter.data[position].detail_url)
                    startActivity(intent)
                }
            } else {
                // Without that package installed, the user only gets a toast and nothing is
                // opened.
                Toast.makeText(requireActivity(), "请安装抖音", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes before the first success show the spinner and fetch again. After loadData turns
        // true, later resumes do nothing here.
        if (!loadData){
            mSwipeRefresh.isRefreshing = true
            getDataFromServer()
        }

    }
    // Left empty because loading is driven from onResume instead.
    override fun lazyLoad() {

    }

    fun getDataFromServer() {
        val params = HttpParams()
        params.put("cate_id", cate_id)
        params.put("method","b64b767193b0c96c78eb1dbf5a68e8bcb64565152d38a057")
        // Only cate_id and the fixed method value are sent. No page value is sent, yet p still
        // decides below whether the result replaces or extends the list.
        OkGo.post<BaseResponse<BaseListBean<HomgGoodsBean>>>("https://api.example/api/")
            .tag(requireActivity())
            .params(params)
            .execute(object : JsonCallback<BaseResponse<BaseListBean<HomgGoodsBean>>>(requireActivity()) {
                override fun onSuccess(response: BaseResponse<BaseListBean<HomgGoodsBean>>?) {

                    response?.let {
                        it.data?.let {
                            mSwipeRefresh.isRefreshing = false
                            loadData = true
                            pages = it.pages
                            if (p == 1) {//第一次加载赋值数据和第一次刷新数据
                                adapter.setNewData(it.list)
                                // An empty first page shows emptyView instead of a blank list.
                                if (it.list.isEmpty())
                                    adapter.setEmptyView(emptyView)
                            } else {//加载更多
                                adapter.addData(it.list)
                            }
                        }

                    }
                }

                // Only the spinner is stopped, and the list keeps its current contents.
                override fun onError(response: Response<BaseResponse<BaseListBean<HomgGoodsBean>>>?) {
                    super.onError(response)
                    mSwipeRefresh.isRefreshing = false
                }
            })
    }
}

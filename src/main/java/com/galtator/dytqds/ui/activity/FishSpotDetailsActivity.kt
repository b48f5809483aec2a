/*
 * Shows the details of either a fishing spot or a tackle shop, chosen by the "type" intent extra,
 * and lets the user call it or navigate to it. initView reads the extras and sets up the titles
 * and the list, then initData posts the id, type and stored coordinates to the server. The success
 * callback fills in the header, description and list, and saves the phone, address and coordinates
 * in fields. The click handlers set up in start read those fields, so they hold their defaults
 * until a response arrives. initWebView sets up a MeasuredWebView so that its height follows its
 * loaded content.
 */
package com.galtator.dytqds.ui.activity

import android.util.DisplayMetrics
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.BarUtils
import com.gyf.immersionbar.ImmersionBar
import com.lzy.okgo.OkGo
import com.galtator.dytqds.R
import com.galtator.dytqds.adapter.FishShopSpotDetailsAdapter
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.bean.ShopsBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.utils.MapUtil
import com.galtator.dytqds.utils.PreferenceUtils
import com.galtator.dytqds.utils.Utils
import com.galtator.dytqds.utils.httpUtils
import com.galtator.dytqds.utils.loadImage
import com.galtator.dytqds.widget.MeasuredWebView

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.android.synthetic.main.activity_fish_shop_spot_details.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class FishSpotDetailsActivity : BaseActivity() {
    /**
     * Set from the server response and stays 0.0 until then. It is passed to the map app as the
     * destination.
     */
    var lat = 0.0 //纬度

    var lon = 0.0 //经度

    /**
     * Created lazily and attached to rv in initView. Its rows are the comma-separated environment
     * entries.
     */
    val adapter by lazy { FishShopSpotDetailsAdapter() } //商铺详情


    /**
     * "1" means a fishing spot. Any other value, including the "2" used when the extra is missing,
     * is treated as a shop. It is also sent as the request's type parameter.
     */
    var type = ""//类型

    /**
     * Falls back to 1 when the intent has no id extra, and is sent as the request's id.
     */
    var id:Long = 1//商铺和钓点id


    /**
     * Filled in by the server response along with store_address. Both stay empty until then, so a
     * tap before loading passes an empty number or address.
     */
    var store_tel = ""// 店铺电话
    var store_address = ""// 店铺地址
    override fun layoutId() = R.layout.activity_fish_shop_spot_details

    override fun immersionbar() {
        ImmersionBar.with(this).init()
    }

    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(rl_title)
        type = intent.getStringExtra("type") ?: "2"
        id = intent.getLongExtra("id",1)
        if (type=="1"){
            tv_title.text = "钓点详情"
            tv_jiaoshao.text = "钓点介绍"
        }else{
            tv_title.text = "渔具店详情"
            tv_jiaoshao.text = "介绍"
        }
        tv_title.setTextColor(resources.getColor(R.color.color_white))
        iv_left.setImageResource(R.mipmap.icon_back)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
    }

    override fun initData() { //联网请求部分
        getDataFromServer()
    }

    override fun start() { //点击事件等部分
        adapter.setOnItemClickListener { adapter, view, position ->
        }
        iv_left.onClick {
            finish()
        }
        iv_phone.onClick {//电话
            Utils.call(this@FishSpotDetailsActivity, store_tel)

        }
        tv_daohang.onClick {//导航
            // Tries the com.autonavi.minimap package first, then Baidu, and shows a toast when
            // Utils.isAvilible reports neither. The start point is given as 0.0, 0.0 with no name,
            // while the destination is the lat, lon and address saved from the response.
            if (Utils.isAvilible(this@FishSpotDetailsActivity, "com.autonavi.minimap")){
                //启动高德地图
                MapUtil.openGaoDeNavi(this@FishSpotDetailsActivity,0.0,0.0,null,lat,lon,store_address)
            }
            else  if (Utils.isAvilible(this@FishSpotDetailsActivity, "com.baidu.BaiduMap")){
                MapUtil.openBaiDuNavi(this@FishSpotDetailsActivity,0.0,0.0,null,lat,lon,store_address);
            }else{
                val toast = Toast.makeText(
                    this@FishSpotDetailsActivity,
                    "请安装第三方地图方可导航",
                    Toast.LENGTH_SHORT
                )
                toast.show()
            }

        }
    }

    /**
     * 从服务端获取数据
     */
    fun getDataFromServer() {
        // The coordinates are read from preferences as strings and sent together with pageSize 20.
        // The response holds a single RowsBean.
        val params = HashMap<String, Any>()
        params["id"] = id
        params["longitude"] = PreferenceUtils.getString("longitude")
        params["latitude"] = PreferenceUtils.getString("latitude")
        params["pageSize"] = 20
        params["type"] = type
        OkGo.post<BaseResponse<ShopsBean.RowsBean>>("https://api.example/api/home/getBusinessInfo").tag(this)
            .upRequestBody(params.httpUtils()).execute(object : JsonCallback<BaseResponse<ShopsBean.RowsBean>>(this,true) {
                override fun onSuccess(data: BaseResponse<ShopsBean.RowsBean>?) {
                    // A null body or null data leaves the screen unchanged.
                    data?.data?.let {
                        adapter.loadMoreComplete()
                        it.background?.let {
                            val iv = this@FishSpotDetailsActivity.findViewById<ImageView>(R.id.iv_bg)
                            iv.loadImage(it)
                        }
                        it.logo?.let {
                            val iv = this@FishSpotDetailsActivity.findViewById<CircleImageView>(R.id.iv_logo)
                            iv.loadImage(it)
                        }
                        tv_name.text = it.title
                        // For a fishing spot the distance gets a trailing "|", so 3.2 becomes
                        // "3.2km|". For a shop it shows as "3.2km".
                        if (it.type=="1"){
                            tv_distance.text = "${it.distance}km|"
                        }else{
                            tv_distance.text = "${it.distance}km"
                        }

                        tv_daohang.text = "${it.address}"
                        iv_phone.text = "${it.phone}"
                        // Saved so that the phone and navigation handlers in start can use these
                        // values.
                        store_tel = it.phone
                        store_address = it.address
                        lon = it.longitude
                        lat = it.latitude
                        tv_ms.text = it.content
                        val environment = it.environment
                        //求出字符串数组
                        if(!environment.isNullOrEmpty()){
                            // For example, "a,b,c" gives three list rows. A null or empty value
                            // leaves the list as it was.
                            val split = environment.split(",")
                            adapter.setNewData(split)
                        }
                    }
                }
            })
    }

    fun initWebView( webView: MeasuredWebView) {
        val ws = webView.settings
        ws.displayZoomControls = false // 隐藏缩放控件
        ws.javaScriptEnabled = true // 允许javascript执行
        ws.allowFileAccess = true // 允许访问文件
        ws.builtInZoomControls = true // 可以缩放
        ws.setSupportZoom(true) // 支持缩放
        // Overwritten further down by NARROW_COLUMNS, which is the value that takes effect.
        ws.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN// 支持内容重新布局,有几种布局方式
        ws.loadWithOverviewMode = true //让WebView支持可以屏幕适配的方式
        val outMetrics = DisplayMetrics()// 创建一个显示屏信息的对象
        windowManager.defaultDisplay.getMetrics(outMetrics) //获取当前Activity所在屏幕的信息
        val densityW = outMetrics.densityDpi
        // LOW maps to CLOSE, MEDIUM to MEDIUM, and TV, HIGH and XHIGH to FAR. Any other density,
        // such as 480 dpi, falls back to MEDIUM.
        when (densityW) {
            DisplayMetrics.DENSITY_LOW -> ws.setDefaultZoom(WebSettings.ZoomDensity.CLOSE)
            DisplayMetrics.DENSITY_MEDIUM -> ws.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM)
            DisplayMetrics.DENSITY_TV, DisplayMetrics.DENSITY_HIGH, DisplayMetrics.DENSITY_XHIGH -> ws.setDefaultZoom(
                WebSettings.ZoomDensity.FAR
            )
            else -> ws.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM)
        }
        // 设置支持https和 http混合加载,同时保证webview加载所有图片
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        //设置布局方式
        ws.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String
            ): Boolean {
                // Loads every link in this same WebView and returns true, so navigation stays
                // inside this view.
                webView.loadUrl(url)
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) { //设置图片的大小为屏幕的大小
                // Caps every image at 90% of the page width and keeps its aspect ratio by setting
                // the height to auto.
                webView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName('img'); " + "for(var i=0;i<objs.length;i++)  " + "{" + "var img = objs[i];       " + "img.style.maxWidth = '90%'; img.style.height = 'auto';  " + "}" + "})()")
                val measureContentHeight = webView.measureContentHeight
                //获取webView的layoutParams
                val layoutParams = webView.layoutParams
                // Sets the view to the full screen width and to the measured content height, so it
                // shows the whole page without scrolling inside itself.
                layoutParams.width = resources.displayMetrics.widthPixels
                layoutParams.height = measureContentHeight
                webView.layoutParams = layoutParams
                super.onPageFinished(webView, url)
            }
        }
        // A plain WebChromeClient, which adds no custom handling of dialogs or progress.
        webView.webChromeClient = WebChromeClient()
    }
}

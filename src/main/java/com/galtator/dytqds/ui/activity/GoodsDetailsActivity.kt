/*
 * Shows one product's details and lets the user pick a spec and quantity, then either post the
 * choice to the cart or go on to order confirmation. initView reads goods_id from the intent and
 * wires the page buttons, and start() posts that id to the detail endpoint. The spec bottom sheet
 * built by initDialog writes the chosen spec into goods_sku_id and stock, and the quantity into
 * number. The sheet's pay and add buttons both refuse to go on while goods_sku_id is still 0, then
 * read the quantity from tv_count before handing off to addOrder or addShopingCar. The page's own
 * spec, add and pay buttons only open that sheet.
 */
package com.galtator.dytqds.ui.activity

import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.convenientbanner.ConvenientBanner
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.R
import com.galtator.dytqds.adapter.GoodsImgAdapter
import com.galtator.dytqds.adapter.SpecAdapter
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.bean.GoodsDetails2Bean
import com.galtator.dytqds.utils.Utils
import com.galtator.dytqds.utils.loadImage
import com.galtator.dytqds.widget.MeasuredWebView

import kotlinx.android.synthetic.main.activity_goods_details.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.sdk27.coroutines.onClick

class GoodsDetailsActivity : BaseActivity() {
    /**
     * Null until initDialog runs, and every show() call is null-safe, so taps before then do
     * nothing.
     */
    var dialog: BottomSheetDialog? = null
    var goodsBean: GoodsDetails2Bean? = null
    /**
     * 0 means no spec has been chosen yet; the sheet's item listener sets it from the tapped spec.
     */
    var goods_sku_id = 0
    var riv: ImageView? = null
    var mCb: ConvenientBanner<String>? = null
    var tv_price_dialg: TextView? = null
    var tv_count: TextView? = null
    var rv_spen: RecyclerView? = null
    var type = 0
    /**
     * Stock of the currently selected spec, which caps the plus button; it stays 0 until a spec is
     * tapped.
     */
    var stock = 0
    /**
     * Quantity copied from tv_count just before ordering or adding to the cart.
     */
    var number = 0
    val adapter: GoodsImgAdapter by lazy { GoodsImgAdapter() }
    val spenAdapter: SpecAdapter by lazy { SpecAdapter() }

    override fun layoutId(): Int = R.layout.activity_goods_details

    override fun initData() {
    }

    override fun initView() {
        iv_finish.onClick {
            finish()
        }
        // A missing extra becomes an empty string, and that empty string is what gets posted as
        // the id.
        goods_id = intent.getStringExtra("goods_id") ?: ""
        mCb = findViewById(R.id.mCb)

        // Width and height both use the screen width, so the banner is a square spanning the
        // screen.
        var lp = ConstraintLayout.LayoutParams(Utils.getScreenWidth(this), Utils.getScreenWidth(this))
        mCb!!.layoutParams = lp

        rv_goods.layoutManager = LinearLayoutManager(this)
        rv_goods.adapter = adapter
        // Lets the outer scrolling container drive the image list's scrolling.
        rv_goods.isNestedScrollingEnabled = false

        tv_spec.onClick {
            type = 0
            dialog?.show()

        }

        tv_paygcar.onClick {
            startActivity<ShoppingCartActivity>()
        }

        tv_add.onClick {
            dialog?.show()
        }

        tv_pay.onClick {
            dialog?.show()
        }


        tv_more.onClick {
            startActivity<MoreCommentActivity>("goods_id" to goods_id)
        }


    }

    override fun immersionbar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .flymeOSStatusBarFontColor(R.color.color_white)
            .init()
    }

    override fun start() {
        // Loading starts here rather than in initData, which is empty.
        getDataFromServer()
    }

    /**
     * The request is tagged with this activity, and GoodsDetailsCallback receives the result.
     */
    fun getDataFromServer() {
        val param = HttpParams()
        param.put("id", goods_id)

        OkGo.post<BaseResponse<GoodsDetails2Bean>>("https://shop.example/api/goods/detail")
            .tag(this)
            .params(param)
            .execute(GoodsDetailsCallback(this, this))
    }

    //加入购物车
    fun addShopingCar() {
        // Sends goods_id, the chosen spec id as gg_id, and number; GoodsDetailsAddToCartCallback
        // handles the response.
        val param = HttpParams()
        param.put("goods_id", goods_id)
        param.put("gg_id", goods_sku_id)
        param.put("number", number)

        OkGo.post<BaseResponse<Void>>("https://shop.example/api/cart/addcart")
            .tag(this)
            .params(param)
            .execute(GoodsDetailsAddToCartCallback(this, this))
    }

    fun addOrder() {
        // Passes type 1 along with the goods id, spec id and quantity as extras for
        // OrderAffirmActivity.
        startActivity<OrderAffirmActivity>("type" to 1, "goods_id" to goods_id, "goods_sku_id" to goods_sku_id, "number" to number)
    }

    /**
     * Builds the sheet from dialog_item_spec and keeps several of its views in fields, so the item
     * listener and buttons can update them later.
     */
    fun initDialog() {
        dialog = BottomSheetDialog(this, R.style.dialogNoBg)
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_item_spec, null)
        val iv_close = view.findViewById<ImageView>(R.id.iv_close)
        riv = view.findViewById(R.id.riv)
        val iv_jian = view.findViewById<TextView>(R.id.iv_jian)
        tv_price_dialg = view.findViewById(R.id.tv_price)
        val iv_jia = view.findViewById<TextView>(R.id.iv_jia)
        val tv_yixuan = view.findViewById<TextView>(R.id.tv_yixuan)
        val tv_kc = view.findViewById<TextView>(R.id.tv_kc)
        tv_count = view.findViewById(R.id.tv_count)
        rv_spen = view.findViewById(R.id.rv)
        val tv_pay = view.findViewById<TextView>(R.id.tv_pay)
        val tv_add = view.findViewById<TextView>(R.id.tv_add)
        val tv_paygcar = view.findViewById<TextView>(R.id.tv_paygcar)
        val tv_shoping = view.findViewById<TextView>(R.id.tv_shoping)

        tv_paygcar.onClick {
            startActivity<ShoppingCartActivity>()
        }

        // goodsBean is read when the sheet is built, so if it is still null the header stays
        // unfilled and the spec list gets no data; img[0] needs at least one image.
        goodsBean?.let {
            riv!!.loadImage(it.img[0])
            tv_price_dialg!!.setText(it.price)
            tv_kc.setText("库存：${it.stock}")
            tv_yixuan.setText("已选：")

            //创建FlexboxLayoutManager对象
            val manager = FlexboxLayoutManager(this)
            manager.setFlexDirection(FlexDirection.ROW)  //设置主轴排列方式
            manager.setFlexWrap(FlexWrap.WRAP)
            rv_spen?.apply {
                adapter = spenAdapter
            }
            rv_spen?.layoutManager = manager

            spenAdapter.setNewData(it.guige)
        }

        // Single-select: clears every check flag, marks the tapped spec, resets the quantity to 1
        // and shows that spec's image, price, stock and name. For example, tapping a spec with
        // stock 5 sets stock to 5 and goods_sku_id to that spec's id.
        spenAdapter.setOnItemClickListener { adapter, view, position ->
            spenAdapter.data.forEach { bean ->
                bean.check = false
            }
            spenAdapter.data.get(position).check = true
            stock = spenAdapter.data.get(position).stock
            tv_count?.setText("1")
            riv!!.loadImage(spenAdapter.data.get(position).img)
            tv_kc.setText("库存：${stock}")
            tv_price_dialg!!.setText(spenAdapter.data.get(position).price)
            tv_yixuan.setText("已选：${spenAdapter.data.get(position).name}")
            goods_sku_id = spenAdapter.data.get(position).id
            // Full refresh so the previously checked item redraws as unchecked.
            spenAdapter.notifyDataSetChanged()
        }
        dialog?.setContentView(view)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)



        iv_jian.onClick {
            // The sheet keeps its quantity only as the text of tv_count, so each tap parses it
            // back into a number.
            var count: Int = tv_count?.text.toString().toInt()
            // The floor is 1: at a count of 1 a toast is shown and the count does not change.
            if (count <= 1) {
                Toast.makeText(this@GoodsDetailsActivity, "最少需要1份", Toast.LENGTH_SHORT).show()
                return@onClick
            }
            tv_count?.setText("${count - 1}")
        }

        iv_jia.onClick {
            var count: Int = tv_count?.text.toString().toInt()
            // With stock 3 the count goes 1, 2, 3, and further taps show the toast; before any
            // spec is tapped stock is 0, so every tap shows the toast.
            if (count < stock) {
                tv_count?.setText("${count + 1}")
            } else {
                Toast.makeText(this@GoodsDetailsActivity, "已达到最大份数", Toast.LENGTH_SHORT).show()

            }
        }

        iv_close.onClick {
            dialog?.dismiss()
        }

        tv_pay.onClick {
            // Same guard as the add button: with no spec selected, no order is started.
            if (goods_sku_id == 0) {
                Toast.makeText(this@GoodsDetailsActivity, "请选择规格", Toast.LENGTH_SHORT).show()
                return@onClick
            }
            number = tv_count!!.text.toString().toInt()
            addOrder()
        }

        tv_add.onClick {
            if (goods_sku_id == 0) {
                Toast.makeText(this@GoodsDetailsActivity, "请选择规格", Toast.LENGTH_SHORT).show()
                return@onClick
            }
            number = tv_count!!.text.toString().toInt()
            addShopingCar()
        }


    }

    fun initWebView(webView: MeasuredWebView) {
        val settings = webView.settings
        settings.setDisplayZoomControls(false)

        settings.setJavaScriptEnabled(true)
        settings.setAllowFileAccess(true)
        settings.setBuiltInZoomControls(true)
        settings.setSupportZoom(true)
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        settings.setLoadWithOverviewMode(true)

        val dm = DisplayMetrics()
        this.windowManager.defaultDisplay.getMetrics(dm)

        // Picks the initial zoom from the screen density. A 480 dpi screen falls to else and gets
        // MEDIUM, while 213, 240 and 320 all get FAR.
        when (dm.densityDpi) {
            120 -> settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE)
            160 -> settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM)
            213 -> settings.setDefaultZoom(WebSettings.ZoomDensity.FAR)
            240 -> settings.setDefaultZoom(WebSettings.ZoomDensity.FAR)
            320 -> settings.setDefaultZoom(WebSettings.ZoomDensity.FAR)
            else -> settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM)
        }

        // Lets http resources load inside https pages.
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        // This comes after the TEXT_AUTOSIZING assignment above, so NARROW_COLUMNS is the
        // algorithm left in effect.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
        // Page events go to GoodsDetailsWebViewClient, which receives the view and this activity.
        webView.setWebViewClient(GoodsDetailsWebViewClient(webView, this))
        webView.setWebChromeClient(WebChromeClient())
    }

    /**
     * Filled from the intent in initView and used by the detail request, the cart request, order
     * navigation and the comments screen.
     */
    var goods_id = ""
}

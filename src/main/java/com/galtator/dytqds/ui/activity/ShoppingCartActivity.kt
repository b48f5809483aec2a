/*
 * Shows the shopping cart loaded from the cart/index endpoint, and lets the user change
 * quantities, select rows, delete them or go on to order confirmation. The top-right label also
 * serves as the mode flag. The bottom button's text decides whether it deletes or checks out, so
 * both labels are always switched together. Quantity changes are posted first, and the local count
 * changes only in the success callback; calculate then totals the selected rows. Deletion reloads
 * the list and posts a refresh event on the default EventBus.
 */
package com.galtator.dytqds.ui.activity

import android.icu.math.BigDecimal
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.galtator.dytqds.R
import com.galtator.dytqds.adapter.CartAdapter
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.bean.ShopingCarBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.utils.eventBus.MessageEvent
import kotlinx.android.synthetic.main.activity_shopping_cart.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class ShoppingCartActivity : BaseActivity() {
    override fun layoutId(): Int
    = R.layout.activity_shopping_cart

    override fun initView() {

        iv_left.onClick {
            finish()
        }
        tv_title.text="购物车"
        tv_right.visibility=View.VISIBLE
        tv_right.text="管理"
        rv.layoutManager=LinearLayoutManager(this)
        rv.adapter=itemAdapter

        // Toggles between manage and normal mode by reading back the label text. The bottom
        // button's text is swapped at the same time, because tv_pay's click handler branches on
        // that text alone.
        tv_right.onClick {
            if (tv_right.text.toString()=="管理"){
                tv_right.text="完成"
                itemAdapter.notifyDataSetChanged()
                tv_pay.text="删除"
            }else{
                tv_right.text="管理"
                tv_pay.text="去结算"
                itemAdapter.notifyDataSetChanged()
            }
        }

        // Sets every row's isCheck to the button's state and then recalculates, so the total
        // always matches select-all.
        rb_quanxuan.setOnCheckedChangeListener { buttonView, isChecked ->
            for(bean in itemAdapter.data){
                bean.isCheck=isChecked
            }
            itemAdapter.notifyDataSetChanged()
            calculate()
        }

        // The quantity buttons pass the row's goods_id, gg_id and position, so the callback can
        // update that same row. The final notifyDataSetChanged redraws the checkbox toggled in the
        // ll_check branch.
        itemAdapter.setOnItemChildClickListener { adapter, view, position ->
            var bean=itemAdapter.data.get(position)
            when(view.id){
                R.id.tv_jia->{
                    addOrSub(1,bean.goods_id,bean.gg_id,position)
                }
                R.id.tv_jian->{
                    addOrSub(-1,bean.goods_id,bean.gg_id,position)
                }
                R.id.ll_check->{
                    bean.isCheck=!bean.isCheck
                    calculate()
                }
            }
            itemAdapter.notifyDataSetChanged()
        }

        tv_pay.onClick {
            if (tv_pay.text.toString()=="删除"){
                del()
            }else{
                // Builds a comma-separated list of the selected cart_id values. For example,
                // selected ids 5 and 9 give "5,9", which is passed as ids with type 2. An empty
                // selection still opens the screen, with an empty ids string.
                val sb= StringBuffer()
                for(bean in itemAdapter.data){
                    if (bean.isCheck){
                        if(sb.length>0){
                            sb.append(",")
                        }
                        sb.append(bean.cart_id)
                    }
                }
                startActivity<OrderAffirmActivity>("ids" to sb.toString(),"type" to 2)
            }
        }
    }

    /**
     * Created lazily on first access, which is in initView when it becomes rv's adapter. Its data
     * list is the cart state that every handler reads and changes.
     */
    val itemAdapter by lazy {
        CartAdapter()
    }

    override fun start() {
        getDataFromServer()
    }

    override fun initData() {
    }

    /**
     * The value passed as cart_id is sent under the goods_id key, with a fixed number of 1 for
     * each call.
     */
    fun addOrSub(type:Int,cart_id:Int,gg_id:Int,index:Int){
        var url: String
        // A type of 1 selects the add endpoint; any other value, such as -1, selects the reduce
        // endpoint.
        if (type==1){
            url="cart/addcart"
        }else{
            url="cart/reducecart"
        }
        val params = HttpParams()
        params.put("goods_id",cart_id)
        params.put("gg_id", gg_id)
        params.put("number", 1)
        OkGo.post<BaseResponse<ShopingCarBean>>("https://shop.example/api/" + url)
                .tag(this)
                .params(params)
                .execute(object : JsonCallback<BaseResponse<ShopingCarBean>>(this, true) {
                    override fun onSuccess(response: BaseResponse<ShopingCarBean>?) {
                        if (response==null || response.data==null){
                            return
                        }
                        // The count moves by one only after a response with data, so a request
                        // with no data leaves the shown quantity as it was. index must still point
                        // at the same row when the response arrives.
                        if (type==1){
                            itemAdapter.data.get(index).number=itemAdapter.data.get(index).number+1
                        }else {
                            itemAdapter.data.get(index).number=itemAdapter.data.get(index).number-1
                        }
                        itemAdapter.notifyDataSetChanged()
                        calculate()
                    }
                })
    }

    fun getDataFromServer(){
        val params = HttpParams()
        OkGo.post<BaseResponse<ShopingCarBean>>("https://shop.example/api/" + "cart/index")
                .tag(this)
                .params(params)
                .execute(object : JsonCallback<BaseResponse<ShopingCarBean>>(this) {
                    override fun onSuccess(response: BaseResponse<ShopingCarBean>?) {
                        if (response==null || response.data==null){
                            return
                        }
                        val data=response.data!!
                        // When p is 1 the list is replaced; otherwise the goods are appended. The
                        // empty view is attached only when a replacement brings no goods.
                        if (p==1){
                            itemAdapter.setNewData(data.goods)
                            if (data.goods.isEmpty()){
                                itemAdapter.emptyView=emptyView
                            }
                        }else {
                            itemAdapter.addData(data.goods)
                        }

                        calculate()
                    }
                })
    }

    fun del(){
        val sb= StringBuffer()
        for(bean in itemAdapter.data){
            if (bean.isCheck){
                if(sb.length>0){
                    sb.append(",")
                }
                sb.append(bean.cart_id)
            }
        }
        // With nothing selected, a toast is shown and no request is sent.
        if (sb.length==0){
            var toast= Toast.makeText(this, "请选择", Toast.LENGTH_SHORT)
            toast.show()
            return
        }
        val params = HttpParams()
        // The selected ids go as one comma-joined value, for example "3,7".
        params.put("id", sb.toString())
        OkGo.post<BaseResponse<Void>>("https://shop.example/api/" + "cart/del")
                .tag(this)
                .params(params)
                .execute(object : JsonCallback<BaseResponse<Void>>(this) {
                    override fun onSuccess(response: BaseResponse<Void>?) {
                        if (response==null || response.msg==null){
                            return
                        }
                        // Returns the screen to normal mode, then rebuilds the list from the
                        // server instead of removing rows locally.
                        tv_right.text="管理"
                        tv_pay.text="去结算"
                        itemAdapter.notifyDataSetChanged()
                        var toast= Toast.makeText(this@ShoppingCartActivity, response.msg, Toast.LENGTH_SHORT)
                        toast.show()
                        getDataFromServer()
                        var event= MessageEvent()
                        event.setMesage("购物车刷新")
                        EventBus.getDefault().post(event)
                    }
                })
    }

    /**
     * Sums number times price over the selected rows. For example, 2 × 19.99 plus 1 × 5 gives
     * 44.98. The sum is then rounded half-up to two decimals with the ICU BigDecimal and shown
     * after the currency sign.
     */
    fun calculate(){
        var money=0.0
        for(bean in itemAdapter.data){
            if (bean.isCheck){
                money+=bean.number*bean.price.toDouble()
            }
        }
        var df = BigDecimal(money)
        money = df.setScale(2,BigDecimal.ROUND_HALF_UP).toDouble()//四舍五入
        tv_price.text="￥"+money
    }
}

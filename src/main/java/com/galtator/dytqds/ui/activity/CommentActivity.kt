/*
 * Collects a star rating and up to six pictures for an order, uploads the pictures, then posts the
 * comment. Submitting clears `list`, then either saves at once or uploads each picked image. Each
 * finished upload adds its URL to `list`, and the last one triggers `save`. `save` sends the
 * rating, the order id and the joined URLs. On a reply with a message, it broadcasts a refresh
 * event and closes the screen.
 */
package com.galtator.dytqds.ui.activity

import android.app.AlertDialog

import cc.shinichi.library.ImagePreview
import cc.shinichi.library.bean.ImageInfo

import com.luck.picture.lib.entity.LocalMedia
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.galtator.dytqds.R
import com.galtator.dytqds.adapter.AlbumAdapter
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.bean.MeBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.utils.eventBus.MessageEvent
import com.galtator.dytqds.utils.loadImage
import com.galtator.dytqds.widget.pictureMoreSelector

import java.io.File

import kotlinx.android.synthetic.main.activity_comment.*

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.sdk27.coroutines.onClick

class CommentActivity : BaseActivity() {

    override fun layoutId(): Int {
        return R.layout.activity_comment
    }

    override fun initView() {
        // Missing extras fall back to 0 and to empty strings, so the screen still opens without
        // them.
        shop_id = intent.getIntExtra("shop_id",0)
        id = intent.getIntExtra("order_id",0)
        name = intent.getStringExtra("name") ?: ""
        img = intent.getStringExtra("img") ?: ""
        tv_name.text =name
        iv.loadImage(img)
        tv_title.text = "评价"

        iv_left.onClick {

            finish()

        }

        btn_login.onClick {
           // Cancelling requests tagged with this activity stops an earlier round from adding URLs
           // to the freshly cleared `list`.
           OkGo.getInstance().cancelTag(this@CommentActivity)
           list.clear()
           // Uploads run in parallel, so URLs land in `list` in the order the responses arrive.
           if (images.isNullOrEmpty()) save() else images!!.forEach { uploadingImg(it.compressPath) }

        }
    }

    override fun initData() {

        images = ArrayList()
        adapter = AlbumAdapter(this,images, 6)
        mGridView.adapter = adapter
        // The grid shows one extra cell after the images, so a position equal to the image count
        // opens the picker.
        mGridView.setOnItemClickListener { parent, view, position, id ->


            // the cell after the last image is the "add picture" cell
            if (position == getDataSize()) {
                    // The picker is capped at the remaining room, e.g. 2 images already chosen
                    // allow 4 more. Picked paths are stored in `compressPath`, which both upload
                    // and preview read.
                    pictureMoreSelector(6-images!!.size, isCrop = false){
                        for (item in it) {
                            val localMedia = LocalMedia()
                            localMedia.compressPath = item
                            images?.add(localMedia)
                        }
                        adapter?.bindList(images)
                    }

            } else {
                // The preview uses each local path as both the original and the thumbnail. It
                // starts at the tapped index.
                val infoList = ArrayList<ImageInfo>()

                for (i in 0 until images!!.size) {
                    val info = ImageInfo()

                    info.originUrl = images!![i].compressPath
                    info.thumbnailUrl = images!![i].compressPath
                    infoList.add(info)
                }

                ImagePreview.getInstance()
                    .setShowDownButton(false)
                    .setContext(this)
                    .setIndex(position)
                    .setImageInfoList(infoList)
                    .start()
            }


        }

        // Tapping an image's own delete control asks for confirmation before removing that entry
        // from the shared `images` list.
        adapter?.setOnItemClickListener(object :AlbumAdapter.OnItemClickListener{
            override fun onItemClick(position: Int) {

                val builder = AlertDialog.Builder(this@CommentActivity )
                    .setTitle("提醒")
                    .setMessage("您确认删除吗？")
                    .setPositiveButton("确定") { _, _ ->
                        images?.removeAt(position)
                        adapter?.notifyDataSetChanged()
                    }
                    .setNegativeButton("取消", null).show()


            }
        })

    }

    var adapter : AlbumAdapter ? = null
    var id  = 0
    /**
     * Holds the URLs returned by the server for the current submit round; it is cleared on each
     * submit.
     */
    var list : MutableList <String> = ArrayList()

    internal var images: MutableList<LocalMedia>? = null
    /**
     * Treats a null `images` as empty, so the grid's add cell sits at position 0.
     */
    private fun getDataSize(): Int {
        return if (images == null) {
            0
        } else images!!.size
    }
    private fun uploadingImg(path: String) {
        val params = HttpParams()
        params.put("file", File(path))
        OkGo.post<BaseResponse<MeBean>>("https://app.backend.example/api//my/upload")
            .tag(this)
            .params(params)
            .execute(object : JsonCallback<BaseResponse<MeBean>>(this) {

                // Each upload response is counted only when it carries data. `save` runs once the
                // URL count matches the image count, e.g. the third of three.
                override fun onSuccess(response: BaseResponse<MeBean> ?) {
                    if(response !=null){
                        if(response.data  != null){
                            list.add(response.data!!.url)
                            if( images == null ||  list.size != images!!.size ){

                            }else{

                                save()
                            }
                        }
                    }
                }

                override fun onError(response: Response<BaseResponse<MeBean>>?) {
                    super.onError(response)
                    // On failure the progress dialog is dismissed. That image then adds no URL, so
                    // the counts never match and `save` is not called for this round.
                    progressDialog?.dismiss()
                }
            })
    }
    fun save(){
        val params = HttpParams()
        // The rating is truncated toward zero, e.g. 4.5 stars is sent as 4.
        params.put("level", rb3.rating.toInt())
        params.put("id", id)
        // URLs are joined with commas, in upload completion order.
        params.put("images", list.joinToString(","))

        OkGo.post<BaseResponse<Void>>("https://app.backend.example/api/openorder/comment")
            .tag(this)
            .params(params)
            .execute(object : JsonCallback<BaseResponse<Void>>(this, true) {

                override fun onSuccess(response: BaseResponse<Void>?) {

                    if (response != null){

                        // The refresh event is posted and the screen closed only when the reply
                        // carries a message.
                        if (response.msg != null ){


                            val event = MessageEvent()
                            event.mesage = "订单刷新"
                            EventBus.getDefault().post(event)
                            this@CommentActivity.finish()
                        }

                    }

                }

                override fun onError(response: Response<BaseResponse<Void>>?) {
                    super.onError(response)
                    progressDialog?.dismiss()
                }
            })
    }

    /**
     * Read from the intent in `initView` but not included in either request.
     */
    var shop_id = 0
    var name = ""
    var img = ""
    override fun start() {
    }
}

/*
 * Runs a feedback screen where the user types text, optionally picks one standalone picture
 * through iv_1, and adds up to six pictures to a grid before submitting. The grid and AlbumAdapter
 * share the images list. Picking appends LocalMedia entries that carry only a compressPath.
 * Tapping a picture opens a viewer, and the adapter's own item callback confirms a removal. On
 * submit, each grid picture is uploaded separately, and the returned urls collect in list. Once
 * list matches the grid size, save joins top and list with commas and posts them with the text.
 */
package com.galtator.dytqds.ui.activity

import android.app.AlertDialog
import android.widget.AdapterView
import android.widget.Toast

import com.blankj.utilcode.util.BarUtils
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
import com.galtator.dytqds.utils.httpUtils
import com.galtator.dytqds.utils.loadImageNoUrl
import com.galtator.dytqds.widget.lookImageMoreGallery
import com.galtator.dytqds.widget.pictureMoreSelector

import java.io.File

import kotlinx.android.synthetic.main.activity_complaint.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class ComplaintActivity : BaseActivity() {

    /**
     * Urls returned by grid uploads, in the order responses arrive. Cleared before each submit so
     * the count check in uploadingImg starts from zero.
     */
    var list: MutableList<String> = ArrayList()
    /**
     * Url of the picture chosen through iv_1. When it is non-null, save puts it ahead of the grid
     * urls.
     */
    var top: String? = null

    /**
     * Created in initData, so the submit handler's images!! needs initData to have run first.
     */
    internal var images: MutableList<LocalMedia>?=null

    var adapter: AlbumAdapter? = null

    override fun layoutId(): Int=R.layout.activity_complaint

    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(rl_title)
        tv_title.text="问题反馈"

        iv_left.onClick { finish() }

        iv_1.onClick {
            this@ComplaintActivity.pictureMoreSelector { realList->
                iv_1.loadImageNoUrl(realList[0])
                // Uploaded at once with isTop true, so this picture fills top and never triggers
                // save itself.
                uploadingImg(realList[0], true)
            }
        }

        tv_type.onClick {

        }

        btn_login.onClick {
            if(et_con_name.text.toString().isNullOrEmpty()){
                Toast.makeText(this@ComplaintActivity,"请输入反馈内容",Toast.LENGTH_SHORT).show()
            }else{
                // With an empty grid, the content is posted at once. Otherwise save is reached
                // from the success callback of the upload that completes the set.
                if(!images!!.isEmpty()){
                    progressDialog?.show()
                    list.clear()
                    images?.forEach { uploadingImg(it.compressPath) }
                }else save()

            }
        }

    }

    private fun getDataSize(): Int {
        return images?.size?:0
    }

    override fun initData() {
        images= ArrayList()
        adapter = AlbumAdapter(this, images, 6)
        mGridView.adapter = adapter

        mGridView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            //点击Item条目处理
            if (position == getDataSize()) {
                this@ComplaintActivity.pictureMoreSelector(6-images!!.size){realList->
                    images?.apply {
                        realList.forEach {
                            val media = LocalMedia()
                            media.compressPath=it
                            add(media)
                        }
                    }
                    adapter?.bindList(images)
                }
            } else {

                // Flags every entry as compressed before the gallery viewer receives the list.
                images!!.forEach { it.isCompressed=true }
                lookImageMoreGallery(this,images!!,position)
            }
        }

        adapter?.setOnItemClickListener(object : AlbumAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                AlertDialog.Builder(this@ComplaintActivity)
                        .setTitle("提醒")
                        .setMessage("您确认删除吗？")
                        .setPositiveButton("确定") { _, _ ->
                            images?.removeAt(position)
                            adapter?.notifyDataSetChanged()
                        }.setNegativeButton("取消",null)
                        .show()
            }
        })
    }

    fun uploadingImg(path:String, isTop: Boolean = false) {
        val params = HttpParams()
        params.put("file", File(path))
        OkGo.post<BaseResponse<MeBean>>("https://server.example/api//my/upload").tag(this).params(params).execute(object :
                JsonCallback<BaseResponse<MeBean>>(this) {
            override fun onSuccess(response: BaseResponse<MeBean>?) {
                response?.data?.apply {
                    // Inside apply, url refers to the MeBean returned by the upload.
                    if (isTop) top = url else list.add(url)
                    // For example, with 3 grid pictures, save runs on the third successful grid
                    // response. Top-picture responses never count toward this.
                    if (!isTop && list.size == images?.size) {
                        save()
                    }
                }
            }

            override fun onError(response: Response<BaseResponse<MeBean>>?) {
                super.onError(response)
                // Only the error path dismisses the progress dialog here.
                progressDialog?.dismiss()
            }

        })
    }


    fun save() {
        val map = HashMap<String,Any>()
        // 拼接图片
        val sb = StringBuffer()
        // For example, top "a" with list ["b","c"] produces "a,b,c". Without top, only the list
        // urls are joined.
        for ((index, item) in (listOfNotNull(top) + list).withIndex()) {
            if (sb.isNotEmpty()) {
                sb.append(",")
            }
            sb.append(item)
        }
        map["content"] = et_con_name.text.toString()
        map["image"] = sb.toString()// 图片字符串，“,”拼接

        OkGo.post<BaseResponse<Void>>("https://server.example/api/join/feedback")
                .tag(this)
                .upRequestBody(httpUtils(map))
                .execute(object : JsonCallback<BaseResponse<Void>>(this,true) {
                    override fun onSuccess(response: BaseResponse<Void>?) {
                        response?.apply {
                            // The screen shows the message and closes only when the response
                            // carries a non-null msg.
                            if (msg != null) {
                                Toast.makeText(this@ComplaintActivity,msg,Toast.LENGTH_SHORT).show()
                                finish()
                            }
                        }
                    }
                })
    }

    override fun start() {
    }
}

/*
 * Edits the user's profile. It loads the current profile over HTTP, lets the user pick an avatar,
 * a sex and a three-level region, and manages a grid of up to nine photos. On submit, each photo
 * is uploaded one at a time on the IO dispatcher. The returned URLs are joined with commas and
 * posted together with the avatar and name. initData must create images before the grid or submit
 * button is used, and start fills the region option lists that the address picker reads. The
 * shared state lives in the images, list, headImg and options fields.
 */
package com.galtator.dytqds.ui.activity

import android.app.AlertDialog
import android.graphics.Color
import android.view.View
import android.widget.AdapterView
import android.widget.CompoundButton

import cc.shinichi.library.ImagePreview
import cc.shinichi.library.bean.ImageInfo

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.blankj.utilcode.util.BarUtils
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.galtator.dytqds.bean.MeBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.R
import com.galtator.dytqds.adapter.AlbumAdapter
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.bean.AreaListBean
import com.galtator.dytqds.bean.MessageBean
import com.galtator.dytqds.bean.ProvinceBean
import com.galtator.dytqds.utils.AccountUtils
import com.galtator.dytqds.utils.GetJsonDataUtil
import com.galtator.dytqds.utils.PreferenceUtils
import com.galtator.dytqds.utils.SelectData
import com.galtator.dytqds.utils.eventBus.MessageEvent
import com.galtator.dytqds.widget.pictureMoreSelector

import java.io.File
import java.io.IOException

import kotlinx.android.synthetic.main.activity_user_info.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import org.json.JSONException
import org.json.JSONObject

class UserInfoActivity : BaseActivity() {
    var adapter: AlbumAdapter? = null
    /**
     * Stays null until initData assigns an empty list; the submit handler and grid clicks
     * dereference it with !!.
     */
    internal var images: MutableList<LocalMedia>? = null

    /**
     * Assigned by getAssetsAddress; until then, tapping the address row does nothing.
     */
    private var areaListBean: AreaListBean? = null
    override fun layoutId(): Int {
        return R.layout.activity_user_info
    }

    /**
     * These three lists run in parallel: options1Items[i] is a province, options2Items[i][c] is
     * one of its cities, and options3Items[i][c][d] is one of that city's districts, so the
     * picker's three indices address them directly.
     */
    val options1Items = ArrayList<String>()
    val options2Items = ArrayList<List<String>>()
    val options3Items = ArrayList<List<List<String>>>()
    /**
     * Holds the upload results from the latest submit, one entry per image; save joins them.
     */
    var list: List<String> = ArrayList()
    /**
     * Sent as the avatar in save and passed to MyQrCodeActivity; it starts empty.
     */
    var headImg = ""
    var region:List<String>? = null
    var isCheck = 0
    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(rl_title)
        tv_title.text = "个人资料"
        iv_left.onClick {
            finish()
        }
        head.onClick {
            pictureMoreSelector(pictureResult = HeadImagePickResult(this@UserInfoActivity))
        }
        // The toggle defaults to on when no "switch" preference is stored yet.
        mySwitch.isChecked = PreferenceUtils.getBoolean("switch", true)
        mySwitch.setOnCheckedChangeListener { compoundButton, b -> onSwitchChanged(compoundButton, b) }
        tv_shegnri.onClick(BirthdayClickNoOp())
        tv_sex.onClick {
            val showSexlist = arrayListOf<com.galtator.dytqds.bean.ProvinceBean>()
            showSexlist.add(ProvinceBean(1,"男","",""))
            showSexlist.add(ProvinceBean(2,"女","",""))
            hideKeyboard(this@UserInfoActivity)
            // The sex options are passed with ids 1 and 2, and the choice is handled by
            // SexSelectCallback.
            SelectData(this@UserInfoActivity).getType("", SexSelectCallback(this@UserInfoActivity as UserInfoActivity), showSexlist, 0)
        }
        btn_login.onClick {
            val urls = ArrayList<String>()
            // execute() in uploadingImg1 blocks, so the uploads run here on Dispatchers.IO, one
            // image after another. A failed upload adds "" instead of aborting, so urls keeps one
            // entry per image in grid order. save runs only after every upload has finished.
            withContext(Dispatchers.IO) {
                for (item in images!!) {
                    urls.add(try { uploadingImg1(item.compressPath) } catch (e: Exception) { "" })
                }
            }
            list = urls
            save()
        }

        et_con_name.onClick(NameClickNoOp())
        ll_rqcode.onClick {
            startActivity<MyQrCodeActivity>("name" to et_con_name.text.toString(),
                    "headImg" to headImg)
        }

        tv_address.onClick {
            if (areaListBean != null) {
                hideKeyboard(this@UserInfoActivity)
                val activity = this@UserInfoActivity
                // The selected indices are read back from the option lists and joined as
                // "province-city-district". Any indexing exception is swallowed, which leaves the
                // previous text. A city without districts yields "" as its third level, so the
                // text ends in "-".
                val pvOptions = OptionsPickerBuilder(
                        activity, OnOptionsSelectListener { options1, options2, options3, v ->
                    try {
                        tv_address.text = options1Items[options1] + "-" + options2Items[options1][options2] + "-" + options3Items[options1][options2][options3]
                    } catch (e: Exception) {
                    }
                })
                        .setSubmitColor(Color.parseColor("#00AFFF"))//确定按钮文字颜色
                        .setCancelColor(Color.parseColor("#000000"))//取消按钮文字颜色
                        .setTitleColor(Color.parseColor("#000000"))//标题文字颜色
                        .setTitleSize(15)//设置标题字体大小（dp）
                        .setSubCalSize(14)//确定和取消按钮大小
                        .setSelectOptions(0, 0)
                        .build<Any>()
                pvOptions?.setPicker(options1Items, options2Items, options3Items)//三级选择器
                pvOptions?.show()
            }
        }
    }

    /**
     * Stores the new state and posts a MessageEvent carrying "switch" so EventBus subscribers can
     * react.
     */
    private fun onSwitchChanged(compoundButton: CompoundButton, b: Boolean) {
        PreferenceUtils.putBoolean("switch",b)
        val messageBean = MessageEvent()
        messageBean.mesage = "switch"
        EventBus.getDefault().post(messageBean)
    }

    override fun initData() {
        images = ArrayList()
        adapter = AlbumAdapter(this, this.images)
        mGridView.adapter = adapter
        mGridView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id -> onGridItemClick(parent, view, position, id) }
        // Deleting an item needs confirmation; only on "确定" is images[i] removed and the grid
        // refreshed.
        adapter?.setOnItemClickListener(object : AlbumAdapter.OnItemClickListener {
            override fun onItemClick(i: Int) {
                AlertDialog.Builder(this@UserInfoActivity)
                        .setTitle("提醒")
                        .setMessage("您确认删除吗？")
                        .setPositiveButton("确定") { dialog, which ->
                            images?.removeAt(i)
                            adapter?.notifyDataSetChanged()
                        }
                        .setNegativeButton("取消", null).show()
            }
        })
    }

    private fun onGridItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // Tapping the cell one past the last image opens the picker, limited to the remaining
        // slots. For example, with 4 images at most 9 - 4 = 5 more can be chosen.
        if (position == getDataSize()) {
            hideKeyboard(this@UserInfoActivity)
            pictureMoreSelector(count = 9-images!!.size, isCircle = true, pictureResult = GridImagesPickResult(this@UserInfoActivity))
        } else {
            // Any other cell previews every image, starting at the tapped position. compressPath
            // serves as both the original and the thumbnail.
            val imageInfo = ArrayList<ImageInfo>()
            for (i in 0 until images!!.size) {
                val info = ImageInfo()
                info.originUrl = images!![i].compressPath//原图
                info.thumbnailUrl = images!![i].compressPath//缩略图
                imageInfo.add(info)
            }
            ImagePreview
                    .getInstance()
                    .setShowDownButton(false)
                    .setContext(this)
                    // 从点击的图片开始显示
                    .setIndex(position)
                    // 把这个ArrayList传入
                    .setImageInfoList(imageInfo)
                    .start()
        }
    }

    override fun start() {
        getDate()
        getAssetsAddress()
    }

    /**
     * Parses the bundled areas.txt and appends one province at a time to the three option lists,
     * keeping them index-aligned. The lists are never cleared here, so each call adds a further
     * copy of the data.
     */
    fun getAssetsAddress() {
        val JsonData = GetJsonDataUtil().getJson(this, "areas.txt")//获取json数据
        val areaListBean = Gson().fromJson<AreaListBean>(JsonData, AreaListBean::class.java!!)
        this.areaListBean = areaListBean
        if (areaListBean != null) {
            for (i in 0 until areaListBean.rows.size) {
                val CityList = ArrayList<List<String>>()//该省所有城市的地区列表（第三级）
                val Province_AreaList = ArrayList<String>()//该省的城市列表（第二级）


                for (c in 0 until areaListBean.rows[i].childrens.size) {//遍历该省份的所有城市
                    val CityName = areaListBean.rows[i].childrens[c].value
                    Province_AreaList.add(CityName)//添加城市
                    val City_AreaList = ArrayList<String>()//该城市的所有地区列表

                    // 无地区数据的城市添加空字符串，保持三级列表与城市对齐
                    val childrens = areaListBean.rows[i].childrens[c].childrens
                    if (childrens != null) {
                        for (area in childrens) {//该城市对应地区所有数据
                            City_AreaList.add(area.value)//添加该城市所有地区数据
                        }
                    } else {
                        City_AreaList.add("")
                    }
                    CityList.add(City_AreaList)//添加该省所有地区数据

                }

                /**
                 * 添加省份、城市、地区数据
                 */
                options1Items.add(areaListBean.rows[i].value)
                // The city and district lists are added in the same step as the province name, so
                // position i means the same province in all three lists.
                options2Items.add(Province_AreaList)
                options3Items.add(CityList)


            }
        }
    }

    /**
     * Requests the current profile with the stored session key. The request is tagged with this
     * activity so it can be cancelled by tag, and UserInfoLoadCallback handles the response.
     */
    private fun getDate() {
        val params = HttpParams()
        params.put("method","d0182708cb12c0e7dac33a6038cf1e07")
        params.put("session_key", AccountUtils.getUserToken())
        OkGo.post<BaseResponse<MeBean>>("https://app-server.example/api/")
            .tag(this)//请求的 tag, 主要用于取消对应的请求
            .params(params)
            .execute(UserInfoLoadCallback(this, this))
    }

    /**
     * Uploads a single file asynchronously; the response goes to HeadImgUploadCallback rather than
     * being returned.
     */
    internal fun uploadingImg(path: String) {
        val params = HttpParams()  //参数
        params.put("file",  File(path))
        params.put("method", "5ca2b7bd0b60365f43c622c5a5727c9bc40c86c130ba52c0")
        OkGo.post<BaseResponse<MeBean>>("https://app-server.example/api/")
                .tag(this)//请求的 tag, 主要用于取消对应的请求
                .params(params)
                .execute(HeadImgUploadCallback(this, this))
    }
    /**
     * Uploads one file synchronously and returns data.url when the JSON code is 1, otherwise "".
     * An empty path returns "" without sending a request. Network and parse errors propagate to
     * the caller, which here turns them into "".
     */
    @Throws(IOException::class, JSONException::class)
    private fun uploadingImg1(path:String) :String {
        if (path.isEmpty()) return ""

        val params = HttpParams()  //参数
        params.put("file",  File(path))

        val body: ResponseBody = OkGo.post<Any>("https://app-server.example/api//my/upload")
                .tag(this)//请求的 tag, 主要用于取消对应的请求
                .params(params)
                .execute().body()!!
        val string = body.string()
        val json = JSONObject(string)
        return if (json.getInt("code") == 1) {
            val data = json.getJSONObject("data")
            data.getString("url")
        } else {
            ""
        }
    }

    /**
     * Posts the avatar, the name and the comma-joined image URLs, and UserInfoSaveCallback handles
     * the response.
     */
    private fun save() {
        val params = HttpParams()  //参数
        params.put("avatar",headImg)
        params.put("username",et_con_name.text.toString())
        params.put("method", "d0182708cb12c0e7773dd1993531553df2e7a05eab6917d6")
        val sb = StringBuffer()
        for ((i,t) in list.withIndex()) {
            // A comma is added only when something has already been appended. So ["a","","c"]
            // becomes "a,,c", while ["","b"] becomes "b", because a leading empty entry leaves the
            // buffer empty.
            if (sb.isNotEmpty()) {
                sb.append(",")
            }
            sb.append(list[i])
        }

        params.put("imgs",sb.toString())
        OkGo.post<BaseResponse<Void>>("https://app-server.example/api/")
                .tag(this)//请求的 tag, 主要用于取消对应的请求
                .params(params)
                .execute(UserInfoSaveCallback(this, this))
    }

    /**
     * Returns the image count, or 0 while images is null, so the add-cell check in onGridItemClick
     * also works before initData.
     */
    private fun getDataSize(): Int {
        var realSize = 0
        if (images == null) {
            realSize = 0
        } else {
            realSize = images!!.size
        }
        return realSize
    }
}

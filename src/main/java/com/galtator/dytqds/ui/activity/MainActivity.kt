/*
 * Hosts the app's four bottom tabs as fragments that are kept in one container and switched by
 * hiding and showing rather than replacing. initView runs setup in a fixed order: location
 * service, map SDK, the fragment array, then an update check. Location results flow from
 * AMapLocationUtils through locationListener to the home and classify fragments. The update check
 * posts the current build version and, when a newer build is reported, offers it through MyDialog.
 * Accepting downloads the package while a progress dialog shows, then starts the install.
 */
package com.galtator.dytqds.ui.activity

import android.Manifest
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationResult
import com.huawei.hms.maps.MapsInitializer
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Progress
import com.lzy.okgo.request.base.Request
import com.xuexiang.xupdate._XUpdate
import com.galtator.dytqds.R
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.bean.UpdataBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback2
import com.galtator.dytqds.ui.fragment.ClassifyFragment
import com.galtator.dytqds.ui.fragment.HomeFragment
import com.galtator.dytqds.ui.fragment.MeFragment
import com.galtator.dytqds.ui.fragment.ShopsFragment
import com.galtator.dytqds.utils.AMapLocationUtils
import com.galtator.dytqds.utils.AppUtils
import com.galtator.dytqds.utils.DialogCallBack
import com.galtator.dytqds.utils.lacksPermission
import com.galtator.dytqds.widget.MyDialog
import kotlinx.android.synthetic.main.activity_main.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.io.File

class MainActivity : BaseActivity() {

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    internal var touchTime: Long = 0
    /**
     * Window in milliseconds for the second back press. A toast at 10000 and a press at 11500 (gap
     * 1500) exits, while a press at 12500 (gap 2500) shows the toast again.
     */
    internal var waitTime = 2000L


    var type = "0"


    override fun layoutId(): Int {
        return R.layout.activity_main
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent or a missing extra both fall back to "0".
        type = intent?.getStringExtra("type") ?: "0"

        // Only "1" switches tabs, to index 3, which is the MeFragment slot in the fragments array.
        if (type == "1") {
            index = 3
            setFragmentShow()
        }

    }

    override fun initView() {
        // Stored in the companion's lateinit field, so any read of MainActivity.locationManager
        // before this line throws.
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        MapsInitializer.initialize(this)
        initnBottomNavigationView()
        initFrament()
        initPagerSdk()

        aMapLocationUtils = AMapLocationUtils()
        aMapLocationUtils!!.initALocation(this)
        // Location is requested at startup only when fine-location permission is held and the GPS
        // provider is on. Otherwise getLocation can request it later.
        var hasPermission = !lacksPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        var gpsSwitchStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        if (hasPermission && gpsSwitchStatus)
            aMapLocationUtils!!.requestLocation(locationListener, this)
    }

    /**
     * Needs initView to have run first, because aMapLocationUtils is dereferenced with !! and
     * throws while it is still null.
     */
    fun getLocation() {
        aMapLocationUtils!!.requestLocation(locationListener, this)

    }

    private fun initnBottomNavigationView() {

    }

    private fun initPagerSdk() {
        getData()
    }

    /**
     * The array order fixes the tab-to-index mapping: 0 home, 1 shops, 2 classify, 3 me. Only the
     * home fragment is added here. The others are added on their first visit in setFragmentShow.
     */
    private fun initFrament() {
        mHomeFragment = HomeFragment()
        mMeFragment = MeFragment()
        mClassifyFragment = ClassifyFragment()
        mShopsFragment = ShopsFragment()
        fragments = arrayOf(
            mHomeFragment as HomeFragment,
            mShopsFragment as ShopsFragment,
            mClassifyFragment as ClassifyFragment,
            mMeFragment as MeFragment
        )
        supportFragmentManager.beginTransaction().apply {
            add(R.id.container, mHomeFragment as HomeFragment)
            show(mHomeFragment as HomeFragment).commit()
        }

    }

    override fun start() {

    }


    override fun onResume() {
        super.onResume()

    }

    /**
     * Each result goes to the home and classify fragments. The null checks skip either one that
     * has not been created yet.
     */
    var locationListener: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            mHomeFragment?.setLocation(locationResult)
            mClassifyFragment?.setLocation(locationResult)

        }
    }

    override
    fun immersionbar() {
        ImmersionBar.with(this).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black)
            .init()
    }

    override fun initData() {

    }

    /**
     * Each label recolours the tabs, sets the target index, then swaps the visible fragment. The
     * indexes match the order of the fragments array.
     */
    override fun initListener() {
        super.initListener()

        tv_1.onClick {
            textViewClick(tv_1)
            index = 0
            setFragmentShow()
        }
        tv_2.onClick {
            textViewClick(tv_2)
            index = 1
            setFragmentShow()

        }
        tv_3.onClick {
            textViewClick(tv_3)
            index = 2
            setFragmentShow()

        }
        tv_4.onClick {
            textViewClick(tv_4)
            index = 3
            setFragmentShow()
        }
    }

    /**
     * Resets all four labels to the inactive colour, then marks only the tapped one as active.
     */
    fun textViewClick(tv: TextView) {
        tv_1.setTextColor(resources.getColor(R.color.color_9ca5ba))
        tv_2.setTextColor(resources.getColor(R.color.color_9ca5ba))
        tv_3.setTextColor(resources.getColor(R.color.color_9ca5ba))
        tv_4.setTextColor(resources.getColor(R.color.color_9ca5ba))
        tv.setTextColor(resources.getColor(R.color.color_464C57))
    }

    /**
     * Requires initFrament to have filled fragments. Going from tab 0 to tab 2 the first time
     * hides home, adds classify to the container, and shows it. Later visits to tab 2 only show
     * it. currentTabIndex is updated last, so the next call hides the fragment now shown.
     */
    fun setFragmentShow() {
        supportFragmentManager.beginTransaction().apply {
            hide(fragments!![currentTabIndex])
            if (!fragments!![index].isAdded) {
                add(R.id.container, fragments!![index])
            }
            show(fragments!![index]).commit()
        }
        currentTabIndex = index
    }

    /**
     * Exits only if the previous toast-showing press was less than waitTime ago. A slower press
     * re-arms the timer instead.
     */
    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - touchTime >= waitTime) {
            val toast = Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT)
            toast.show()
            touchTime = currentTime
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        lateinit var locationManager: LocationManager
    }

    var aMapLocationUtils: AMapLocationUtils? = null


    private var mHomeFragment: HomeFragment? = null
    private var mClassifyFragment: ClassifyFragment? = null
    private var mMeFragment: MeFragment? = null
    private var mShopsFragment: ShopsFragment? = null


    /**
     * Null until initFrament runs. Every use in setFragmentShow dereferences it with !!.
     */
    private var fragments: Array<Fragment>? = null
    /**
     * Target tab position, in the range 0–3, for the next setFragmentShow call.
     */
    private var index: Int = 0
    /**
     * Position of the fragment currently shown, which setFragmentShow hides first.
     */
    private var currentTabIndex: Int = 0


    /**
     * Created only when the server reports a newer build, and shared by the download callbacks
     * below.
     */
    var progressDialog2: ProgressDialog? = null

    // Checks for a newer build and offers to download and install it
    fun getData() {

        // The server compares buildVersion, taken from AppUtils.getVerCode, against its latest
        // build and answers with a BaseResponse wrapping UpdataBean.
        val params = HttpParams()
        params.put("appKey", "YOUR_PGYER_APP_KEY")
        params.put("_api_key", "YOUR_PGYER_API_KEY")
        params.put("buildVersion", AppUtils.getVerCode(this))
        // Tagged with this activity so the request can be found by tag in OkGo.
        OkGo.post<BaseResponse<UpdataBean>>("https://www.pgyer.com/apiv2/app/check")
            .tag(this)
            .params(params)
            .execute(object : JsonCallback2<BaseResponse<UpdataBean>>(this@MainActivity) {

                override fun onSuccess(bean: BaseResponse<UpdataBean>?) {
                    // A null response or null data ends the check silently, as does a false
                    // isBuildHaveNewVersion.
                    bean?.let {
                        val data = it.data
                        if (data != null) {
                            if(data.isBuildHaveNewVersion){

                                // Built before the update dialog appears so it exists by the time
                                // the download's onStart calls show. It is not cancelable, so the
                                // user cannot dismiss it while downloading.
                                progressDialog2 = ProgressDialog(this@MainActivity)
                                progressDialog2?.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
                                progressDialog2?.setMessage("正在下载新版本")
                                progressDialog2?.setCancelable(false)
                                val myDialog = MyDialog(this@MainActivity)
                                myDialog.showUpdata(
                                    data,
                                    object : DialogCallBack {
                                        // The overload that takes a count is left empty, so only
                                        // the no-argument confirm starts a download.
                                        override fun onConfirm(count: String) {
                                        }

                                        override fun onConfirm() {

                                            // The download runs through FileCallback's sequence:
                                            // onStart shows the dialog, downloadProgress updates
                                            // it, and either onSuccess or onError dismisses it.
                                            OkGo.get<File>(data.downloadURL)
                                                .execute(object : FileCallback() {
                                                    override fun onSuccess(response: com.lzy.okgo.model.Response<File>) {
                                                        progressDialog2!!.dismiss()
                                                        // Hands the saved file's path to the installer once
                                                        // the download has fully completed.
                                                        _XUpdate.startInstallApk(this@MainActivity, File(response.body().path))
                                                    }

                                                    override fun onError(response: com.lzy.okgo.model.Response<File>) {
                                                        super.onError(response)
                                                        progressDialog2?.dismiss()
                                                    }

                                                    override fun onStart(request: Request<File, out Request<*, *>>?) {
                                                        super.onStart(request)
                                                        progressDialog2!!.show()
                                                        // A maximum of 100 matches the percentage computed
                                                        // in downloadProgress.
                                                        progressDialog2?.max = 100

                                                    }

                                                    override fun downloadProgress(progress: Progress) {
                                                        super.downloadProgress(progress)
                                                        // The float factor keeps the division from
                                                        // truncating. For example, 5242880 of 20971520 bytes
                                                        // gives 100f × 0.25 = 25.
                                                        progressDialog2?.progress = (100f * progress.currentSize / progress.totalSize).toInt()

                                                    }

                                                })
                                        }
                                    })
                            }
                        }
                    }

                }


            })



    }


}

/*
 * Loads a fragment's data lazily, once, when it is both visible (through the deprecated
 * user-visible hint) and its view exists. If the hint turns true before onViewCreated, nothing
 * loads until onViewCreated marks the view ready and retries. If the view comes first with the
 * hint false, loading waits for a later setUserVisibleHint(true). Both paths end in
 * lazyLoadDataIfPrepared, and hasLoadData keeps lazyLoad to a single run per instance.
 */
package com.galtator.dytqds.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galtator.dytqds.R
import org.greenrobot.eventbus.EventBus

@Suppress("DEPRECATION")
abstract class BaseFragment : Fragment() {
    /**
     * Set true in onViewCreated and never reset, even if the view is later destroyed and
     * recreated.
     */
    private var isViewPrepare = false
    private var hasLoadData = false

    /**
     * Mirrors the last value passed to setUserVisibleHint.
     */
    protected var visibleHint: Boolean = false
    protected open var mCurrentCounter: Int = 0
    var savedInstanceState: Bundle? = null
    protected open var progressDialog: Dialog? = null
    var p = 1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireActivity inside setDialog throws if the fragment is not attached; a new dialog is
        // built each time the view is created.
        setDialog()
        this.savedInstanceState = savedInstanceState
        return inflater.inflate(getLayoutId(), container, false)
    }

    open fun useEventBus(): Boolean {
        return false
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        visibleHint = isVisibleToUser
        if (isVisibleToUser) {
            lazyLoadDataIfPrepared()
        }
    }

    private fun setDialog() {
        progressDialog = Dialog(requireActivity(), R.style.progress_dialog)
        progressDialog!!.setContentView(R.layout.dialog_commom)
        progressDialog!!.setCancelable(true)
        progressDialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val msg =
            progressDialog!!.findViewById<View?>(R.id.id_tv_loadingmsg) as TextView
        msg.text = "加载中..."
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.savedInstanceState = savedInstanceState
        isViewPrepare = true
        initView()
        // onViewCreated can run again for a recreated view on the same instance, and EventBus
        // throws if a subscriber registers twice.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        lazyLoadDataIfPrepared()
    }


    private fun lazyLoadDataIfPrepared() {
        // Reads Fragment.userVisibleHint, which defaults to true, so a fragment never given a hint
        // loads right in onViewCreated.
        if (userVisibleHint && isViewPrepare && !hasLoadData) {
            lazyLoad()
            hasLoadData = true
        }
    }

    /**
     * The JVM name keeps this getter from clashing with getEmptyView(). Every read inflates a
     * fresh detached view.
     */
    @get:JvmName("emptyViewProperty")
    protected val emptyView: View
        get() = getEmptyView()

    /**
     * Open so subclasses can supply a different empty layout.
     */
    open fun getEmptyView(): View {
        return View.inflate(requireActivity(), R.layout.empty_layout, null)
    }


    abstract fun getLayoutId(): Int
    abstract fun initView()

    abstract fun lazyLoad()

    /**
     * Unregisters only at instance destruction, matching the single registration guarded in
     * onViewCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (useEventBus()) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Does nothing if the input method is inactive or no focused view has a window token.
     * HIDE_NOT_ALWAYS leaves a keyboard shown with SHOW_FORCED open.
     */
    fun hideKeyboard(mContext: Activity) {
        val manager = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (manager.isActive) {
            val focus = mContext.currentFocus
            if (focus?.windowToken != null) {
                manager.hideSoftInputFromWindow(
                    focus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }
    }
}

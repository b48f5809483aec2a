/*
 * Plays the video whose URL arrives in the "url" intent extra in a Jzvd player, starting as soon
 * as the view is set up.
 */
package com.galtator.dytqds.ui.activity

import cn.jzvd.Jzvd
import com.galtator.dytqds.R
import com.galtator.dytqds.base.BaseActivity
import kotlinx.android.synthetic.main.activity_play_video.*
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 功能描述:视频播放
 */
class PlayVideoActivity:BaseActivity() {
    override fun layoutId(): Int = R.layout.activity_play_video

    override fun initView() {
       // The url extra is required; without it this line throws.
       val url=intent.getStringExtra("url")!!
        jz_video.setUp(url,"")
        jz_video.startVideo()
        iv_back.onClick {
            finish()
        }
    }

    override fun onBackPressed() {
        // backPress() returns true when the player handled the back press itself, so the activity
        // stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Releasing on pause stops every player once the screen is no longer in front.
        Jzvd.releaseAllVideos()
    }

    override fun initData() {

    }

    override fun start() {
    }
}

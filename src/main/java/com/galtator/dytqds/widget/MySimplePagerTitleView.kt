package com.galtator.dytqds.widget

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * MagicIndicator 标题（选中/未选中两种颜色：normalColor / selectedColor）
 */
open class MySimplePagerTitleView(context: Context) : SimplePagerTitleView(context)

package com.galtator.dytqds.adapter

import com.galtator.dytqds.R

/**
 * 意见反馈列表中的图片
 */
class ComplaintChileAdapter : ImageAdapter(R.layout.item_list_complaint)

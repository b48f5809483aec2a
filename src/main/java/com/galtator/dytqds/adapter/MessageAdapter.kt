/*
 * Binds announcement rows to a list item with a title and an expandable content view, and keeps
 * each row's expand state while views are recycled. convert reads the stored state for the
 * holder's position and passes it, with the content and a measured width, to the view. The view
 * reports toggles through onExpand and onShrink, which store its new state under the position held
 * in its tag. The width is measured once, after the first bound view is laid out, so items bound
 * before then receive 0.
 */
package com.galtator.dytqds.adapter

import android.util.SparseArray

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtator.dytqds.R
import com.galtator.dytqds.bean.MessageBean
import com.galtator.dytqds.widget.MyExpandableTextView

class MessageAdapter:BaseQuickAdapter<MessageBean.RowsBean,BaseViewHolder>(R.layout.list_item_announcement),MyExpandableTextView.OnExpandListener{
    /**
     * Shared by all rows and stays 0 until the post in convert runs after layout.
     */
    private var etvWidth: Int = 0
    // expand/shrink state of each item, keyed by layout position
    private val mPositionsAndStates = SparseArray<Int>()

    override fun convert(helper: BaseViewHolder, item: MessageBean.RowsBean) {

        helper.setText(R.id.tv_title,item.title)

        val tv_content = helper.getView<MyExpandableTextView>(R.id.tv_video_title)
        val state =  mPositionsAndStates.get(helper.layoutPosition)
        if(etvWidth==0){
            tv_content.post{
                etvWidth = tv_content.width
            }
        }
        // The expand callbacks read this tag to know which position's state to overwrite.
        tv_content.tag = helper!!.layoutPosition
        tv_content.setExpandListener(this)
        // Rows never toggled have no entry, so they start in state 0.
        tv_content.updateForRecyclerView(item.content, etvWidth, state?:0)
    }
    override fun onExpand(view: MyExpandableTextView?) {
        val tag = view!!.getTag()
        if (tag is Int) {
            mPositionsAndStates.put(tag, view.expandState as Int)
        }
    }

    override fun onShrink(view: MyExpandableTextView?) {
        val tag = view!!.getTag()
        if (tag is Int) {
            mPositionsAndStates.put(tag, view.getExpandState() as Int)
        }
    }
}

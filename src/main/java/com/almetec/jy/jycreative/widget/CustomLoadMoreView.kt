/*
 * Supplies the load-more footer for a list adapter from one layout and returns one child view for
 * each state: loading, complete, failed and end. The end view also shows a prompt with part of its
 * text colored, and it passes its taps to a listener that callers set through
 * setOnLoadEndViewClickListener.
 */
package com.almetec.jy.jycreative.widget

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.almetec.jy.jycreative.R
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CustomLoadMoreView : BaseLoadMoreView() {

    override fun getRootView(parent: ViewGroup): View {
        return parent.getItemView(R.layout.view_load_more)
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView<View>(R.id.load_more_loading_view)
    }

    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView<View>(R.id.load_more_load_complete_view)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        val view = holder.getView<FrameLayout>(R.id.load_more_load_end_view)
        val tvLoadMoreLoadEndView = view.findViewById<TextView>(R.id.tv_load_more_load_end_view)
        // The string is 17 characters long, so the span from 10 to 17 colors indices 10 through
        // 16, which are the last seven characters, ending with the space and the >.
        val resourceNotFoundContent = "没有找到相关备件，您可手动填写 >"
        val sbString = SpannableStringBuilder(resourceNotFoundContent)
        sbString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(view.context, R.color.jyy_light_blue)),
            10,
            17,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        tvLoadMoreLoadEndView.text = sbString
        // The listener is read when the tap happens, so a listener set after this view was built
        // is still used, and with none set the tap does nothing.
        view.setOnClickListener {
            listener?.onClick()
        }

        return view
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView<View>(R.id.load_more_load_fail_view)
    }

    /**
     * Stays null until setOnLoadEndViewClickListener is called; the end view's click handler
     * checks it on each tap.
     */
    private var listener: LoadEndViewClickListener? = null
    fun setOnLoadEndViewClickListener(listener: LoadEndViewClickListener) {
        this@CustomLoadMoreView.listener = listener
    }

    interface LoadEndViewClickListener {
        fun onClick()
    }
}

/*
 * Abstract base for a tabbed spare-part screen with a search box and an optional bottom cart.
 * Subclasses supply the tab titles, the page fragments, the title text, the search handlers and
 * whether the cart is shown. onCreate binds the layout and then calls initView and initListener in
 * that order. initView puts the fragments into the ViewPager, builds MagicIndicator tabs from the
 * titles and binds the two so tab taps and swipes stay in step. initListener passes search-box
 * events to the abstract handlers.
 */
package com.almetec.jy.jycreative.activity.equipment_repair

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.activity.lpa_new.LpaMainActivity
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.base.BaseFragment
import com.almetec.jy.jycreative.databinding.ActivityBaseSparePartBinding

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

abstract class BaseSparePartActivity : BaseActivity() {

    /**
     * Entry i labels page i of getViewPagerFragment, so both lists need the same length and order.
     * It is read again by getCount, by every getTitleView and by the visibility check, so it
     * should return the same list each time.
     */
    abstract fun getIndicatorTitle(): List<String>

    /**
     * Called once in initView to fill the pager, in tab order.
     */
    abstract fun getViewPagerFragment(): List<BaseFragment>

    abstract fun getTitleOfTitleBar(): String

    abstract fun onQueryTextSubmit(key: String?)

    abstract fun onQueryTextChange(key: String?)

    abstract fun refreshCart(fragment: BaseFragment)

    abstract fun isShowBottomCart(): Boolean

    /**
     * Assigned in onCreate before initView runs, so subclass code can use it only after
     * super.onCreate.
     */
    protected lateinit var dataBinding: ActivityBaseSparePartBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding must come first because initView and initListener both read dataBinding.
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_base_spare_part)
        initView()
        initListener()
    }

    override fun initView() {
        dataBinding.titleBar.tvTitleCh.text = getTitleOfTitleBar()
        dataBinding.titleBar.tvRightCh.visibility = View.GONE
        //搜索框移除边框以及修改字体大小和颜色
        dataBinding.searchView.run {
            // Keeps the search field expanded instead of collapsing it to an icon.
            this.setIconifiedByDefault(false)
            // Reaches into the SearchView's inner text view and plate by id to change the text
            // size and colour and to clear the plate's background.
            val id = this.findViewById<TextView>(R.id.search_src_text)
            id.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            id.setTextColor(ContextCompat.getColor(mContext, R.color.grey_color2))
            val plate = this.findViewById<LinearLayout>(R.id.search_plate)
            plate.setBackgroundColor(Color.TRANSPARENT)
        }
        //viewPager
        dataBinding.viewPager.adapter = LpaMainActivity.MyFragmentPagerAdapter(
            supportFragmentManager,
            getViewPagerFragment()
        )

        //顶部指示器
        val commonNavigator = CommonNavigator(mContext)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return getIndicatorTitle().size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.normalColor =
                    ContextCompat.getColor(mContext, R.color.grey_color1)
                simplePagerTitleView.selectedColor =
                    ContextCompat.getColor(mContext, R.color.jyy_light_blue)
                simplePagerTitleView.text = getIndicatorTitle()[index]
                // A tap on tab index jumps the pager to the page with the same index.
                simplePagerTitleView.setOnClickListener {
                    dataBinding.viewPager.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                indicator.setColors(ContextCompat.getColor(mContext, R.color.jyy_light_blue))
                return indicator
            }
        }
        // In adjust mode the tab titles share the indicator's width instead of scrolling.
        commonNavigator.isAdjustMode = true
        dataBinding.magicIndicator.navigator = commonNavigator
        // Forwards pager scroll and selection to the indicator, so the highlighted tab follows
        // swipes.
        ViewPagerHelper.bind(dataBinding.magicIndicator, dataBinding.viewPager)

        if (isShowBottomCart()) {
            dataBinding.rlBottomCart.visibility = View.VISIBLE
        } else {
            dataBinding.rlBottomCart.visibility = View.GONE
        }
        //如果只有一个备件类型就不显示标题
        if (getIndicatorTitle().size < 2) {
            dataBinding.magicIndicator.visibility = View.GONE
        } else {
            dataBinding.magicIndicator.visibility = View.VISIBLE
        }
    }

    /**
     * Open so subclasses can add listeners; an override should call super to keep the search
     * wiring.
     */
    protected open fun initListener() {
        dataBinding.searchView.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                //键盘的回车事件
                removeSearchViewFocus()
                showKeyboard(false)
                this@BaseSparePartActivity.onQueryTextSubmit(query)
                // Returning true marks the query as handled, so SearchView skips its default
                // submit action.
                return true
            }

            override fun onQueryTextChange(key: String): Boolean {
                //键每输入一次就触发一次
                this@BaseSparePartActivity.onQueryTextChange(key)
                return true
            }
        })
    }

    override fun loadDate() {

    }


    fun removeSearchViewFocus() {
        dataBinding.searchView.clearFocus()
    }

}

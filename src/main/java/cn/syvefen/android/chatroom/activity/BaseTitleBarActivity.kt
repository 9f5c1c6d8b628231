/*
 * Base activity that places a shared title bar above each subclass's content. getLayoutId supplies
 * the common frame. initView then finds the navigation bar, builds its center titles, back button
 * and right text button, and inflates getContentLayoutId into the content frame. The setters below
 * only restyle those views, so they work only after initView has run. useSlideTransition picks one
 * pair of animations, which onCreate and finish apply.
 */
package cn.syvefen.android.chatroom.activity

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.melvono.lib.ring_view.CommonNavigateBar
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.lib.common.utils.select

/**
 *@Desc: 带通用标题栏的Activity
 */
abstract class BaseTitleBarActivity : BaseKotlinActivity() {
    private lateinit var mCommonNavBar: CommonNavigateBar
    /**
     * Assigned in initTitleBar. Reading this field or mRightBtnView before initView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mLeftBtnView: ImageButton
    lateinit var mRightBtnView: TextView
    private lateinit var mMainTitleView: TextView             //标题
    private lateinit var subTitleView: TextView              //副标题

    /**
     * 返回当前的内容布局
     */
    abstract fun getContentLayoutId(): Int

    override fun getLayoutId(): Int {
        return R.layout.activity_base_title_layout
    }

    /**
     * 初始化标题栏
     */
    private fun initTitleBar() {
        // Inflated without a parent, so layout attributes on the XML root are ignored at
        // inflation.
        val centerView = layoutInflater.inflate(R.layout.activity_base_title_center_layout, null)
        mMainTitleView = centerView.findViewById(R.id.main_title)
        subTitleView = centerView.findViewById(R.id.sub_title)

        mCommonNavBar.setCenterView(centerView)
        // The default back button goes through onBackPressed until setLeftButtonIcon replaces its
        // listener.
        mLeftBtnView = mCommonNavBar.addLeftBackButton()
        mLeftBtnView.setOnClickListener {
            onLeftButtonClick(it)
        }
        // The right button is created empty and shows nothing until setRightBtnTitle sets its
        // text.
        mRightBtnView = TextView(this)
        mRightBtnView.setTextColor(resources.getColor(R.color.color_s_19))
        mRightBtnView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        mRightBtnView.typeface = Typeface.DEFAULT_BOLD
        mCommonNavBar.addRightView(mRightBtnView, View.generateViewId(), ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        )
    }

    private fun onLeftButtonClick(view: View) {
        this.onBackPressed()
    }

    override fun initView() {
        // The bar has to be found before initTitleBar runs, because that method adds views to it.
        mCommonNavBar = findViewById(R.id.common_nav_bar)
        initTitleBar()
        val contentLayout = findViewById<FrameLayout>(R.id.contentFrame)
        // Passing the frame as root attaches the inflated content to it directly.
        layoutInflater.inflate(getContentLayoutId(), contentLayout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The enter animation is set before super.onCreate. Without slide transitions the screen
        // pushes in from the bottom; with them it slides in from the right.
        if (!useSlideTransition()) {
            overridePendingTransition(R.anim.push_bottom_in, 0)
        } else {
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.anim_no)
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * 是否使用右滑的转场动画（默认为true）
     * 如果为false 则使用底部推入
     */
    open fun useSlideTransition(): Boolean {
        return true
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish and applies the same useSlideTransition check as onCreate, so
        // the exit animation matches the entry as long as that answer does not change.
        if (!useSlideTransition()) {
            overridePendingTransition(0, R.anim.push_top_out)
        } else {
            overridePendingTransition(0, R.anim.slide_out_to_right)
        }

    }

    /**
     * 设置左侧按钮的样式和行为
     * @param imageResourceId [Int] 按钮的图标Id
     * @param onClickListener [Function0<Unit>] 点击事件
     * @return [ImageView] 返回当前按钮的实例对象
     */
    fun setLeftButtonIcon(imageResourceId: Int, onClickListener: (() -> Unit)?): ImageView {
        // A zero id keeps the current background. The old click listener, including the default
        // back action, is always replaced, and a null listener makes clicks do nothing.
        val button = this.mLeftBtnView
        if (imageResourceId != 0) {
            button.setBackgroundResource(imageResourceId)
        }
        button.setOnClickListener {
            invokeClickListener(onClickListener, it)
        }
        return button
    }

    /**
     * 设置主标题
     * @param title [String?] 标题名称
     * @return [TextView] 标题的实例对象
     */
    fun setMainTitle(title: String?): TextView {
        val mainTitle = this.mMainTitleView
        mainTitle.text = title

        return mainTitle
    }

    private fun invokeClickListener(listener: (() -> Unit)?, view: View) {
        listener?.invoke()
    }

    /**
     * 设置右侧按钮的文本和行为
     * @param title [String?] 按钮文本
     * @param backGroundResource [Int] 背景资源Id
     * @param onClickListener [Function0<Unit>?] 点击事件回调
     * @return [TextView] 返回当前按钮的实例对象
     */
    fun setRightBtnTitle(title: String?, backGroundResource: Int = 0, onClickListener: (() -> Unit)? = null): TextView {
        // When only a title is passed, the default null listener still replaces any earlier one,
        // so the button stops responding to clicks.
        val button = this.mRightBtnView
        button.text = title
        if (backGroundResource != 0) {
            button.setBackgroundResource(backGroundResource)
        }
        button.setOnClickListener {
            invokeRightClickListener(onClickListener, it)
        }
        return button
    }

    private fun invokeRightClickListener(listener: (() -> Unit)?, view: View) {
        listener?.invoke()
    }

    /**
     * 设置右侧按钮是否能点击
     * @param enabled [Boolean] true 可以点击|false 不可以点击
     */
    fun setRightButtonEnabled(enabled: Boolean) {
        val button = this.mRightBtnView
        button.isEnabled = enabled
    }

    /**
     * 设置右侧按钮是否显示
     * @param visible [Boolean] true 显示| false 隐藏
     */
    fun setRightButtonVisible(visible: Boolean) {
        val button = this.mRightBtnView
        // INVISIBLE keeps the button's space in the bar, so other views do not shift when it is
        // hidden.
        button.visibility = visible.select(View.VISIBLE, View.INVISIBLE)
    }

    fun setRightButtonMargins(leftMargin: Int, rightMargin: Int){
        val button = this.mRightBtnView
        (button.layoutParams as ViewGroup.MarginLayoutParams).let{
            it.leftMargin = leftMargin
            it.rightMargin = rightMargin
        }
    }
}

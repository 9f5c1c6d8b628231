/*
 * Shows a non-cancelable, centered guide dialog with two swipeable image pages, using a night or
 * day image set chosen once per dialog. `initView` fills `pageResIds` first and only then attaches
 * the pager adapter, which reads that list for both page count and images. Each page is inflated
 * fresh and its image arrives later through an asynchronous Glide load. The close button and the
 * record button both dismiss the dialog, and only the record button then invokes
 * `dismissCallback`.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import android.graphics.drawable.Drawable
import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import utils.ContextUtils
import app.util2.SharedPrefs

class KtvAudioRecordGuideDialog : BaseKotlinDialogFragment() {

    /**
     * Fired only from the record button, after `dismiss()` has run; closing with the close button
     * never calls it.
     */
    var dismissCallback: (() -> Unit)? = null

    private var viewPager: ViewPager? = null
    /**
     * One drawable ID per page, in page order; it must be filled before `setupPager`, otherwise
     * `getCount` returns 0 and the pager shows nothing.
     */
    private val pageResIds: ArrayList<Int> = arrayListOf()

    /**
     * Lazy, so night mode is read once on first access in `initView`; a change made while the
     * dialog is open does not switch the images.
     */
    private val isNight: Boolean by lazy {
        SharedPrefs.getBooleanById(R.string.sp_night_mode)
    }

    private val maxWidth: Int by lazy {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics
        ).toInt()
    }

    private val minWidth: Int by lazy {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics
        ).toInt()
    }

    private fun getPageAdapter(): PagerAdapter {
        return object : PagerAdapter() {

            /**
             * `instantiateItem` always passes a null `convertView`, so every page is a newly
             * inflated view. The `FrameLayout` parent with attach `false` only supplies layout
             * params, and the caller adds the view. `context!!` throws if the fragment is
             * detached.
             */
            fun createPageView(
                position: Int,
                convertView: View?,
                container: ViewGroup,
            ): View {
                val rootView = convertView ?: run {
                    val inflater = LayoutInflater.from(context)
                    inflater.inflate(
                        R.layout.c_vp_ktv_audio_record_guide_card, FrameLayout(context!!), false
                    )
                }
                // The position indexes the list directly: position 1 gets the second drawable
                // added in `initView`.
                val resId = pageResIds[position]
                // The page view is returned before the image loads, and `onResourceReady` fills
                // `backGroundView` later on the same view captured here.
                rootView.let { view ->
                    Glide.with(view.context)
                        .asDrawable()
                        .load(resId)
                        .into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?,
                            ) {
                                rootView.findViewById<ImageView>(R.id.backGroundView)
                                    ?.setImageDrawable(resource)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                                // No need to handle
                            }
                        })
                }

                return rootView
            }


            override fun getCount(): Int {
                return pageResIds.size
            }

            /**
             * `obj` is the page view that `instantiateItem` returned, so the cast holds.
             */
            override fun destroyItem(container: ViewGroup, i: Int, obj: Any) {
                container.removeView(obj as View)
            }

            /**
             * Each page's key object is its own view, so identity comparison is enough.
             */
            override fun isViewFromObject(view: View, obj: Any): Boolean {
                return view === obj
            }

            /**
             * The view is added to the container and also returned as the key that
             * `isViewFromObject` and `destroyItem` later receive.
             */
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val view = createPageView(position, null, container)
                container.addView(view)
                return view
            }
        }
    }

    private fun initViewPager() {
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
            }
        })
    }

    fun setupPager() {
        // Builds a new adapter on each call, and its count is read live from `pageResIds`.
        viewPager?.adapter = getPageAdapter()
    }

    override fun getLayoutId() = R.layout.c_vp_ktv_audio_record_guide

    override fun dimAmount(): Float {
        return 0.6f
    }

    override fun canceledOnTouchOutside(): Boolean {
        return false
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun windowMode(): Int {
        return 4
    }

    override fun initView() {
        super.initView()
        // Returning here leaves the page list empty, the buttons unwired and no adapter attached.
        if (ContextUtils.isContextInvalid(mRootView.context)) return
        //第一次加载图片时，进行nightMode缓存
        if (isNight) {
            pageResIds.add(R.drawable.c_vp_ktv_audio_record_alert_0_night)
            pageResIds.add(R.drawable.c_vp_ktv_audio_record_alert_1_night)
        } else {
            pageResIds.add(R.drawable.c_vp_ktv_audio_record_alert_0)
            pageResIds.add(R.drawable.c_vp_ktv_audio_record_alert_1)
        }
        viewPager = mRootView.findViewById(R.id.vpView)

        // 500ms 内的重复点击不处理
        mRootView.findViewById<ImageView>(R.id.imgClose)?.let { closeView ->
            closeView.setOnClickListener {
                val now = System.currentTimeMillis()
                // Clicks within 500 ms of the last accepted one are ignored. For example, with the
                // last accepted click at 1000, a click at 1400 gives 400 and is dropped, while one
                // at 1501 gives 501 and dismisses.
                if (now - closeView.getLastClickTime() > 500) {
                    closeView.setLastClickTime(now)
                    dismiss()
                }
            }
        }

        mRootView.findViewById<TextView>(R.id.tvRecord)?.let { recordView ->
            recordView.setOnClickListener {
                val now = System.currentTimeMillis()
                if (now - recordView.getLastClickTime() > 500) {
                    recordView.setLastClickTime(now)
                    // Dismisses the dialog first, then runs the callback.
                    dismiss()
                    dismissCallback?.invoke()
                }
            }
        }
        // Must run after `pageResIds` is filled, because the adapter sizes itself from that list.
        initViewPager()
        setupPager()
    }

    companion object {

        fun newInstance(): KtvAudioRecordGuideDialog {
            return KtvAudioRecordGuideDialog()
        }

    }
}

/*
 * A full-screen dialog that places its content in a drawer driven by FullBottomSheetBehavior and
 * dims the backdrop as the drawer slides. Every setContentView call wraps the content through
 * inflateContent. That method starts the sheet in state 5 and dismisses the dialog whenever the
 * behavior reaches state 5 again. onStart posts a delayed move from state 5 to state 4. Back
 * presses and outside taps set state 5 instead of dismissing directly. The slide offset is kept in
 * a field, saved and restored with the instance state, and turned into the backdrop's alpha.
 */
package cn.syvefen.android.component.goodgift.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.utils.FullBottomSheetBehavior
import app.util2.DisplayUtils

class FullBottomSheetDialog(context: Context, @StyleRes theme: Int = R.style.BottomDialogTheme) : AppCompatDialog(context, theme) {
    private var behavior: FullBottomSheetBehavior<FrameLayout>? = null
    private lateinit var coordinator: CoordinatorLayout
    private lateinit var drawer: FrameLayout
    /**
     * Holds the last onSlide offset plus 1. It starts at 0, so the backdrop stays transparent
     * until the first slide callback.
     */
    private var offset = 0f
    private var touchOutsideCancelable = true

    init {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    private fun updateDimAlpha() {
        val background = coordinator.background
        // Maps offset onto alpha 0..255: a slide offset of -0.5 is stored as 0.5 and gives alpha
        // 127, and anything above 1 caps at 255.
        if (offset <= 1) {
            background?.alpha = (255 * offset).toInt()
        } else {
            background?.alpha = 255
        }
    }

    @SuppressLint("ClickableViewAccessibility", "PrivateResource")
    private fun inflateContent(layoutResId: Int, view: View?, params: ViewGroup.LayoutParams?): View {
        val container = View.inflate(context, R.layout.c_ct_layout_full_bottom_sheet_dialog, null) as FrameLayout
        coordinator = container.findViewById(R.id.bottom_sheet_coordinator)
        var contentView = view
        // A view passed in by the caller wins; the layout id is inflated only when no view is
        // given, using the coordinator for layout params without attaching to it.
        if (layoutResId != 0 && contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(layoutResId, coordinator, false)
        }
        drawer = coordinator.findViewById(R.id.bottom_sheet_drawer)
        // The drawer is sized to the real screen height so the sheet can cover the whole display.
        drawer.layoutParams.height = DisplayUtils.getRealScreenHeight()
        behavior = FullBottomSheetBehavior.from(drawer).also {
            // Starting in state 5 lets postCollapse later move the sheet to state 4 from onStart.
            it?.setState(5)
            it?.setHideable(true)
        }
        if (params == null) {
            drawer.addView(contentView)
        } else {
            drawer.addView(contentView, params)
        }

        // offset is 0 on first inflation, so the backdrop starts fully transparent.
        coordinator.background.alpha = offset.toInt()
        behavior?.addBottomSheetCallback(object : FullBottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                offset = slideOffset
                // Shifts the offset by 1 before redrawing the dim; updateDimAlpha gives the
                // mapping.
                offset += 1
                updateDimAlpha()
            }

            override fun onStateChanged(sheet: View, newState: Int) {
                // Reaching state 5, whether from a drag, a back press or an outside tap, is what
                // actually dismisses the dialog.
                if (newState == 5) {
                    dismiss()
                }
            }
        })
        
        // An outside tap moves the behavior to state 5, which goes through the sheet's state
        // change instead of dismissing at once.
        coordinator.findViewById<View>(R.id.touch_outside).setOnClickListener {
            if (touchOutsideCancelable) {
                behavior?.setState(5)
            }
        }
        ViewCompat.setAccessibilityDelegate(drawer, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.isDismissable = true
            }

            override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
                if (action == AccessibilityNodeInfoCompat.ACTION_DISMISS) {
                    // The accessibility dismiss action cancels the dialog directly, without going
                    // through the behavior's states.
                    cancel()
                    return true
                }
                return super.performAccessibilityAction(host, action, args)
            }
        })
        // Returning true consumes every touch that reaches the drawer itself, so none falls
        // through to views beneath it.
        drawer.setOnTouchListener { _, _ ->
            true
        }
        return container
    }

    fun postCollapse() {
        // Runs 50 ms later on the main thread and acts only if the sheet is still in state 5, so a
        // sheet that has already moved is left alone.
        android.os.Handler(Looper.getMainLooper()).postDelayed({
            if (behavior?.getState() == 5) {
                behavior?.setState(4)
            }
        }, 50)
    }

    override fun onBackPressed() {
        // Back goes through the behavior, and dismissal then follows from the state 5 callback.
        behavior?.setState(5)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            val sdk = Build.VERSION.SDK_INT
            //        clearFlags(int flags) 作用是取消设置的window的FLAG
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            //        addFlags(int flags)   作用是重新设置window的FLAG
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            //        给statusBar着色
            if (sdk >= Build.VERSION_CODES.M) {
                // On API 23+, content is laid out behind a transparent status bar and the window
                // dim is cleared; the backdrop alpha does the dimming instead.
                decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setStatusBarColor(Color.TRANSPARENT)
                var systemUiVisibility = decorView.systemUiVisibility
                // The visibility was just assigned without the light flags, so this xor turns the
                // light status bar flag on, and on API 26+ the light navigation bar flag as well.
                systemUiVisibility = systemUiVisibility xor View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                if (sdk >= Build.VERSION_CODES.O) {
                    systemUiVisibility = systemUiVisibility xor View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                }
                decorView.systemUiVisibility = systemUiVisibility
            }
        }
    }

    override fun onStart() {
        super.onStart()
        postCollapse()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restoring the saved offset reapplies the backdrop alpha after recreation.
        offset = savedInstanceState.getFloat("offset")
        updateDimAlpha()
    }

    override fun onSaveInstanceState(): Bundle {
        val state = super.onSaveInstanceState()
        state.putFloat(
            "offset",
            offset
        )
        return state
    }

    /**
     * Every setContentView overload goes through inflateContent, so content always ends up inside
     * the drawer.
     */
    override fun setContentView(@LayoutRes layoutResId: Int) {
        super.setContentView(inflateContent(layoutResId, null, null))
    }

    override fun setContentView(view: View) {
        super.setContentView(inflateContent(0, view, null))
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        super.setContentView(inflateContent(0, view, params))
    }
}

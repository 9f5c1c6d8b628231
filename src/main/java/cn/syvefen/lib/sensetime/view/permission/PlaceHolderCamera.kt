/*
 * Placeholder that asks for camera access. It inflates the shared placeholder layout with its
 * default texts and moves the operate area below the status bar. Tapping anywhere on it requests
 * camera permission. A grant hides the view and calls the OnPermissionGranted listener, and the
 * back icon forwards to the OnBackClick listener. Both listeners are lateinit, so each must be set
 * before its event can occur.
 */
package cn.syvefen.lib.sensetime.view.permission

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.sensetime.R
import app.permission.request.CameraPermission
import app.permission.result.PermissionResult
import app.util2.DisplayUtils

class PlaceHolderCamera @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var onPermissionGranted: OnPermissionGranted

    /**
     * Read without a check, so tapping back before setOnBackClick throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onBackClick: OnBackClick

    // 返回上一页
    interface OnBackClick {
        fun onBack()
    }

    // 处理权限请求
    private fun requestCameraPermission(context: Context, camera: PlaceHolderCamera, view: View) {
        Permissions.requestPermissionsForContext(context, object : CameraPermission() {
            override fun onGranted(result: PermissionResult) {
                // Hidden first, so the listener runs with the placeholder already gone.
                camera.visibility = GONE
                camera.onPermissionGranted.onGranted()
            }
        })
    }

    private fun handleBackClick(camera: PlaceHolderCamera, view: View) {
        camera.onBackClick.onBack()
    }

    init {
        initView(context)
    }

    private fun initView(context: Context) {

        val view = LayoutInflater.from(context).inflate(R.layout.view_place_holder, this)
        (view.findViewById<ConstraintLayout>(R.id.operateView).layoutParams as ConstraintLayout.LayoutParams).apply {
            // Uses the status bar height as the top margin so the operate area clears the status
            // bar; reassigning layoutParams applies it.
            this.topMargin = DisplayUtils.loadStatusBarHeight()
            view.findViewById<ConstraintLayout>(R.id.operateView).layoutParams = this
        }
        // 处理权限请求
        view.setOnClickListener { requestCameraPermission(context, this, it) }

        // Unlike the audio placeholder, this view leaves the back icon visible and wires it to the
        // back listener.
        view.findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            handleBackClick(this, it)
        }
    }

    fun setOnBackClick(onBackClick: OnBackClick) {
        this.onBackClick = onBackClick
    }

    fun setPermissionCallback(onPermissionGranted: OnPermissionGranted) {
        this.onPermissionGranted = onPermissionGranted
    }
}

/*
 * Placeholder that asks for microphone access. It inflates the shared placeholder layout, retitles
 * it with audio text and a microphone icon, and hides the close and back icons. Tapping anywhere
 * on it requests the record-audio permission. On a grant, it hides itself and notifies the
 * OnPermissionGranted listener.
 */
package cn.syvefen.lib.sensetime.view.permission

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.sensetime.R
import app.permission.request.RecordAudioPermission
import app.permission.result.PermissionResult
import app.util2.DisplayUtils

class PlaceHolderAudio @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Read without a check, so a grant arriving before setPermissionCallback throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onPermissionGranted: OnPermissionGranted

    // 处理关闭按钮
    interface OnCloseCallback {
        fun onClose()
    }

    private fun requestAudioPermission(context: Context, audio: PlaceHolderAudio, view: View) {
        Permissions.requestPermissionsForContext(context, object : RecordAudioPermission(true, "请开启录音权限~") {
            override fun onGranted(result: PermissionResult) {
                // Hidden before notifying, so the listener runs with the placeholder already gone.
                audio.visibility = GONE
                audio.onPermissionGranted.onGranted()
            }
        })
    }

    /**
     * Only hides the view; unlike a grant, it does not notify the permission listener.
     */
    private fun hideOnClick(audio: PlaceHolderAudio, view: View) {
        audio.visibility = GONE
    }

    init {
        initView(context)
    }

    private fun initView(context: Context) {

        val view = LayoutInflater.from(context).inflate(R.layout.view_place_holder, this)
        (view.findViewById<ConstraintLayout>(R.id.operateView).layoutParams as ConstraintLayout.LayoutParams).apply {
            // Uses the status bar height as the top margin to keep the operate area below the
            // status bar; reassigning layoutParams makes the change take effect.
            this.topMargin = DisplayUtils.loadStatusBarHeight()
            view.findViewById<ConstraintLayout>(R.id.operateView).layoutParams = this
        }
        view.findViewById<TextView>(R.id.tvPermission).text = "开启麦克风权限后，才能拍摄有声视频哦"
        view.findViewById<TextView>(R.id.title_one).text = "启用麦克风访问权限"
        view.findViewById<ImageView>(R.id.icon_permission).setImageResource(R.drawable.icon_camera_guide_microphone)
        view.findViewById<ImageView>(R.id.ivClose).visibility = GONE
        view.findViewById<ImageView>(R.id.ivBack).visibility = GONE
        // The inflated root is this view, so a tap anywhere on the placeholder starts the
        // permission request.
        view.setOnClickListener { requestAudioPermission(context, this, it) }
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            hideOnClick(this, it)
        }
    }

    /**
     * Must be called before the user can grant the permission.
     */
    fun setPermissionCallback(onPermissionGranted: OnPermissionGranted) {
        this.onPermissionGranted = onPermissionGranted
    }
}

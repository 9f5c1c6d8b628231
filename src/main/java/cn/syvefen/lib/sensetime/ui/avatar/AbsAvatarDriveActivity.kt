/*
 * Base activity for editing an avatar: it reads a NawaAvatarMo from the launch intent, hosts one
 * make fragment in fl_fragment, and leaves drive, save and mode work to subclasses. onCreate sets
 * window flags, checks permissions and sets the subclass layout, then stops early if the model
 * lacks user avatar info. Otherwise it adjusts snap points, adds the fragment on a fresh start and
 * calls initViews. Snap heights live in file-level variables, so one tall screen's change is seen
 * by every later instance and by getSmallSnapHeight. Back presses go to the fragment when one is
 * held, and both opening and closing use a fade.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import android.os.Bundle
import android.view.WindowManager
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.soulface.utils.MediaLog
import com.soulface.utils.MiscUtil
import app.util2.DisplayUtils

/**
 * File-level and mutable: once adjustSnapPoints sets it to 230 it stays so for the rest of the
 * process.
 */
private var smallSnapHeight: Int = 80

private var largeSnapHeight: Int = 190

abstract class AbsAvatarDriveActivity : BaseActivity<IPresenter>(),
    IPageParams {

    private
    /**
     * Built at construction from the file-level heights, so defaults give 0, 80, 190.
     */
    var snapPoints: FloatArray = floatArrayOf(0f, smallSnapHeight.toFloat(), largeSnapHeight.toFloat())

    protected
    /**
     * The local ratio in adjustSnapPoints shadows this property and does not set it.
     */
    var ratio: Float = 0f
        get() {
            return field
        }
        protected
        set(newValue) {
            field = newValue
        }

    protected
    /**
     * Assigned only in onCreate's fresh-start branch; the setter is private.
     */
    var makeFragment: AbsAvatarMakeFragment? = null
        get() {
            return field
        }
        private set


    protected
    var avatarModel: NawaAvatarMo? = null
        get() {
            return field
        }
        private set


    /**
     * 是否是从拍照后进入此页面的
     */
    private
    /**
     * Read from the intent extra isFromCamera, false when absent, and handed to the fragment.
     */
    var isFromCamera: Boolean = false

    var isEnabled: Boolean = true


    override
    fun onCreate(savedInstanceState: Bundle?) {
        super<BaseActivity>.onCreate(savedInstanceState)
        if (DisplayUtils.hasNotch(this)) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        // Keeps the screen on for the whole editing session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        getWindow().setBackgroundDrawable(null)


        MiscUtil.checkPermission(this)
        setContentView(getLayoutId())
        val model: NawaAvatarMo =
            getIntent().getSerializableExtra("MODEL_DATA") as NawaAvatarMo
        this.avatarModel = model
        val userInfo = model.userOwnAvatarInfo
        // Without user avatar info the activity logs a warning under the NAWA tag, shows a toast
        // and finishes before snap points, fragment or views are set up.
        if (userInfo == null) {
            MediaLog.w(
                "NAWA", "\u521d\u59cb\u5934\u5957\u6570\u636e\u5f02\u5e38"
            )
            ToastPresenter.showString("\u8d44\u6e90\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u8fdb\u5165")
            finish()
            return
        }

        this.isFromCamera = getIntent().getBooleanExtra("isFromCamera", false)
        this.adjustSnapPoints()
        // After recreation this block is skipped, so makeFragment stays null and back presses fall
        // to the default handling.
        if (savedInstanceState == null) {
            val transaction = getSupportFragmentManager().beginTransaction()
            if (this.makeFragment == null) {
                val fragment = this.createMakeFragment()
                this.makeFragment = fragment
                fragment.setFragmentArguments(model,
                    isFromCamera,
                    fragment)
                // The content view set above must already contain fl_fragment when this
                // transaction runs.
                transaction.add(R.id.fl_fragment, fragment, fragment.getLogTag())
            } else {
                transaction.show(this.makeFragment!!)
            }
            // Does not throw if state was already saved, but the transaction can then be lost.
            transaction.commitAllowingStateLoss()
            // Commit only schedules the transaction, so this call reaches the fragment before the
            // fragment manager has attached it.
            this.makeFragment?.endEditAnimation()
        }
        this.initViews()
    }

    private fun adjustSnapPoints() {
        val height: Int = DisplayUtils.getScreenHeight()
        val ratio: Float = height.toFloat() / DisplayUtils.getScreenWidth().toFloat()
        // 屏幕高宽比大于 2 时加大吸附高度
        if (ratio > 2f) {
            smallSnapHeight = 230
            snapPoints = floatArrayOf(
                0f,
                smallSnapHeight.toFloat(),
                (largeSnapHeight + 19).toFloat()
            )
        }
    }


    open override
    fun init(savedInstanceState: Bundle?) {
        // Fades this activity in.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out)
    }


    override
    fun bindEvent() {

    }

    override
    protected
    fun createPresenter(): IPresenter? {
        // No presenter is created for this activity.
        return null
    }

    override
    fun onBackPressed() {
        // A held fragment decides how back is handled.
        if (this.makeFragment != null) {
            this.makeFragment!!.onBackPressed()
        } else {
            super<BaseActivity>.onBackPressed()
        }
    }


    override
    fun finish() {
        super<BaseActivity>.finish()
        // Called after super.finish so the fade applies to the closing transition, including the
        // early finish in onCreate.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out)
    }

    override
    open fun params(): MutableMap<String, Any> {
        // A new map on each call, always with from = camera.
        return hashMapOf(
            "from" to "camera"
        )
    }

    override
    open fun id(): String {
        return "Create_3D_Main"
    }


    abstract
    /**
     * Layout for setContentView in onCreate; it must contain fl_fragment.
     */
    fun getLayoutId(): Int

    abstract
    /**
     * Called once per fresh onCreate; the result becomes makeFragment and is added under its log
     * tag.
     */
    fun createMakeFragment(): AbsAvatarMakeFragment

    abstract
    /**
     * Runs last in onCreate, also after recreation, but not when the user avatar info is missing.
     */
    fun initViews()

    abstract
    fun showProgress()

    abstract
    fun hideProgress()

    abstract
    fun onSaveAvatar()

    abstract
    fun resetAvatar()

    abstract
    fun applyCustomAvatar(data: RingCustomAvatarData)

    /** Leaves the edit view: the drive canvas goes and the head returns to its resting place. */
    abstract
    fun stopDrive()

    /** Shows the head from the front on the drive canvas, for editing. */
    abstract
    fun startFrontDrive()

    /** Shows the head turned to the side on the drive canvas. */
    abstract
    fun startSideDrive()

    /** Renders the avatar's icon and saves its bundle; on success the fragment uploads the icon, on failure it closes its loading dialog. */
    abstract
    fun saveAvatar()

    /** normal is false while face points are edited. */
    abstract
    fun setNormalMode(normal: Boolean)


    companion object {

        fun getSmallSnapHeight(): Int {
            // Returns 80 until a tall screen has raised it to 230.
            return smallSnapHeight
        }

        /**
         * The share of the screen height the avatar preview keeps above the item panel, which
         * takes 45% of it.
         */
        fun getPreviewRatio(): Float {
            return 0.55f
        }

    }
}

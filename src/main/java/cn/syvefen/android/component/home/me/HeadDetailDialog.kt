/*
 * Shows the user's avatar enlarged in a square box and offers several entries from it: edit, which
 * shows a media-permission prompt that launches a mini program, plus avatar history, a store page
 * and a guard entry. setUser must be called before the views are built, because initViews
 * dismisses at once without a user. setJumpUrl and setGuardText only shape the UI if they are
 * called before initViews runs. initViews fills the views synchronously and ends by calling
 * requestAvatarInfo, which writes fetched avatar data into the session user and reveals the
 * history entry when the server lists past avatars.
 */
package cn.syvefen.android.component.home.me

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.context.AppHolder
import app.permission.PermissionDialog
import app.permission.request.StoragePermission
import app.permission.result.PermissionResult
import app.profile.UserSession
import app.user.api.UserApiHelper
import app.util2.DisplayUtils
import app.util2.SharedPrefs
import app.util2.ToastUtils

import cn.melvono.lib.ring_interface.h5.IWebService
import cn.syvefen.android.client.component.middle.platform.bean.UserextinfoDto
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.AnalyticsTracker
import cn.syvefen.android.client.component.middle.platform.utils.DbNames
import cn.syvefen.android.component.home.R
import cn.syvefen.android.lib.common.base.BaseDialogFragment
import cn.syvefen.android.miniprogram.SMPManager
import cn.syvefen.android.utils.MiniAppIds
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.utils.ext.setGone
import cn.cynevel.android.component.SoulRouter

import com.quarolor.component.componentlib.service.user.bean.User
import com.quarolor.component.componentlib.service.user.cons.Gender
import com.walid.rxretrofit.interfaces.IHttpCallback

import boardtrack.BoardExtendTrack
import web.UrlBuilder

class HeadDetailDialog : BaseDialogFragment() {

    /**
     * These lateinit views are assigned in initViews; requestAvatarInfo's callback touches history
     * and historyPoint, so it must only start after they are bound.
     */
    private lateinit var rlImageview: View
    private lateinit var history: View
    private lateinit var historyPoint: View
    private var guardView: TextView? = null
    /**
     * Empty means no guard set; it chooses the guard entry's label in initViews.
     */
    private var guardText: String? = ""
    /**
     * Names of the built-in avatars, read from resources once when the dialog object is
     * constructed; isDefaultAvatar uses them to pick the loader.
     */
    private val avatarArray: Array<String>
    /**
     * Only supplied by setUser; null makes initViews dismiss immediately.
     */
    private var user: User? = null
    /** The operation page of the me page's avatar scene; when set, the store entry opens it. */
    private var jumpUrl: String? = null

    init {
        val res = AppHolder.getContext().resources
        avatarArray = res.getStringArray(R.array.avatar)
    }

    private fun requestAvatarInfo() {
        UserApiHelper.fetchAvatarParam(object : IHttpCallback<UserextinfoDto> {
            override fun onNext(userextinfoDto: UserextinfoDto) {
                // Copies the fetched avatarParams and oriAvatarName into the session's current
                // user and saves it through updateUser, so later reads of UserSession see them.
                UserSession.getCurrentUser().apply {
                    avatarParams = userextinfoDto.avatarParams
                    oriAvatarName = userextinfoDto.oriAvatarName
                    UserSession.updateUser(this)
                }
                // A null or empty avatarModelList leaves the history entry at its layout
                // visibility and never touches the dot.
                if (userextinfoDto.avatarModelList == null) return
                if (userextinfoDto.avatarModelList.size <= 0) return
                history.visibility = View.VISIBLE
                history.setOnClickListener {
                    SoulRouter.instance()
                            .build("/web/web")
                            .withString("url", UrlBuilder.build(Const.appBaseUrl + "avatar/#/history?disableShare=true&viewport=cover", null))
                            .navigate()
                    AnalyticsTracker.trackSeeHistoryAvatar(false)
                    dismiss()
                }
                // The dot is shown only when the reply carries an almostExpiredAvatar; otherwise
                // it is hidden.
                if (userextinfoDto.almostExpiredAvatar != null) {
                    historyPoint.visibility = View.VISIBLE
                } else {
                    historyPoint.visibility = View.GONE
                }
            }

            override fun onError(code: Int, message: String) {
                // 请求失败
            }
        })
    }


    override fun getLayoutId(): Int {
        return R.layout.c_usr_dialog_head_detail
    }

    override fun initViews(rootView: View) {
        // Returning here leaves every lateinit view unassigned, so nothing below, including
        // requestAvatarInfo, may run without a user.
        if (user == null) {
            dismiss()
            return
        }
        guardView = rootView.findViewById(R.id.tv_guard)
        history = rootView.findViewById(R.id.tv_look_history_me)
        historyPoint = rootView.findViewById(R.id.history_point)
        rlImageview = rootView.findViewById(R.id.rl_imageview)
        val imgHead = rootView.findViewById<ImageView>(R.id.img_head)
        val rlImgHead = rootView.findViewById<TextView>(R.id.rl_nielian)
        val params = rlImageview.layoutParams
        // The box side is the smaller of screen width and height, each minus 100dp; for example,
        // 1080x2340 px at density 3 gives min(780, 2040) = 780 px.
        val w = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(100f)).toInt()
        val h = (DisplayUtils.getScreenHeight() - DisplayUtils.dpToPx(100f)).toInt()
        params.width = Math.min(w, h)
        params.height = Math.min(w, h)
        rlImageview.layoutParams = params
        // 加载头像
        var avatarName = if (TextUtils.isEmpty(user!!.oriAvatarName)) {
            user!!.avatarName ?: ""
        } else {
            user!!.oriAvatarName
        }
        var bgColor = user!!.avatarBgColor ?: ""
        // While the avatar is under review, the private name and color are shown instead; they
        // also become the values handed to the guard entry's click.
        if (user!!.avatarAuditing) {
            avatarName = user!!.avatarNamePrivate
            bgColor = user!!.avatarBgColorPrivate
        }
        // Names found in avatarArray load through the simple loader; any other name goes through
        // the cropped loader with the extra argument 8.
        if (!isDefaultAvatar(avatarName)) {
            HeadHelper.loadNamedAvatarCropped(avatarName, bgColor, imgHead, 1f, 8)
        } else {
            HeadHelper.loadNamedAvatarSimple(avatarName, bgColor, imgHead, 1f)
        }
        // During review the edit button background drops to alpha 51 of 255 (about 20%), alongside
        // the edit tap being refused below.
        rlImgHead.background.alpha = if (user!!.avatarAuditing) 51 else 255

        val tvHeadStore: TextView = rootView.findViewById(R.id.tv_head_store)

        // 守护头像设置入口
        guardView?.visibility = View.VISIBLE
        // guardText is never null, because it starts empty and setGuardText turns null into empty;
        // any non-empty value selects the first label.
        if (!guardText.isNullOrEmpty()){
            guardView?.text = "我的守护"
        } else {
            guardView?.text = "设置头像守护"
        }
        guardView?.setOnClickListener {
            setGuardAvatar(avatarName, bgColor)
        }
        rlImgHead.setOnClickListener {
            // 编辑按钮
            AnalyticsTracker.trackMyAvatarSetup()
            // The check runs after the tracking call, so blocked taps are still counted.
            if (UserSession.isActivityBlocked(activity)) return@setOnClickListener
            // The local shadows the field; the field passed the null check at the top of initViews
            // and only changes through setUser.
            val user = user!!
            if (user.avatarAuditing) {
                ToastUtils.showFormattedText("头像审核中，不能进行编辑哦~")
                return@setOnClickListener
            }
            // The permission prompt is built and shown before this dialog closes, and its grant
            // handler calls dismiss again.
            requestMediaPermission()
            dismiss()
        }
        tvHeadStore.setGone()

        tvHeadStore.setOnClickListener {
            BoardExtendTrack.trackMarketClick()
            // 1 for FEMALE and 0 otherwise, the opposite mapping from the sex extra sent to the
            // mini program in requestMediaPermission.
            val gender = if (UserSession.getCurrentUser().gender === Gender.FEMALE) 1 else 0
            SoulRouter.instance()
                    .build("/web/web")
                    .withString("url", if (jumpUrl.isNullOrEmpty()) UrlBuilder.build(Const.appBaseUrl + "avatar/#/market?disableShare=true&gender=$gender", null) else jumpUrl)
                    .navigate()
            dismiss()
        }
        rootView.findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
        // Called last, once history and historyPoint are bound, because its callback writes to
        // them.
        requestAvatarInfo()
        AnalyticsTracker.trackNewHeadPopFf()
    }

    private fun requestMediaPermission() {
        // Without an attached activity no prompt is built, and the edit tap only dismisses the
        // dialog.
        if (activity == null) return
        val builder = PermissionDialog.Builder.createBuilder()
        builder.setActivity(activity)
                .setFragmentManager(activity?.supportFragmentManager)
                .setTitle("开启媒体文件访问")
                .setContent("为了您能正常上传图片/视频、保存图片/视频，星光小站需要申请媒体文件权限。如您拒绝授权，不影响您使用APP的其他功能。")
                .addPermCallback(object : StoragePermission() {
                    override fun onGranted(result: PermissionResult) {
                        // Only on grant does it set the red-dot preference, open the avatar mini
                        // program with the sex extra, set avatar source 2 on the web service, and
                        // store a flag keyed by getCurrentUserIdEcpt() plus faceDbName.
                        SharedPrefs.putBooleanById(R.string.sp_setting_custom_avatar_red_pot, true)
                        val ext: MutableMap<String, String> = HashMap()
                        ext["sex"] = if (UserSession.getCurrentUser().gender === Gender.FEMALE) "0" else "1"
                        SMPManager.getInstance().loadMiniProgram(UserSession.getCurrentUserId(), MiniAppIds.getAvatarAppId(), null, ext)
                        // The !! throws if the router returns no IWebService.
                        val iWebService = SoulRouter.instance().service(
                                IWebService::class.java)!!
                        iWebService.setAvatarSource(2)
                        this@HeadDetailDialog.dismiss()
                        SharedPrefs.putBoolean(UserSession.getCurrentUserIdEcpt() + DbNames.faceDbName, true)
                    }
                })
                .build().show()
    }

    /**
     * Exact, case-sensitive match against avatarArray.
     */
    private fun isDefaultAvatar(avatarName: String): Boolean {
        return avatarArray.contains(avatarName)
    }

    private fun setGuardAvatar(avatarName: String, bgColor: String) {
    }

    /**
     * A null or empty value keeps the default market URL built with the user's gender.
     */
    fun setJumpUrl(url: String?) {
        jumpUrl = url
    }

    /**
     * Null is stored as empty, which initViews treats as no guard set.
     */
    fun setGuardText(guardText: String?) {
        this.guardText = guardText ?: ""
    }

    /**
     * Must be called before the dialog's views are built, or initViews dismisses.
     */
    fun setUser(user: User) {
        this.user = user
    }

}

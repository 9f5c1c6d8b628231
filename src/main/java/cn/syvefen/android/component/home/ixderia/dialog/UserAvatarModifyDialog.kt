/*
 * Dialog for choosing an account avatar, either from a grid of preset avatars for the user's sex
 * or from a photo picked and cropped in the album. selectedAvatarName is the single shared choice:
 * newInstance seeds it, grid taps overwrite it, and a successful crop upload in handleEvent
 * overwrites it too. The Next button sends that name to updateUserInfo4. After a successful update
 * it posts an EventBus message and dismisses. initView must run before the event handler or the
 * grid listener use the binding, and EventBus registration spans initView to onDestroy.
 */
package cn.syvefen.android.component.home.ixderia.dialog

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.avatar.AvatarOption
import app.eventbus.EventBusHelper
import app.model3.CameraMessage
import app.ixderia.IxdeRiaUserRequests
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.bean.DefaultAvatar
import cn.syvefen.android.client.component.middle.platform.bean.RegisterAvatarList
import cn.syvefen.android.client.component.middle.platform.bean.UpdateResponse
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.databinding.CUsrDialogAvatarModifyBinding
import cn.syvefen.android.component.home.ixderia.adapter.AvatarChoiceAdapter
import cn.syvefen.android.lib.photopicker.event.CropPhotoEvent
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig
import cn.syvefen.android.user.service.IUserService
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.walid.rxretrofit.interfaces.IHttpCallback
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.Subscribe
import app.util2.CollectionUtils2

class UserAvatarModifyDialog : BaseKotlinDialogFragment(){

    // 选中的头像
    private var selectedAvatarName : String? = null

    //性别
    private var sex : Int = 0

    /**
     * Lazily created so that initView, the crop handler and the preset-loading callback all work
     * on the same adapter instance.
     */
    private val avatarAdapter : AvatarChoiceAdapter by lazy { AvatarChoiceAdapter() }

    /**
     * Bound in initView, which must run before handleEvent or the grid click listener touch it.
     */
    private lateinit var binding: CUsrDialogAvatarModifyBinding


    /**
     * Shows the dialog only when the alive activity is a FragmentActivity. Otherwise the call does
     * nothing.
     */
    fun showInTopActivity(){
        val topActivity = AppListenerHelper.getAliveActivity()
        if (topActivity is FragmentActivity){
            val fragmentManager = topActivity.supportFragmentManager
            fragmentManager?.let {
                this.show(it,"UserAvatarModifyDialog" )
            }
        }
    }
    override fun getLayoutId(): Int = R.layout.c_usr_dialog_avatar_modify

    override fun dimAmount(): Float = 0.8f

    override fun windowMode(): Int = 0

    /**
     * Receives crop results from the album opened by openAlbum, but only between registration in
     * initView and unregistration in onDestroy.
     */
    @Subscribe
    fun handleEvent(event: CropPhotoEvent?) {
        val path = event?.photo
        // The cropped photo replaces any preset choice, both in the grid highlight and in the two
        // previews.
        avatarAdapter.clearSelection()
        selectedAvatarName = null
        binding.ivAvatarBig.loadUrl(path)
        binding.ivAvatarSmall.loadUrl(path)
        // Only a successful upload sets selectedAvatarName; until then, or on failure, it stays
        // null, matching the cleared adapter selection.
        QiNiuHelper.uploadImageNoLogin(path) { isSuccessful: Boolean, fileName: String?, msg: String? ->
            if (isSuccessful) {
                selectedAvatarName = fileName
            } else {
                ToastPresenter.showString(msg)
            }
        }
    }

    /**
     * The previews first show whatever name newInstance supplied. Tapping the small preview opens
     * the album instead of using a preset.
     */
    override fun initView() {
        super.initView()
        EventBusHelper.register(this)
        binding = CUsrDialogAvatarModifyBinding.bind(mRootView)
        binding.ivAvatarBig.loadUrl(selectedAvatarName)
        binding.ivAvatarSmall.loadUrl(selectedAvatarName)
        binding.ivAvatarSmall.setOnClickListener {
            openAlbum()
        }
        // Five columns, so the at most eight presets fill two rows: 5 + 3.
        binding.rvAvatar.layoutManager = GridLayoutManager(context, 5)
        binding.rvAvatar.adapter = avatarAdapter
        loadRegisterAvatars()
        // Tapping a preset overrides any earlier uploaded photo name, highlights that cell and
        // refreshes both previews.
        avatarAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, _: View, position: Int ->
            val item = adapter.getItem(position)
            if (item is AvatarOption) {
                val option = item
                selectedAvatarName = option.avatar.avatarName
                avatarAdapter.selectPosition(position)
                binding.ivAvatarBig.loadUrl(selectedAvatarName)
                binding.ivAvatarSmall.loadUrl(selectedAvatarName)
            }
        }
        binding.tvNext.setOnClickListener {
            // isEmpty treats null and "" alike. Next submits only after a preset tap, a successful
            // upload, or a non-empty name from newInstance.
            if (TextUtils.isEmpty(selectedAvatarName)) {
                ToastPresenter.showString("你还未选择专属自己的头像哦")
            } else {
                uploadAvatar()
            }
        }
        // Tapping the root layout closes the dialog without saving anything.
        binding.rlMainView.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Pairs with the register call in initView so EventBus stops delivering CropPhotoEvent once
     * the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 加载
     */
    private fun loadRegisterAvatars() {
        // The !! makes a missing IUserService throw a NullPointerException here.
        val userService = SoulRouter.instance().service<IUserService>(IUserService::class.java)!!
        userService.getRegisterAvatars(object : SimpleHttpCallback<RegisterAvatarList?>() {
            override fun onNext(response: RegisterAvatarList?) {
                if (response == null) {
                    return
                }
                // A sex of 0 picks maleAvatars; any other value, such as 1, picks femaleAvatars.
                val avatars = if (sex == 0) response.maleAvatars else response.femaleAvatars
                // A null response or an empty list leaves the grid as it was.
                if (CollectionUtils2.isEmpty(avatars)) {
                    return
                }

                val avatarBeans: MutableList<DefaultAvatar> = ArrayList()
                // Caps the grid at eight entries: a list of 12 keeps its first 8, and a list of 5
                // keeps all 5.
                if (avatars.size > 8) {
                    avatarBeans.addAll(avatars.subList(0, 8))
                } else {
                    avatarBeans.addAll(avatars)
                }
                val options = ArrayList<AvatarOption>()
                for (avatar in avatarBeans) {
                    options.add(AvatarOption(avatar))
                }

                // Each preset is wrapped in an AvatarOption, which is the type the click listener
                // checks for.
                avatarAdapter.setList(options)
                avatarAdapter.notifyDataSetChanged()
            }

            override fun onError(code: Int, err: String) {
                super.onError(code, err)
                ToastPresenter.showString(err)
            }
        })
    }

    private fun uploadAvatar() {
        val paramMap: MutableMap<String, Any> = LinkedHashMap()
        // Next has already rejected an empty name, so orEmpty only satisfies the non-null map
        // value type.
        paramMap["avatarName"] = selectedAvatarName.orEmpty()
        IxdeRiaUserRequests.updateUserInfo4(paramMap, object : IHttpCallback<UpdateResponse> {
            override fun onNext(response: UpdateResponse?) {
                ToastPresenter.showString(response?.showMessage)
                // Runs for any onNext call, including a null response. Only onError keeps the
                // dialog open.
                EventBusHelper.post(CameraMessage(203))
                dismiss()
            }

            override fun onError(code: Int, errMsg: String?) {
                ToastPresenter.showString(errMsg)
            }
        })
    }

    /**
     * Sets up the picker for a single photo with the crop options below. handleEvent receives the
     * cropped result through its CropPhotoEvent subscription.
     */
    private fun openAlbum(){
        val cropConfig = AlbumConfig()
        cropConfig.cropStyle = 1
        cropConfig.maxSelectNum = 1
        cropConfig.fullScreen = true
        cropConfig.showCamera = false
        cropConfig.showEmoji = false
        cropConfig.isPreviewAllPhoto = false
        cropConfig.showScrawl = false
        cropConfig.showTopConfirmButton = true
        cropConfig.selectionMode = 1
        cropConfig.albumMode = 3
        cropConfig.photoCropRatio = 2
        SoulRouter.instance().build("/album/mediaPicker")
            .withInt("key_photo_source", 16)
            .withObject("album_config", cropConfig)
            .navigate(2021, activity)
    }

    companion object{
        @JvmStatic
        fun newInstance(avatarName: String?, sex: Int): UserAvatarModifyDialog {
            val dialog = UserAvatarModifyDialog()
            dialog.selectedAvatarName = avatarName
            dialog.sex = sex
            return dialog
        }

    }
}

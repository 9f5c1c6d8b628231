/*
 * Shows a fixed-size dialog for an unlocked gift-wall background: it reads a parcelable model from
 * its arguments, fills in the labels and images, and wires up three buttons. The model is read
 * under the "giftWallModel" key, so the dialog has to be built with newInstance. For sharing, the
 * capture area is turned into a bitmap, compressed on an IO thread by BitmapProcessor, and handed
 * to a share dialog on the main thread. If the user picks operate type 9 there, the storage
 * permission is checked and saveImage writes a JPEG to DCIM through MediaStore. Each of the three
 * buttons ignores a click that comes within 500 ms of its previous click.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Environment
import androidx.fragment.app.FragmentActivity
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.square.BaseSeedsDialogFragment
import cn.syvefen.android.square.SeedsShareDialogFragment
import cn.syvefen.android.square.api.tag.bean.ShareInfo
import cn.syvefen.android.square.bean.ReasonEntry
import cn.syvefen.android.square.utils.SeedsDialogUtils
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.databinding.CVpDialogUnlockGiftWallBackgroundBinding
import cn.syvefen.cpnt_welnelor.alletor.data.UnlockGiftWallModel
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.storage.request.callback.Callback
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.permission.request.StoragePermission
import app.permission.result.PermissionResult
import app.storage.StorageManager2
import app.media.MediaResult
import transform.RoundedCornersTransform

/**
 * 解锁礼物背景弹窗
 */
class UnlockGiftBackgroundDialog() :
    BaseBindingDialogFragment<CVpDialogUnlockGiftWallBackgroundBinding>() {

    companion object {

        /**
         * Puts the model in the fragment's arguments under "giftWallModel", the same key initView
         * reads. Because the fragment keeps its arguments when it is recreated, the model comes
         * back after recreation too.
         */
        fun newInstance(giftWallModel: UnlockGiftWallModel): UnlockGiftBackgroundDialog {
            val bundle = Bundle()
            bundle.putParcelable("giftWallModel", giftWallModel)
            val fragment = UnlockGiftBackgroundDialog()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays null until initView runs, and also if the arguments hold no model. In that case
     * nothing is filled in, but the buttons are still wired.
     */
    private var model: UnlockGiftWallModel? = null

    /**
     * The click handlers read through this getter, so they see the model as it is at click time.
     */
    val giftWallModel: UnlockGiftWallModel?
        get() = model

    /**
     * Together with getDialogWidth, this fixes the dialog at 295 by 440 dp.
     */
    override fun getDialogHeight(): Int {
        return dp(440)
    }

    override fun getDialogTheme(): Int {
        return R.style.SoulHouseDialogTheme
    }

    override fun getDialogWidth(): Int {
        return dp(295)
    }

    @SuppressLint("AutoDispose", "CheckResult")
    override fun initView() {
        model = arguments?.getParcelable("giftWallModel")
        model?.let {
            //get count
            val count = it.awardInfo?.count ?: "0"

            if (count.isNotEmpty() && count != "0") {
                //可见
                binding.tvUnlockLimit.ensureVisible()

                val countStr = requireContext().getString(R.string.c_vp_unlock_gift_limit)

                val countRet = String.format(countStr, count)

                binding.tvUnlockLimit.setText(countRet)
            } else {
                //不可见
                binding.tvUnlockLimit.ensureGone()
            }

            binding.avatar.let { avatar ->
                //avatar
                HeadHelper.loadAvatarWithFlag(
                    avatar,
                    it.awardInfo?.userId,
                    it.awardInfo?.avatarUrl
                )
            }

            binding.tvName.setText(it.awardInfo?.name)
            //ID
            binding.tvUserId.setText(it.awardInfo?.userId)
            //礼物信息
            binding.tvSubtitle.setText(it.awardInfo?.subtitle)

            //背景图
            Glide.with(binding.backgroundContainer).load(it.backgroundUrl).into(object : CustomTarget<Drawable>() {

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    binding.backgroundContainer.background = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }

            })

            //礼物图标
            Glide.with(binding.ivGiftIcon)
                .load(it.awardInfo?.giftIconUrl)
                .transform(RoundedCornersTransform(12))
                .into(binding.ivGiftIcon)

            //礼物
            Glide.with(binding.ivImage)
                .load(it.awardInfo?.imageUrl)
                .into(binding.ivImage)
        }

        //跳转去解锁按钮
        val jumpButton = binding.jumpButton
        // lastClickTime is updated on every click, including ignored ones. So with clicks at 1000,
        // 1300 and 1700 ms, only the first runs: 1300 is 300 ms after 1000, and 1700 is 400 ms
        // after 1300.
        jumpButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // 500ms 内的重复点击不处理
            if (currentTimeMillis - jumpButton.lastClickTime >= 500L) {
                // Nothing happens when the model or its jumpUrl is null.
                giftWallModel?.jumpUrl?.let {
                    ChatRoomRouter.openRouteUrl(it)
                }
            }
            jumpButton.lastClickTime = currentTimeMillis
        }

        //分享取出
        val shareButton = binding.shareButton
        shareButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - shareButton.lastClickTime >= 500L) {
                // Observable.just takes a value that already exists, so the view is captured on
                // the main thread at click time, and only the map step runs on IO. If the capture
                // returns null, the listener returns at once and lastClickTime is not updated.
                Observable.just(CommonUtil.captureViewBitmap(binding.captureArea) ?: return@setOnClickListener)
                    .map(BitmapProcessor)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ bitmap ->
                        (context as? FragmentActivity)?.supportFragmentManager?.let { manager ->
                            (SeedsDialogUtils.createShareDialog(
                                null,
                                BaseSeedsDialogFragment.createOperatesOptionalCopyLink(false, 9),
                                null
                            ) as? SeedsShareDialogFragment)?.apply {
                                // The share dialog cannot be closed by back or by tapping outside.
                                // It is closed by the dismiss in onSubmit, which runs for every
                                // operate before the type check.
                                setCancelable2(false)
                                setCanceledOnTouchOutside2(false)
                                setShareBitmap(bitmap)
                                setShareInfo(ShareInfo().apply {
                                    type = "IMAGE_LOCAL"
                                    shareTitle = "我解锁了${giftWallModel?.awardInfo?.userId}限定礼物墙背景"
                                    shareContent = "快来群聊派对看看吧"
                                    shareUrl = giftWallModel?.shareUrl
                                })
                                setSubmitListener(object : BaseSeedsDialogFragment.onSubmitListener {
                                    override fun onSubmit(
                                        operate: BaseSeedsDialogFragment.Operate?,
                                        entry: ReasonEntry?
                                    ) {
                                        dismiss()

                                        //导出
                                        if (operate?.type == 9) {
                                            // Uses the outer dialog's context. If that dialog is
                                            // already detached, nothing is saved.
                                            this@UnlockGiftBackgroundDialog.context?.let {
                                                if (!Permissions.areAllGranted(
                                                        it,
                                                        StoragePermission.PERMISSIONS
                                                    )
                                                ) {
                                                    // The toast appears before the permission request.
                                                    // The image is saved only if the result reports the
                                                    // permission as granted.
                                                    ToastPresenter.showString("需在系统设置开启存储权限才可以保存图片哦～")
                                                    Permissions.requestPermissionsForContext(
                                                        it,
                                                        object : StoragePermission() {
                                                            @SuppressLint("AutoDispose")
                                                            override fun onGranted(permResult: PermissionResult) {
                                                                if (permResult.isGranted()) saveImage(
                                                                    it,
                                                                    bitmap
                                                                )
                                                            }
                                                        })
                                                } else {
                                                    saveImage(
                                                        it, bitmap
                                                    )
                                                }
                                            }
                                        }
                                    }
                                })
                            }?.show(manager, "SeedsShareDialogFragment")
                        }
                    }, { })
            }
            shareButton.lastClickTime = currentTimeMillis
        }

        //取消
        val closeButton = binding.closeButton
        closeButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - closeButton.lastClickTime >= 500L) {
                dismissAllowingStateLoss()
            }
            closeButton.lastClickTime = currentTimeMillis
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 保存到本地
     */
    @SuppressLint("CheckResult")
    private fun saveImage(context: Context, bitmap: Bitmap?) {
        // Returns early when this fragment has no context or when the bitmap is null.
        if (this.context == null || bitmap == null) return

        // Files go under DCIM/example_app, named after the current time in milliseconds, so saves
        // made in different milliseconds get different names.
        val folder = Environment.DIRECTORY_DCIM + "/example_app"

        StorageManager2.createRequestBuilder(context)
            .createBitmapRequest(bitmap)
            .setOutputPaths(folder, "/example_app")
            .withOutputFileName(System.currentTimeMillis().toString() + ".jpg")
            .useMediaStore()
            .scanFile()
            .execute(object : Callback {
                override fun onSuccess(context: Context, result: MediaResult) {
                    ToastPresenter.showString("保存成功")
                }

                // A failed save shows no message. Only success is reported with a toast.
                override fun onFailed(context: Context, result: MediaResult) {

                }

            })
    }

    /**
     * bitmap压缩
     */
    private object BitmapProcessor : Function<Bitmap, Bitmap?> {
        /**
         * This stateless singleton is the mapper for the share chain and runs on the IO thread. If
         * compressBitmap returns null, RxJava 2 rejects the null value. The chain then ends in the
         * empty error handler and no share dialog appears.
         */
        @Throws(Exception::class)
        override fun apply(it: Bitmap): Bitmap? {
            val bitmapOut = CommonUtil.compressBitmap(it)
            return bitmapOut
        }
    }

}

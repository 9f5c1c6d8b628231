/*
 * Plays a dream-bubble gift effect in a Lottie view when a dream-bubble message carrying gift info
 * arrives. On the UI thread the view is made visible, and two avatar images are loaded in parallel
 * through Glide and zipped into one list on the main thread. An image-asset delegate then supplies
 * slots image_0 and image_1 from that list and reads every other asset from the bundled
 * dream_bubble assets, after which playback starts. An end listener hides the view once the
 * animation finishes.
 */
package cn.syvefen.cpnt_welnelor.alletor.anim

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.LottieBitmapBean
import cn.syvefen.cpnt_welnelor.alletor.common.AlleTorBlock
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.cynevel.insight.log.core.SLogHolder
import cdn.url.CdnImageUrls
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.syvefen.ringgift.bean.GiftShowInfo
import io.reactivex.Observable
import java.io.File
import java.io.InputStream
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import transform.RoundedCornerTransform

class DreamBubbleBlock(val blockContainer: Container) : AlleTorBlock(blockContainer) {

    /**
     * This block handles only the dream-bubble show message and declines every other type.
     */
    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return when(msgType) {
            BlockMessage.MSG_DREAM_BUBBLE_ANIM_SHOW -> true
            else -> false
        }
    }

    override fun initView(rootView: ViewGroup) {
        super.initView(rootView)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The first decode only reads the image bounds and returns no bitmap, so inJustDecodeBounds is
     * turned off again before the real RGB_565 decode. Any Throwable, including OutOfMemoryError,
     * is logged and yields null.
     */
    fun getAvatarDefaultBitmap(): Bitmap? {
        // 读取图片尺寸
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
            BitmapFactory.decodeResource(context.resources, R.drawable.avatar, this)
            // 设置RGB_565
            inPreferredConfig = Bitmap.Config.RGB_565
        }
        options.inJustDecodeBounds = false
        var levelImgBitmap: Bitmap?
        try {
            levelImgBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.avatar, options)
        } catch (e: Throwable) {
            SLogHolder.logger.e("ChatRoomLog", "chat room default bg decode OOM")
            levelImgBitmap = null
        }
        return levelImgBitmap
    }

    /**
     * Wraps one Glide load in an Observable. A ready bitmap is emitted after a center crop and a
     * rounded-corner transform. A failed or cleared load emits the default avatar instead, which
     * may itself be null.
     */
    private fun loadAvatarBitmap(url: String): Observable<LottieBitmapBean> {
        return Observable.create(
            { emitter ->
                Glide.with(context).asBitmap()
                    .transform(MultiTransformation(CenterCrop(), RoundedCornerTransform(context, 2, -1)))
                    .load(url)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            emitter.onNext(LottieBitmapBean(resource))
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            emitter.onNext(LottieBitmapBean(getAvatarDefaultBitmap()))
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            emitter.onNext(LottieBitmapBean(getAvatarDefaultBitmap()))
                        }
                    })
            }
        )
    }



    @SuppressLint("CheckResult")
    private fun getCoupleAvatarBitmaps(receiverAvatar: String, senderAvatar: String): Observable<ArrayList<Bitmap>> {
        val avatarList = ArrayList<Observable<LottieBitmapBean>>()

        val receiverImageUrl = CdnImageUrls.getImgUrlByWidth(
            CDNSwitchUtils.getImgDomainHttp() + "heads/" + receiverAvatar + ".png", "png", 150)
        avatarList.add(loadAvatarBitmap(receiverImageUrl))

        val senderImageUrl = CdnImageUrls.getImgUrlByWidth(
            CDNSwitchUtils.getImgDomainHttp() + "heads/" + senderAvatar + ".png", "png", 150)
        avatarList.add(loadAvatarBitmap(senderImageUrl))

        // zipIterable waits for one item from each source. Null or recycled bitmaps are skipped,
        // so the list can hold fewer than two entries. For example, if the first load fails and
        // the default bitmap is also null, the second avatar ends up at index 0. Loading is
        // subscribed on io and results are delivered on the main thread, where the Lottie view is
        // updated.
        return Observable.zipIterable(
            avatarList, { objs ->
                val bitmaps = ArrayList<Bitmap>()
                objs?.forEach { obj ->
                    if (obj is LottieBitmapBean) {
                        val bitmap = obj.bitmap
                        if (bitmap != null && !bitmap.isRecycled) {
                            bitmaps.add(bitmap)
                        }
                    }
                }
                return@zipIterable bitmaps
            }, true, Observable.bufferSize()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    @SuppressLint("CheckResult")
    private fun playGiftAnimation(showInfo: GiftShowInfo) {
        // If the layout has no lottieGiftStart view, the message is dropped without playing
        // anything.
        val lottieEffectView = rootView.findViewById<LottieAnimationView>(R.id.lottieGiftStart)
        if (lottieEffectView != null) {
            lottieEffectView.ensureVisible()

            val receiverAvatar = showInfo.sendInfo.avatarName ?: ""
            val senderAvatar = showInfo.sendInfo.receiverAvatarName ?: ""
            val imgList = getCoupleAvatarBitmaps(receiverAvatar, senderAvatar)
            // Clears any bitmap held for the two avatar slots before the delegate below supplies
            // the fresh ones.
            imgList.subscribe { bitmaps ->
                lottieEffectView.updateBitmap("image_0", null)
                lottieEffectView.updateBitmap("image_1", null)
                // Asset ids map as follows: image_0 gets list index 0 and image_1 gets index 1, or
                // null when the list is too short. Any other id is read from assets.
                lottieEffectView.setImageAssetDelegate {
                    var bitmap: Bitmap? = null
                    if (it?.id == "image_0"){
                        if (bitmaps.size > 0){
                            bitmap = bitmaps[0]
                        }
                    }else if (it?.id == "image_1"){
                        if (bitmaps.size > 1){
                            bitmap = bitmaps[1]
                        }
                    }else{
                        bitmap = getBitmapFromAssets(it?.id)
                    }
                    bitmap
                }
                lottieEffectView.playAnimation()
            }

            // Hides the view when playback ends. It is registered as soon as the view is found,
            // before the avatar images arrive.
            lottieEffectView.addAnimatorListener(AnimationEndListener(lottieEffectView))
        }
    }


    /**
     * Decodes assets/dream_bubble/<name>.webp; for example, id "image_2" opens
     * "dream_bubble/image_2.webp". A null or empty name, or any exception while opening or
     * decoding, returns null. The stream is always closed, and errors from closing are ignored.
     */
    private fun getBitmapFromAssets(imageName: String?): Bitmap?{
        if (!imageName.isNullOrEmpty()){

            var `is`: InputStream? = null
            try {
                `is` = context.assets.open("dream_bubble"+ File.separator+imageName+".webp")
                return BitmapFactory.decodeStream(`is`)
            } catch ( t: Exception) {
                SLogHolder.logger.e("DreamBubbleBlock", "getBitmapFromAssets exception =" + t.message)
            } finally {
                try {
                    `is`?.close()
                } catch (e: java.lang.Exception) {

                }
            }
        }

        return null
    }

    /**
     * The value must be a GiftShowInfo or null. A null value does nothing, and playback always
     * runs on the UI thread.
     */
    override fun onReceiveMessage(msgType: BlockMessage, value: Any?) {
        when(msgType) {
            BlockMessage.MSG_DREAM_BUBBLE_ANIM_SHOW -> {
                val showInfo = (value as GiftShowInfo?)
                runOnUIThread {
                    showInfo?.let {
                        this.playGiftAnimation(it)
                    }
                }
            }
            else -> {}
        }
    }

}

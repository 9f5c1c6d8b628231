/*
 * Renders a shareable card for one or more collected exhibits and offers it through a share panel.
 * onCreate reads shareType and an NftShareMo from the intent. It then picks the single or
 * multi-exhibit layout, fills the title texts and asynchronously fetches a short link, which is
 * turned into a QR code on the card. The card view is captured as the share bitmap. Posting to the
 * square uploads that image and opens the post screen with tags and optional jump parameters taken
 * from the exhibit list, while saving and square posting each log a share_success event with a
 * different channel value.
 */
package cn.syvefen.android.nft.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.melvono.lib.ring_interface.chat.ICodeCreator
import cn.quarolor.android.nawa.model.NftShareMo
import cn.syvefen.android.camera.cpnt.R
import cn.syvefen.android.camera.cpnt.databinding.CtNftExhibitShareActivityBinding
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.middle.deeplink.ShortLinkMo
import cn.syvefen.android.square.post.bean.UnifyJumpBizParam
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import com.syvefen.android.share.BaseTemplateShareActivity
import com.walid.rxretrofit.interfaces.IHttpResult
import app.profile.UserSession
import deeplink.ShortLinkService
import io.reactivex.observers.DisposableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import imaging.BitmapUtils2
import density.DensityUtils

/**
 * Share screen built on BaseTemplateShareActivity; the parent supplies the share panel,
 * compositeDisposable, uploadShareImage and the save flow that this class extends.
 */
@StatusBar(dark = false, show = false)
class ExhibitShareActivity : BaseTemplateShareActivity() {

    companion object

    /**
     * 父查看传递的shareType
     * 0 分享单个藏品
     * 1 没有数字藏品的大厅分享以及第一个藏品展示的大厅分享
     * 2 多个藏品
     */
    private var shareType = 0
    
    /**
     * True when the shared hall's targetUserIdEcpt equals UserSession.getCurrentUserIdEcpt(); only
     * then can a square post carry the unify-jump parameters.
     */
    private var isSelfTarget = false
    
    /**
     * Null when the extra is missing or not an NftShareMo; every reader then falls back to empty
     * text, an empty or null exhibit slot, or a hidden QR code.
     */
    private var shareData: NftShareMo? = null
    
    private lateinit var binding: CtNftExhibitShareActivityBinding
    
    // shareType对应的布局类型
    private val layoutTypes = arrayListOf(
        0, 1, 2
    )
    
    /**
     * Lazy because binding is only assigned in onCreate; the first two slots are the large cards
     * and the last three the small ones, and setupLayout relies on that order.
     */
    private val exhibitionViews by lazy {
        arrayListOf(
            binding.multiBigOne, binding.multiBigTwo, 
            binding.multiSmallOne, binding.multiSmallTwo, binding.multiSmallThree
        )
    }

    override fun getLayoutId(): Int = R.layout.ct_nft_exhibit_share_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before setupLayout and bindTitleTexts, which both read shareType and shareData.
        parseIntent()
        // Binds to the existing flContent view instead of inflating a new one.
        binding = CtNftExhibitShareActivityBinding.bind(findViewById(R.id.flContent))
        setupLayout()
        bindTitleTexts()
        loadQrCode()
    }

    private fun parseIntent() {
        shareType = intent?.getIntExtra("shareType", 0) ?: 0
        shareData = intent?.getSerializableExtra("shareData") as? NftShareMo
        isSelfTarget = shareData?.targetUserIdEcpt == UserSession.getCurrentUserIdEcpt()
    }
    
    /**
     * Type 0 shows one large card with the first exhibit, or an empty card when the list is empty;
     * types 1 and 2 share the multi layout and its tighter margins.
     */
    private fun setupLayout() {
        when (layoutTypes[shareType]) {
            0 -> {
                // 设置不同布局下二维码和文案的间距
                updateTitleMargins(true)
                updateQrMargins(true)
                
                binding.shareBackground.loadUrl("https://img.vela.example/app-source-prod/app-1/19/exhibition_single_sha_bg.png")
                binding.singleExhibition.ensureVisible()
                binding.multiShareContainer.ensureGone()
                if (shareData?.exhibitList?.size ?: 0 > 0) {
                    shareData?.exhibitList?.let { binding.singleExhibition.setData(it[0],type = 0) }
                } else {
                    binding.singleExhibition.setData(null, type = 0)
                }
            }
            1, 2 -> {
                // 设置不同布局下二维码和文案的间距
                updateTitleMargins(false)
                updateQrMargins(false)
                
                binding.shareBackground.loadUrl("https://img.vela.example/app-source-prod/app-1/19/exhibition_more_share_bg_1.png")
                binding.singleExhibition.ensureGone()
                binding.multiShareContainer.ensureVisible()
                // Slots beyond the list get null. With three exhibits, indexes 0 and 1 get
                // exhibits with type 1, index 2 gets one with type 2, and indexes 3 and 4 get null
                // with type 2.
                exhibitionViews.forEachIndexed { index, item ->
                    val data = if (index < shareData?.exhibitList?.size ?: 0) {
                        shareData?.exhibitList?.get(index)
                    } else null
                    item.setData(data, type = if (index < 2) 1 else 2)
                }
            }
        }
    }
    
    /**
     * Colors the first occurrence of totalNum inside subTitle. For subtitle "Owns 12 items" and
     * totalNum 12, indexOf gives 5 and endIndex 7, so "12" is colored; if the number is absent,
     * indexOf returns -1 and no span is set.
     */
    private fun bindTitleTexts() {
        binding.exhibitTitle.text = shareData?.title ?: ""
        val subTitleStr = shareData?.subTitle ?: ""
        val totalNumStr = shareData?.totalNum?.toString() ?: "-1"
        val spannableStringBuilder = SpannableStringBuilder(subTitleStr)
        val startIndex = subTitleStr.indexOf(totalNumStr)
        val endIndex = startIndex + totalNumStr.length
        if (startIndex >= 0) {
            // SPAN_INCLUSIVE_EXCLUSIVE lets the color spread to text inserted at the start of the
            // range but not at its end.
            spannableStringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#3C4385")), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        binding.exhibitDesc.text = spannableStringBuilder
    }

    @SuppressLint("AutoDispose")
    private fun loadQrCode() {
        val targetId = shareData?.targetUserIdEcpt
        if (targetId.isNullOrEmpty().not()) {
            val qrContent = "wanotherworld://ul.vela.example/exhibition/hall?targetUserIdEcpt=${targetId}"
            // Any exception thrown by createQrBitmap inside map reaches onError, which hides the
            // image, so the card is then shared without a QR code.
            val subscription = ShortLinkService.fetchShortLink(qrContent, "SHARE_QR_CODE").toObservable()
                .map { stringIHttpResult ->
                    createQrBitmap(stringIHttpResult)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<Bitmap>() {
                    override fun onNext(t: Bitmap) {
                        binding.qrCodeImage.setImageBitmap(t)
                        binding.qrCodeImage.visibility = View.VISIBLE
                    }

                    override fun onError(e: Throwable) {
                        binding.qrCodeImage.visibility = View.GONE
                    }

                    override fun onComplete() {
                    }

                })
            // Held by the parent's composite container together with the other subscriptions of
            // this screen.
            compositeDisposable().add(subscription)
        } else {
            binding.qrCodeImage.visibility = View.GONE
        }
    }

    /**
     * Returns a 48dp square QR code of the short URL. It throws when the response has no data,
     * when the ICodeCreator service is not found, or when the creator returns null, and each of
     * these cases ends in the observer's onError.
     */
    private fun createQrBitmap(it: IHttpResult<ShortLinkMo>): Bitmap {
        val bitmap = it.data
            ?.let { mo ->
                val creator = SoulRouter.instance().service(ICodeCreator::class.java)
                val size = DensityUtils.dpToPx(48F)
                creator?.createQRCodeNoWhite(mo.shortUrl, size, size)
            }
        return bitmap ?: throw IllegalStateException("二维码生成失败")
    }

    /**
     * Rebuilds the channel row in this page's order: save first, then the square channel made
     * visible, then the remaining channels, ending with link.
     */
    override fun bindEvent() {
        super.bindEvent()
        // 按本页顺序重新排列分享渠道
        shareBinding().sharePanel.channelContainer.removeAllViews()
        shareBinding().sharePanel.channelContainer.addView(shareBinding().sharePanel.saveChannel)
        shareBinding().sharePanel.squareChannel.ensureVisible()
        shareBinding().sharePanel.channelContainer.addView(shareBinding().sharePanel.squareChannel)
        shareBinding().sharePanel.channelContainer.addView(shareBinding().sharePanel.wechatChannel)
        shareBinding().sharePanel.channelContainer.addView(shareBinding().sharePanel.momentsChannel)
        shareBinding().sharePanel.channelContainer.addView(shareBinding().sharePanel.qqChannel)
        shareBinding().sharePanel.channelContainer.addView(shareBinding().sharePanel.qzoneChannel)
        shareBinding().sharePanel.channelContainer.addView(shareBinding().sharePanel.weiboChannel)
        shareBinding().sharePanel.channelContainer.addView(shareBinding().sharePanel.linkChannel)
    }

    @SuppressLint("AutoDispose")
    override fun shareToSquare() {
        super.shareToSquare()
        val subscription = uploadShareImage()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<String>() {

                override fun onNext(t: String) {
                    var shareImgUrl = t
                    val tagsList: HashSet<String> = HashSet()
                    var text = ""
                    // Type 0 appends the first exhibit's propertyUrl to the uploaded URL,
                    // separated by "|", and adds one tag chosen by its propertyType. Other types
                    // add tags across all exhibits but keep only the uploaded URL. In both
                    // branches text is the first exhibit's propertyName, or empty.
                    when (shareType) {
                        //0：单个数字藏品
                        0 ->{
                            text = shareData?.exhibitList?.takeIf { it.isNotEmpty() }
                                ?.get(0)?.propertyName ?: ""
                            val firstUrl = shareData?.exhibitList?.getOrNull(0)
                            firstUrl?.let{
                                shareImgUrl = "$shareImgUrl|${it.propertyUrl}"
                                if(it.propertyType == 0){
                                    tagsList.add("超级限定")
                                }else{
                                    tagsList.add("Vela数字藏品")
                                }
                            }
                        }
                        else -> {//其他：展示多个数字藏品
                            //收集所有藏品的类型标签
                            shareData?.exhibitList?.forEach {
                                // The HashSet keeps at most two tags here, one for propertyType 0
                                // and one for every other value, however long the list is.
                                if(it.propertyType == 0){
                                    tagsList.add("超级限定")
                                }else{
                                    tagsList.add("Vela数字藏品")
                                }
                            }
                            text = shareData?.exhibitList.takeIf { it?.isNotEmpty() == true }
                                ?.get(0)?.propertyName ?: ""
                        }
                    }
                    val pb = SoulRouter.instance().build("/post/postMoment")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .withString("path", shareImgUrl)
                        .withStringArrayList("tags", ArrayList(tagsList))
                        .withBoolean("finishPage", true)
                    // Jump parameters are attached only for the user's own hall and only when the
                    // first exhibit has a name; that name is serialized through UnifyJumpBizParam.
                    if (isSelfTarget && text.isNullOrEmpty().not()) {
                        pb.withInt("unifyJumpType", 1)
                        pb.withString("unifyJumpBizParam", GsonTool.entityToJson(UnifyJumpBizParam(text)))
                    }
                    pb.navigate(this@ExhibitShareActivity)
                }

                override fun onError(e: Throwable) {
                    ToastPresenter.showString("分享失败，请稍候重试")
                }

                override fun onComplete() {
                }

            })
        compositeDisposable().add(subscription)
        // Logged as soon as the upload is started, before onNext or onError, so the event is
        // recorded even when posting fails.
        val map : HashMap<String,Any> = HashMap<String,Any>()
        map.put("sharechannel","1")
        RingAnalyticsV2.getInstance().onEvent("clk","share_success",map)
    }
    /**
     * Captures shareContainer as drawn at call time, so a QR code that is still loading is absent
     * from the image.
     */
    override fun getShareBitmap(): Bitmap? {
        val bitmap = BitmapUtils2.captureView(binding.shareContainer)
        return bitmap
    }

    override fun hasSwipe(): Boolean {
        return false
    }
    
    override fun isImmersive(): Boolean {
        return true
    }

    /**
     * Logs channel "2" after the parent save flow, mirroring channel "1" for square posting.
     */
    override fun saveImage() {
        super.saveImage()
        val map : HashMap<String,Any> = HashMap<String,Any>()
        map.put("sharechannel","2")
        RingAnalyticsV2.getInstance().onEvent("clk","share_success",map)
    }

    /**
     * 根据布局类型动态更新标题间距
     */
    private fun updateTitleMargins(isSingleLayout: Boolean) {
        // The params are assigned back to the view so that it lays itself out again with the new
        // margin.
        val params = binding.exhibitTitle.layoutParams as ConstraintLayout.LayoutParams
        val topMargin = if (isSingleLayout) dp(40) else dp(30)
        params.topMargin = topMargin
        binding.exhibitTitle.layoutParams = params
    }
    
    /**
     * 根据布局类型动态更新二维码左边距和下边距
     */
    private fun updateQrMargins(isSingleLayout: Boolean) {
        val params = binding.qrCodeImage.layoutParams as ConstraintLayout.LayoutParams
        val startMargin = if (isSingleLayout) dp(25) else dp(23)
        val bottomMargin = if (isSingleLayout) dp(40) else dp(24)
        params.marginStart = startMargin
        params.bottomMargin = bottomMargin
        binding.qrCodeImage.layoutParams = params
    }
}

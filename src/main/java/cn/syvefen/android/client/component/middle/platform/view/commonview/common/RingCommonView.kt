/*
 * A card view that turns a JSON string into a RingCommonViewModel and fills in its flag, image,
 * title, content, up to three small avatars, status text and action button. bindData is the entry
 * point. renderModel then sets the text and visibility of each part. It hands each avatar slot to
 * bindAvatar and the skin-colored backgrounds to setFlagDrawable and setActionDrawable, which keep
 * their drawables across binds. Clicks on the card or the button route to jumpUrl unless source is
 * "publish". A shared callback shows a toast when routing fails.
 */
package cn.syvefen.android.client.component.middle.platform.view.commonview.common

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.lib.utils.ext.setVisibleOrGone
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.client.component.middle.platform.utils.GradientUtils
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonView
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.square.utils.PostUtils
import cn.syvefen.lib.utils.ext.isNotNullOrEmpty
import cn.cynevel.android.component.SoulRouter
import com.syvefen.android.client.component.middle.platform.R
import com.syvefen.android.client.component.middle.platform.databinding.CMidLayoutCommonViewBinding
import cn.cynevel.android.component.RouteRequest
import app.util2.ToastUtils

class RingCommonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs), CommonView {

    /**
     * Passing true for attach makes the inflated layout a child of this view during construction.
     */
    private val binding = CMidLayoutCommonViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The cached backgrounds and the colors they were built with live on the view, so rebinding
     * with the same skin color reuses the same drawable objects.
     */
    private var flagDrawable: Drawable? = null
    private var actionDrawable: Drawable? = null
    private var flagColor: Int? = null
    private var actionColor: Int? = null
    /**
     * One callback instance serves both click listeners on every bind.
     */
    private val navigateCallback = VersionLowCallback()

    /**
     * Set by the host; while it equals "publish", both click listeners do nothing.
     */
    var source:String? = null

    init {
        // The 12dp radius is converted with the system display metrics, not this context's
        // resources.
        binding.layoutRoot.background = GradientUtils.createUniformRoundedDrawable(
            context.resources.getColor(R.color.color_s_14),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics)
        )
    }

    /**
     * Looks the color up by name at runtime, so skinColorNo "05" resolves color_s_05.
     * getIdentifier returns 0 when no such resource exists, and that 0, or an empty number, falls
     * back to color_s_01.
     */
    private fun resolveSkinColor(model: RingCommonViewModel): Int {
        var colorRes = 0
        if (model.skinColorNo.isNotEmpty()) {
            val colorName = "color_s_${model.skinColorNo}"
            colorRes = resources.getIdentifier(colorName, "color", context.packageName)
        }
        if (colorRes == 0) {
            colorRes = R.color.color_s_01
        }
        return resources.getColor(colorRes)
    }

    private fun renderModel(model: RingCommonViewModel) {
        binding.tvFlag.setVisibleOrGone(model.flagText?.isNotEmpty() == true)
        binding.tvFlag.text = model.flagText
        setFlagDrawable(model)

        // Only photoStyle "1" gets circle type 1. Any other value, including null or empty, gets
        // type 2 with radius 8.
        if(model.photoStyle == "1"){
            binding.ivImage.setCircleType(1)
        }else{
            binding.ivImage.setCircleType(2)
            binding.ivImage.setRadiusAndRoundType(8, 0)
        }
        binding.ivImage.loadUrl(model.imageUrl)

        binding.tvTitle.text = model.title
        binding.tvContent.setVisibleOrGone(model.content?.isNotEmpty() == true)
        binding.tvContent.text = model.content

        // The avatar row appears for system photos or a non-empty users list. The extra-info row
        // also appears when there is status text.
        val showSmallHead = model.useSysPhoto == 1 || model.users.isNotNullOrEmpty()
        binding.layoutSmallAvatar.setVisibleOrGone(showSmallHead)
        // The random avatars are stored on the model, so rebinding the same model object shows the
        // same three heads.
        if (model.useSysPhoto == 1 && (model.localRandomAvatar == null || model.localRandomAvatar.isNullOrEmpty())) {
            model.localRandomAvatar = PostUtils.getRandomHeadUrls(3)
        }
        // Each of the three slots is filled on its own, so a list shorter than three hides the
        // slots it lacks.
        bindAvatar(model, 0, binding.vAvatarFirst)
        bindAvatar(model, 1, binding.vAvatarSecond)
        bindAvatar(model, 2, binding.vAvatarThird)

        binding.tvDesc.setVisibleOrGone(model.statusText?.isNotEmpty() == true)
        binding.tvDesc.text = model.statusText
        binding.layoutExtraInfo.setVisibleOrGone(showSmallHead || model.statusText.isNotEmpty())

        binding.tvAction.setVisibleOrGone(model.buttonText?.isNotEmpty() == true)
        binding.tvAction.text = model.buttonText
        setActionDrawable(model)

        // Both listeners are replaced on every bind and capture the jumpUrl of the latest model.
        binding.layoutRoot.setOnClickListener {
            if ("publish" != source) {
                SoulRouter.instance().build(model.jumpUrl).navigateWithCallback(null, navigateCallback)
            }
        }
        binding.tvAction.setOnClickListener {
            if ("publish" != source) {
                SoulRouter.instance().build(model.jumpUrl).navigateWithCallback(null, navigateCallback)
            }
        }
    }

    /**
     * Takes the URL from localRandomAvatar when useSysPhoto is 1, otherwise from users. A null
     * list or a missing index gives an empty string, which hides the slot.
     */
    private fun bindAvatar(
        model: RingCommonViewModel,
        index: Int,
        target: MateImageView,
    ) {
        val url = if (model.useSysPhoto == 1) {
            model.localRandomAvatar?.getOrNull(index).orEmpty()
        } else {
            model.users?.getOrNull(index).orEmpty()
        }

        if (url.isNotEmpty()) {
            target.setVisibleOrGone(true)
            target.loadUrl(url)
        } else {
            target.setVisibleOrGone(false)
        }
    }

    private fun setActionDrawable(model: RingCommonViewModel) {
        // The drawable is reused while the skin color stays the same, and rebuilt when a later
        // model resolves to a different color.
        val color = resolveSkinColor(model)
        if (actionDrawable == null || actionColor != color) {
            actionColor = color
            actionDrawable = GradientUtils.createUniformRoundedDrawable(
                color,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics)
            )
        }
        binding.tvAction.background = actionDrawable
    }

    private fun setFlagDrawable(model: RingCommonViewModel) {
        // Reused like the action drawable until the skin color changes.
        val color = resolveSkinColor(model)
        if (flagDrawable == null || flagColor != color) {
            flagColor = color
            // Only the second and fourth radius arguments get 8dp; the other two are 0.
            flagDrawable = GradientUtils.createRoundedDrawable(
                color,
                0f,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics),
                0f,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics),
            )
        }
        binding.tvFlag.background = flagDrawable
    }

    /**
     * A null JSON string or a failed parse returns early and leaves the previous content showing.
     */
    override fun bindData(json: String?) {
        json ?: return
        val model = GsonTool.jsonToEntity(json, RingCommonViewModel::class.java) ?: return
        renderModel(model)
    }

    /**
     * onFound does nothing, while a missing route and a routing error show the same toast.
     */
    private class VersionLowCallback : SoulRouter.NavigateCallback {
        override fun onFound(request: RouteRequest?) = Unit

        override fun onLost(name: String?) {
            ToastUtils.showFormattedText("您的版本过低，升级查看完整帖子")
        }

        override fun onError(request: RouteRequest?, exception: java.lang.Exception?) {
            ToastUtils.showFormattedText("您的版本过低，升级查看完整帖子")
        }
    }
}

/*
 * Builds one row from a MpMediaMsgTuiRenDTO, entirely in the constructor. It inflates a row
 * layout, adds a 60 dp RingAvatarView and shows or hides a highlight capsule and a status capsule.
 * The capsules' measured widths decide whether the name must shrink. It then appends one LabelView
 * per label and one image cell per pushed post image, each followed by a spacer view. A click
 * opens the user home route with userIdEcpt and records a track event with the row position.
 */
package cn.syvefen.android.component.chat.view

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.MpMediaMsgTuiRenDTO
import cn.syvefen.android.component.tracks.ChatTracks
import cn.syvefen.android.utils.AvatarLoader
import cn.syvefen.android.utils.HeadHelper
import cn.cynevel.android.component.SoulRouter
import com.bumptech.glide.Glide
import transform.RoundedCornersTransform
import app.util2.DisplayUtils

class PushPeopleItemView @JvmOverloads constructor(
    tuiRenDto: MpMediaMsgTuiRenDTO? = null,
    context: Context?,
    position: Int = 0,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context!!, attrs, defStyle) {

    /**
     * Read again at click time, so reassigning it changes the click target, while the row's
     * content still comes from the constructor argument.
     */
    var tuiRenDTO: MpMediaMsgTuiRenDTO? = null
    /**
     * 54 dp scaled by 1.2. At density 3 this is 162 × 1.2 = 194.4, truncated to 194 px, and it is
     * the size given to AvatarLoader for the gift.
     */
    private val giftSize: Int = (DisplayUtils.dpToPx(54f) * 1.20f).toInt()
    /**
     * Uses the TextView's own paint, so font and size match; the bounds give the ink width of the
     * text.
     */
    private fun measureTextWidth(textView: TextView, text: String): Int {
        val paint = textView.paint
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        return bounds.width()
    }

    init {
        this.tuiRenDTO = tuiRenDto
        LayoutInflater.from(context)
            .inflate(R.layout.c_ct_layout_row_soul_mp_tuiren_item_list, this, true)
        val imageView = RingAvatarView(context)
        val targetWidth = DisplayUtils.dpToPx(60f).toInt()
        val layoutParamsImageView = LinearLayout.LayoutParams(0, 0).apply {
            width = targetWidth
            height = targetWidth
        }
        imageView.apply {
            layoutParams = layoutParamsImageView
            scaleType = ImageView.ScaleType.FIT_XY
            setLayoutParams(layoutParamsImageView)
        }

        // The avatar view gets three loads in turn: Glide directly, then HeadHelper, then
        // AvatarLoader with the gift URL and giftSize.
        Glide.with(context!!).load(tuiRenDto?.avatarName).into(imageView)
        findViewById<FrameLayout>(R.id.fl_avatar).addView(imageView)

        HeadHelper.loadAvatarWithFlag(imageView, tuiRenDto?.avatarName, null)
        AvatarLoader.loadAvatar(tuiRenDto?.avatarGift, imageView, giftSize)

        //亮点胶囊区域，整理胶囊耗用的长度，用来设置文字长度
        var lightLabelRight = 0
        val lightLabel = findViewById<View>(R.id.high_light_capsule) as LinearLayout
        // Hidden for a null or blank interest label, and its width then stays 0. Otherwise its
        // width is the text width plus 16 dp.
        if (tuiRenDto?.extData?.lightLabel?.interestLabel.isNullOrBlank()) {
            lightLabel.visibility = View.GONE
        } else {
            lightLabel.visibility = View.VISIBLE
            findViewById<TextView>(R.id.high_light_text).text =
                tuiRenDto?.extData?.lightLabel?.interestLabel
            lightLabelRight =
                measureTextWidth(
                    findViewById(R.id.high_light_text),
                    findViewById<TextView>(R.id.high_light_text).text.toString()
                ) + DisplayUtils.dpToPx(16f)
                    .toInt()
        }

        //在线状态胶囊区域
        var statusRecoverLeft = 0
        val statusCapsule = findViewById<View>(R.id.status_capsule) as LinearLayout
        // Hidden only when both icon and text are blank; either one alone keeps the capsule
        // visible.
        if (tuiRenDto?.extData?.function?.functionIcon.isNullOrBlank() && tuiRenDto?.extData?.function?.functionText.isNullOrBlank()) {
            statusCapsule.visibility = View.GONE
        } else {
            statusCapsule.visibility = View.VISIBLE
            findViewById<MateImageView>(R.id.status_icon).loadUrl(tuiRenDto?.extData?.function?.functionIcon)
            findViewById<TextView>(R.id.status_text).text =
                tuiRenDto?.extData?.function?.functionText
            // 0.1 × 255 = 25.5, truncated to alpha 25.
            statusCapsule.background.alpha = (0.1 * 0xFF).toInt()
            // The status capsule counts as its text width plus 27 dp.
            statusRecoverLeft =
                measureTextWidth(
                    findViewById(R.id.status_text),
                    findViewById<TextView>(R.id.status_text).text.toString()
                ) + DisplayUtils.dpToPx(27f)
                    .toInt()
        }

        //对昵称区域的长度设置，处理中间文字长度过长导致换行的现象
        val nickTextWidth =
            DisplayUtils.dpToPx(249f).toInt() - lightLabelRight - statusRecoverLeft
        setNameText(tuiRenDto?.signature, nickTextWidth)

        //标签区域
        tuiRenDto?.labelList?.forEachIndexed { _, pushPeopleLabel ->
            val labelItem =
                LabelView(pushPeopleLabel.labelIcon, pushPeopleLabel.labelText, context)
            findViewById<LinearLayout>(R.id.tags_line).addView(labelItem)
            //设置间隙
            val divider = View(context)
            divider.layoutParams = LinearLayout.LayoutParams(DisplayUtils.dpToPx(4f).toInt(), 1)
            findViewById<LinearLayout>(R.id.tags_line).addView(divider)
        }
        //大图区域
        tuiRenDto?.pushPostImageList?.forEachIndexed { index, pushPostImageList ->
            val imageLayout =
                LayoutInflater.from(context)
                    .inflate(R.layout.c_ct_layout_push_people_imageview_item, null, false)
            // Four cells share the screen width minus 54 dp, each 80 dp tall. At 1080 px and
            // density 3: (1080 - 162) / 4 = 229.5, truncated to 229 px.
            val width =
                (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(54f)) / 4
            val height = DisplayUtils.dpToPx(80f)
            imageLayout.layoutParams = LinearLayout.LayoutParams(width.toInt(), height.toInt())

            val ivItemPushBg = imageLayout.findViewById<ImageView>(R.id.ivItemPushBg)
            val tvLabelName = imageLayout.findViewById<TextView>(R.id.tvLabelName)
            val viewBottomBg = imageLayout.findViewById<View>(R.id.viewBottomBg)
            tvLabelName.text = pushPostImageList.labelName ?: ""

            context?.let {
                // Indices 0 and 3 get a radius-4 RoundedCornersTransform with opposite flag
                // patterns, plus the left and right gradient backgrounds. Every other index loads
                // unrounded with the left gradient.
                when (index) {
                    0 -> {
                        Glide.with(context)
                            .load(pushPostImageList.imageUrl ?: "")
                            .transform(RoundedCornersTransform(4, true, false, true, false))
                            .into(ivItemPushBg)
                        viewBottomBg.setBackgroundResource(R.drawable.c_ct_bg_black_linear_left)
                    }

                    3 -> {
                        Glide.with(context)
                            .load(pushPostImageList.imageUrl ?: "")
                            .transform(RoundedCornersTransform(4, false, true, false, true))
                            .into(ivItemPushBg)
                        viewBottomBg.setBackgroundResource(R.drawable.c_ct_bg_black_linear_right)
                    }

                    else -> {
                        Glide.with(context)
                            .load(pushPostImageList.imageUrl ?: "")
                            .into(ivItemPushBg)
                            viewBottomBg.setBackgroundResource(R.drawable.c_ct_bg_black_linear_left)
                    }
                }
            }

            findViewById<LinearLayout>(R.id.image_line).addView(imageLayout)
            //设置间隙
            val divider = View(context)
            divider.layoutParams = LinearLayout.LayoutParams(DisplayUtils.dpToPx(1f).toInt(), 1)
            // Index 3 gets no spacer; every other index, including any past 3, gets a 1 dp spacer.
            if (index != 3) findViewById<LinearLayout>(R.id.image_line).addView(divider)
        }

        setOnClickListener {
            // The route and the KEY_USER_ID_ECPT extra select the destination; position is tracked
            // as a string.
            SoulRouter.instance().build("/user/userHomeActivity")
                .withString("KEY_USER_ID_ECPT", this.tuiRenDTO?.userIdEcpt).navigate()
            ChatTracks.trackProfileClick(this.tuiRenDTO?.userIdEcpt,position.toString())
        }
    }

    private fun setNameText(nameStr: String?, limitWidth: Int) {
        // A bare Paint takes only user_name's text size, not its typeface, so the measured width
        // is an estimate.
        val textPaint = Paint()
        textPaint.textSize = findViewById<TextView>(R.id.user_name).textSize
        val nameTextWidth = textPaint.measureText(nameStr ?: "")
        // New LinearLayout params built from the current ones get weight 1 only when the measured
        // name is wider than limitWidth. Shorter names keep the original params.
        val param =
            LinearLayout.LayoutParams(findViewById<TextView>(R.id.user_name).layoutParams)
        if (nameTextWidth > limitWidth) {
            param.weight = 1f
            findViewById<TextView>(R.id.user_name).layoutParams = param
        }
        findViewById<TextView>(R.id.user_name).text = nameStr
    }
}

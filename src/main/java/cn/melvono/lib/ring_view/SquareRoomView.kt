/*
 * Renders one party room card from a PostRoomProfileModel and routes taps to caller-supplied
 * callbacks. Callers install the avatar loader with setAvatar and the two tap actions, then call
 * bindModel for each model and bindClickListener to attach the tap handler. bindModel hides the
 * card for a null model. Otherwise it fills the background, labels and cover animation, and shows
 * up to three member avatars. The tap handler reads the current model's closed flag at click time,
 * so it follows whichever model was bound last.
 */
package cn.melvono.lib.ring_view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import cn.melvono.lib.ring_entity.square.PostRoomProfileModel
import cn.melvono.lib.ring_view.databinding.ItemSquareRoomBinding
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils
import com.bumptech.glide.Glide

/**
 * 显示派对房间信息
 */
class SquareRoomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * Inflated on first access and attached to this view, so the child layout exists only once a
     * method that touches binding runs.
     */
    private val binding by lazy {
        ItemSquareRoomBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Kept for the click handler, which re-reads closed on every tap.
     */
    var model: PostRoomProfileModel? = null
    private var openAction: (() -> Unit)? = null
    private var closedAction: (() -> Unit)? = null
    /**
     * Receives the target ImageView plus a user's avatarName and avatarColor; when null, avatar
     * slots are still made visible but nothing is loaded into them.
     */
    private var avatarLoader: ((ImageView, String?, String?) -> Unit)? = null

    /**
     * Avatars are loaded only through avatarLoader at bind time, so a loader set after this call
     * has no effect until the next bind.
     */
    fun bindModel(model: PostRoomProfileModel?) {
        this.model = model
        // Hidden first so that a null model leaves the card gone; it becomes visible only after
        // the null check passes.
        visibility = GONE
        model ?: run {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        // When isCutTestA() is true, the background URL goes through getImgParamUrl with a 70 dp
        // square size in pixels from the system display metrics; at density 3 that is 210 by 210.
        if (CDNSwitchUtils.isCutTestA()) {
            Glide.with(this).load(
                CDNSwitchUtils.getImgParamUrl(
                    model.backgroundModel?.backgroundUrl,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        70F,
                        Resources.getSystem().displayMetrics
                    ).toInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        70F,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                )
            ).into(binding.backgroundImage)
        } else {
            Glide.with(this).load(model.backgroundModel?.backgroundUrl).into(binding.backgroundImage)
        }
        binding.nameText.text = model.classifyName
        binding.descText.text = model.topic
        // Closed rooms drop the member count, all avatar slots and the countStartView, switch both
        // labels to the closed texts and stop the cover animation.
        if (model.closed) {
            binding.countText.text = "派对已关闭"
            binding.avatarLayout1.visibility = GONE
            binding.avatarLayout2.visibility = GONE
            binding.avatarLayout3.visibility = GONE
            binding.countStartView.visibility = GONE
            binding.joinText.text = "查看更多派对"
            binding.coverAnimation.cancelAnimation()
        } else {
            binding.countText.text = "${model.roomerNum}人在聊"
            binding.joinText.text = "加入派对"
            binding.coverAnimation.playAnimation()
            val list = model.roomerAvatars
            // Null and empty avatar lists are treated alike, hiding all slots and the
            // countStartView.
            if (list.isNullOrEmpty()) {
                binding.avatarLayout1.visibility = GONE
                binding.avatarLayout2.visibility = GONE
                binding.avatarLayout3.visibility = GONE
                binding.countStartView.visibility = GONE
            } else {
                // Shows one slot per entry, capped at three; with five entries only the first
                // three are loaded and the rest are ignored.
                when (list.size) {
                    0 -> {
                        binding.avatarLayout1.visibility = GONE
                        binding.avatarLayout2.visibility = GONE
                        binding.avatarLayout3.visibility = GONE
                        binding.countStartView.visibility = GONE
                    }

                    1 -> {
                        binding.countStartView.visibility = VISIBLE
                        binding.avatarLayout1.visibility = VISIBLE
                        binding.avatarLayout2.visibility = GONE
                        binding.avatarLayout3.visibility = GONE
                        val user = list[0]
                        avatarLoader?.invoke(binding.avatarImage1, user.avatarName, user.avatarColor)
                    }

                    2 -> {
                        binding.countStartView.visibility = VISIBLE
                        binding.avatarLayout1.visibility = VISIBLE
                        binding.avatarLayout2.visibility = VISIBLE
                        binding.avatarLayout3.visibility = GONE
                        val user1 = list[0]
                        avatarLoader?.invoke(binding.avatarImage1, user1.avatarName, user1.avatarColor)
                        val user2 = list[1]
                        avatarLoader?.invoke(binding.avatarImage2, user2.avatarName, user2.avatarColor)
                    }

                    else -> {
                        // Three or more entries fill all three slots in list order.
                        binding.countStartView.visibility = VISIBLE
                        binding.avatarLayout1.visibility = VISIBLE
                        binding.avatarLayout2.visibility = VISIBLE
                        binding.avatarLayout3.visibility = VISIBLE
                        val user1 = list[0]
                        avatarLoader?.invoke(binding.avatarImage1, user1.avatarName, user1.avatarColor)
                        val user2 = list[1]
                        avatarLoader?.invoke(binding.avatarImage2, user2.avatarName, user2.avatarColor)
                        val user3 = list[2]
                        avatarLoader?.invoke(binding.avatarImage3, user3.avatarName, user3.avatarColor)
                    }
                }
            }
        }
    }

    /**
     * Sets the tap handler on the binding root; it does not need repeating per bind, since the
     * handler reads model when tapped.
     */
    fun bindClickListener() {
        binding.root.setOnClickListener {
            // A null model counts as open, so openAction runs.
            if (model?.closed == true) {
                closedAction?.invoke()
            } else {
                openAction?.invoke()
            }
        }
    }

    fun setOpenAction(action: (() -> Unit)?) {
        openAction = action
    }

    fun setClosedAction(action: (() -> Unit)?) {
        closedAction = action
    }

    /**
     * Only stored; it is applied on the next bindModel.
     */
    fun setAvatar(loader: ((ImageView, String?, String?) -> Unit)?) {
        avatarLoader = loader
    }
}

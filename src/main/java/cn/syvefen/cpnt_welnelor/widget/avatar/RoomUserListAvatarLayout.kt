/*
 * Renders one room user's avatar tile: the avatar with flag and pendant, a consume-level medal, a
 * prime-only bottom frame and label background, and either a sound-wave animation or a static
 * label. The layout is inflated and bound once in init, where the avatar click is also wired.
 * bindRoomUser stores the user and data bus that the click reads and can be called again to
 * rebind. Tapping the avatar hides the keyboard and sends a show-user-card message with the stored
 * user through the data bus driver's container.
 */
package cn.syvefen.cpnt_welnelor.widget.avatar

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.common.utils.visibleOrInvisible
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.WelneLorConfig
import cn.syvefen.cpnt_welnelor.databinding.CVpLayoutRoomUserListAvatarBinding
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.getLevelRealModel
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.util2.KeyboardUtils2

class RoomUserListAvatarLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
  
  /**
   * Set once in init, and every later access is null-safe.
   */
  private var binding: CVpLayoutRoomUserListAvatarBinding? = null
  
  /**
   * Stored by bindRoomUser and read by the avatar click listener, so a click before the first bind
   * sends no message.
   */
  private var roomUser: RoomUser? = null
  
  private var dataBus: DataBus? = null
  
  init {
    LayoutInflater.from(context).inflate(R.layout.c_vp_layout_room_user_list_avatar, this)
    binding = CVpLayoutRoomUserListAvatarBinding.bind(this@RoomUserListAvatarLayout)
    binding?.meAvatar?.let { avatar ->
      avatar.setOnClickListener(object : OnClickListener {
        override fun onClick(v: View) {
          val current = System.currentTimeMillis()
          // Ignore clicks that follow the previous one within 500 ms
          if (current - avatar.lastClickTime >= 500) {
            KeyboardUtils2.hideKeyboard(this@RoomUserListAvatarLayout.context)
            getAlleTorDriver(dataBus)?.getContainer()?.let { container ->
              roomUser?.let { container.sendBlockMessageWithData(BlockMessage.MSG_SHOW_USER_CARD, it) }
            }
          }
          // The timestamp updates on every click, including ignored ones. After a tap at 0 ms,
          // taps at 400 and 800 ms are both dropped, because 800 is compared with 400, not with 0.
          avatar.lastClickTime = current
        }
      })
    }
  }
  
  fun bindRoomUser(dataBus: DataBus?, roomUser: RoomUser) {
    this.roomUser = roomUser
    this.dataBus = dataBus
    HeadHelper.loadAvatarWithFlag(binding?.meAvatar, roomUser.avatarName, roomUser.avatarColor)
    // The pendant loads at the square small icon size from WelneLorConfig and is applied through
    // the callback rather than returned.
    HeadHelper.loadPendantWithOptions(
      roomUser.commodityUrl,
      binding?.meAvatar,
      Size(WelneLorConfig.smallIconSize, WelneLorConfig.smallIconSize)
    ) { drawable ->
      binding?.meAvatar?.guardianPendant = drawable
    }
    val driver = getAlleTorDriver(dataBus)
    // The medal URL comes from the level model for the user's consume level. If the driver,
    // container or model is missing, the URL is null and the medal is hidden.
    val model = driver?.getContainer()?.getLevelRealModel(roomUser.consumeLevel)
    binding?.ivMedal?.let { ivMedal ->
      ivMedal.visibleOrGone(!TextUtils.isEmpty(model?.roomUserListMedalUrl))
      // The load is skipped when the view's context is destroyed, because Glide rejects requests
      // for a destroyed activity.
      if (!TextUtils.isEmpty(model?.roomUserListMedalUrl)
        && !GlideUtils.isContextDestroyed(ivMedal.context)) {
        Glide.with(ivMedal)
          .load(model?.roomUserListMedalUrl)
          .into(ivMedal)
      }
    }
    // Only prime users get the bottom frame, the label background and the label text. For other
    // users these views keep whatever an earlier bind set.
    if (roomUser.isCanShowPrime && !GlideUtils.isContextDestroyed(context)) {
      binding?.iconBottom?.let { iconBottom ->
        Glide.with(iconBottom).asDrawable()
          .load(roomUser.seatStyle?.microBottomUrl)
          .into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
              iconBottom.setImageDrawable(resource)
              // A CustomTarget does not start animations the way an ImageView target does, so an
              // animated WebP is started here.
              if (resource is WebpDrawable) {
                resource.start()
              }
            }
            
            // Left empty, so the view keeps its current drawable when Glide clears the request.
            override fun onLoadCleared(drawable: Drawable?){}
          })
        Glide.with(iconBottom).asDrawable().load(roomUser.seatStyle?.microVerticalIcon)
          .into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
              // This second image becomes the label's background, not image content.
              binding?.label?.background = resource
            }
            
            override fun onLoadCleared(drawable: Drawable?){}
          })
      }
      // The embedded newline stacks the two characters vertically.
      binding?.tvManagerLabel?.text = "尊\n享"
    }
    // The speaking state needs the user on a seat and microSwitchState exactly "1". Any other
    // value, including null, takes the else branch.
    if (roomUser.userIsOnSeat() && roomUser.microSwitchState == "1") {
      if (roomUser.isCanShowPrime) {
        binding?.imgGrade?.ensureInvisible()
        binding?.iconGrade?.ensureVisible()
      } else {
        // For non-prime speakers, the wave is tinted by consume level and played, and the label is
        // made invisible, which keeps its space in the layout.
        CommonUtil.applyConsumeLevelColor(binding?.lottieSoundWave, roomUser.consumeLevel)
        binding?.lottieSoundWave?.playAnimation()
        binding?.label?.visibleOrInvisible(false)
        binding?.lottieSoundWave?.visibleOrInvisible(true)
      }
    } else {
      // The chat status icon is only ever hidden here, never shown.
      binding?.ivChatStatus?.ensureGone()
      if (roomUser.isCanShowPrime) {
        binding?.imgGrade?.ensureInvisible()
        binding?.iconGrade?.ensureVisible()
      } else {
        // The wave is cancelled only when it is running, so a tile rebound from speaking to silent
        // stops its animation before it is hidden.
        val active = binding?.lottieSoundWave?.isAnimating() ?: false
        if (active) binding?.lottieSoundWave?.cancelAnimation()
        binding?.label?.visibleOrInvisible(true)
        binding?.lottieSoundWave?.visibleOrInvisible(false)
      }
    }
  }
  
  /**
   * Both lifecycle overrides only call through to the base class.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
  }
  
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
  }
}

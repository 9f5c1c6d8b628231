/*
 * Shows up to three overlapping avatars of room users next to a "人" head-count label. setUsers
 * hides the avatar container when the list is null or empty, and it skips work when the list
 * matches the one shown last. Otherwise it sizes the container and adds one RingAvatarView per
 * user, each shifted 16 dp further than the one before. Avatars come from a three-slot pool, and
 * new views are created when the pool is empty. setUserCount updates the label and switches the
 * whole view between a compact 44×24 dp size and a larger 70×50 dp size; the compact size also
 * collapses the avatar container to zero.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.util.Pools
import androidx.core.view.children
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.logError
import app.util2.DisplayUtils

class OnlineUserView @JvmOverloads constructor(context: Context,
                                               attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {


    private val avatarSize: Int
        get() = DisplayUtils.dpToPx(20f).toInt()
    private val marginSize: Int
        get() = DisplayUtils.dpToPx(16f).toInt()
    private var lastUsers: List<RoomUser>? = null
    /**
     * A count of 1 is never skipped by the check in setUserCount, so calls with 1 always reapply
     * the layout.
     */
    private var userCount: Int = 1

    // 使用Pools.SimplePool 创建对象池
    private val avatarPool = Pools.SimplePool<RingAvatarView>(3)

    init {
        inflate(context, R.layout.c_vp_layout_online_user, this)
    }

    // 获取或创建Avatar对象
    private fun obtainAvatar(index: Int): RingAvatarView {
        // marginStart is index times 16 dp; e.g. index 2 starts at 32 dp and, at 20 dp wide, ends
        // at 52 dp, which matches the container width used for three users.
        return (avatarPool.acquire() ?: RingAvatarView(context)).apply {
            // 更新尺寸和margin
            layoutParams = ViewGroup.MarginLayoutParams(avatarSize, avatarSize).apply {
                marginStart = index * marginSize
            }
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    // 检查用户列表是否发生变化
    private fun isUserListChanged(users: List<RoomUser>, lastUsers: List<RoomUser>?): Boolean {
        // A null or empty previous list counts as a change, so the first call with users always
        // renders.
        if (lastUsers == null || lastUsers.isEmpty()) return true
        // Equal size with every new user found in the old list means unchanged, so a different
        // order alone does not redraw; containsAll relies on RoomUser's equals.
        return users.size != lastUsers.size || !lastUsers.containsAll(users)
    }

    private fun updateContainerSize(size: Int) {
        // 更新用户容器
        findViewById<FrameLayout>(R.id.userContainer)?.layoutParams?.apply {
            // Widths are 20 dp plus 16 dp for each extra avatar: 1→20, 2→36, 3→52. More than three
            // stays at 52 because only three are drawn.
            width = when (size) {
                0 -> 0
                1 -> avatarSize
                2 -> DisplayUtils.dpToPx(36f).toInt()
                3 -> DisplayUtils.dpToPx(52f).toInt()
                else -> DisplayUtils.dpToPx(52f).toInt()
            }
        }

        findViewById<FrameLayout>(R.id.userContainer)?.layoutParams?.apply {
            height = if (size > 0) avatarSize else 0
        }
    }

    fun setUsers(users: List<RoomUser>?) {
        // Runs before the null check, so null or empty input hides the container even when the
        // method returns right after.
        findViewById<FrameLayout>(R.id.userContainer)?.visibleOrGone(users?.size ?: 0 > 0)
        if (users==null) return
        // 如果数据没有变化，不进行更新
        if (!isUserListChanged(users, lastUsers)) {
            return
        }
        findViewById<FrameLayout>(R.id.userContainer)?.removeAllViews()
        // 回收现有的Avatar到对象池
        findViewById<FrameLayout>(R.id.userContainer)?.children?.forEach {
            if (it is RingAvatarView) {
                try {
                    avatarPool.release(it)
                }catch (e: Throwable){
                    logError(this, "OnlineUserView","pool release failed :${e.message}")
                }
            }
        }
        // 根据用户数量调整容器大小
        updateContainerSize(users.size)

        // 限制显示最多3个用户
        val displayUsers = if (users.size > 3) users.subList(0, 3) else users

        displayUsers.forEachIndexed { index, user ->
            // 获取或创建Avatar
            obtainAvatar(index).apply {
                // 添加到容器
                this@OnlineUserView.findViewById<FrameLayout>(R.id.userContainer)?.addView(this)
                // 加载用户头像
                HeadHelper.loadAvatarWithFlag(this, user.avatarName, user.avatarColor)
            }
        }

        // 更新lastUsers
        lastUsers = displayUsers
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun setUserCount(userCount: Int) {
        // More than 50 users selects the larger layout; e.g. 51 gives 70×50 dp and 50 gives 44×24
        // dp.
        setUserCount(userCount, userCount > 50)
    }

    fun setUserCount(userCount: Int, mic: Boolean) {
        // Skips repeated counts, except that a count of 1 is always reapplied.
        if (this.userCount == userCount && userCount != 1) return
        this.userCount = userCount
        // 更新人数
        findViewById<TextView>(R.id.tvUserCount).text = "${userCount}人"
        // When no layout params are set yet, only the label is updated.
        layoutParams?.let {
            if (!mic) {
                it.width = DisplayUtils.dpToPx(44f).toInt()
                it.height = DisplayUtils.dpToPx(24f).toInt()
                updateContainerSize(0)
            } else {
                it.width = DisplayUtils.dpToPx(70f).toInt()
                it.height = DisplayUtils.dpToPx(50f).toInt()
            }
        }
    }

}

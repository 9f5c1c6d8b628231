package cn.syvefen.cpnt_welnelor.alletor.songmachine

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.songmachine.bean.SongListNetBean
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout

/**
 * The song machine's song picker: the recommended, collected and recent song lists (one
 * [SongMachineSongFragment] each, which report back here), the free picks left and how many songs
 * the user has picked. Tapping the picked count closes it; [onDismissCallback] then opens the
 * picked list.
 */
class SongMachineDialog : BottomTouchSlideDialogFragment() {

    companion object {
        /** Song list types of the pages, in tab order: 1 recommended, 2 collected, 3 recent. */
        private val pageTypes = intArrayOf(1, 2, 3)
        private val titles = arrayOf("推荐", "收藏", "最近")

        fun newInstance(dataBus: DataBus?): SongMachineDialog {
            return SongMachineDialog().apply {
                arguments = Bundle()
                this.dataBus = dataBus
            }
        }
    }

    private var dataBus: DataBus? = null
    var onDismissCallback: (() -> Unit)? = null
    // the dialog's root from initViews (the fragment's view is not set yet while initViews runs)
    private var root: View? = null

    override fun getLayoutId(): Int = R.layout.c_vp_dialog_song_machine

    override fun initViews(rootView: View?) {
        rootView ?: return
        root = rootView
        val viewPager = rootView.findViewById<ViewPager>(R.id.viewPager)
        viewPager.offscreenPageLimit = pageTypes.size
        viewPager.adapter = object : FragmentStatePagerAdapter(
            childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount(): Int = pageTypes.size

            override fun getItem(position: Int): Fragment =
                SongMachineSongFragment.create(dataBus, pageTypes[position])

            override fun getPageTitle(position: Int): CharSequence = titles[position]
        }
        rootView.findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(viewPager)
        rootView.findViewById<TextView>(R.id.tvAdded).setOnClickListener {
            dismiss()
            onDismissCallback?.invoke()
        }
        // Start from what the room's machine info already knows; the pages update it as songs are added.
        getAlleTorDriver(dataBus)?.getX(RoomBlocks.musicMachineInfoBlock)?.let {
            updateRemainingCount(it.payRemindDesc, it.remainingFreeCount ?: 0)
            setChoseCount(it.choseSize ?: 0)
        }
    }

    /**
     * A first page of a song list: shows the user's music-friend identity flag (tapping it opens
     * its page) when the list names one.
     */
    fun setSongListData(bean: SongListNetBean?) {
        val ivIdentity = root?.findViewById<ImageView>(R.id.ivIdentity) ?: return
        val privilege = bean?.identityPrivilege
        if (bean?.musicFriend == true && !privilege?.identityFlagUrl.isNullOrEmpty()) {
            ivIdentity.ensureVisible()
            Glide.with(ivIdentity).load(privilege?.identityFlagUrl).into(ivIdentity)
            ivIdentity.setOnClickListener {
                privilege?.identityClickJumpUrl?.takeIf { it.isNotEmpty() }?.let { ChatRoomRouter.openRouteUrl(it) }
            }
        } else {
            ivIdentity.ensureGone()
        }
    }

    /** Free picks left: the count while there are some, else the server's pay reminder text. */
    fun updateRemainingCount(payRemindDesc: String?, remainingFreeCount: Int) {
        val tv = root?.findViewById<TextView>(R.id.tvRemainCount) ?: return
        val text = if (remainingFreeCount > 0) "剩余免费点歌${remainingFreeCount}首" else payRemindDesc
        if (text.isNullOrEmpty()) {
            tv.ensureGone()
        } else {
            tv.text = text
            tv.ensureVisible()
        }
    }

    /** How many songs the user has picked (waiting or playing). */
    fun setChoseCount(count: Int) {
        root?.findViewById<TextView>(R.id.tvAdded)?.text = if (count > 0) "已点($count)" else "已点"
    }
}

/*
 * Supplies a two-page pager of avatar settings, with one page for actions and one for backgrounds.
 * Both pages are built from the same AvatarSettingMo and get the same listener. The page count
 * comes from the titles list, so adding a page needs both a title and a getItem branch.
 */
package cn.quarolor.android.nawa.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.quarolor.android.nawa.model.AvatarSettingMo
import cn.quarolor.android.nawa.ui.fragment.MuAvatarActionFragment
import cn.quarolor.android.nawa.ui.fragment.MuAvatarBackgroundFragment
import cn.quarolor.android.nawa.ui.listener.IAvatarSettingListener

/**
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the RESUMED state.
 */
class MuAvatarSettingAdapter(fm: FragmentManager, private val data: AvatarSettingMo, private val callback: IAvatarSettingListener?) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val titles = ArrayList<String>().apply {
        add("头像动作")
        add("背景场景")
    }

    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(position: Int): Fragment =
        if (position == 0) {
            MuAvatarActionFragment.newInstance(data).apply {
                setListener(callback)
            }
        } else {
            MuAvatarBackgroundFragment.newInstance(data).apply {
                setListener(callback)
            }
        }

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}

/*
 * Hosts the emoji panel as a fragment whose layout holds a non-swiping pager that shows one
 * EmojiFragment page. initView finds the pager, turns off scrolling, attaches a child-fragment
 * adapter and turns off scrolling again.
 */
package cn.syvefen.cpnt_welnelor.ui.chatroom.bottom.emoji

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.client.component.middle.platform.view.NoAnimViewPager
import cn.syvefen.cpnt_welnelor.R


class EmojiContainer : BaseKotlinFragment(){
    companion object {
        /**
         * The arguments bundle is empty, so no options reach the fragment.
         */
        fun newInstance(): EmojiContainer {
            val fragment = EmojiContainer()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getRootLayoutRes() = R.layout.c_vp_fragment_emoji_container

    @SuppressLint("WrongConstant")
    override fun initView() {
        mRootView.findViewById<NoAnimViewPager>(R.id.viewpager).setEnableScroll(false)
        // The child fragment manager ties the page fragment to this fragment's lifecycle.
        mRootView.findViewById<NoAnimViewPager>(R.id.viewpager).adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return EmojiFragment.newInstance()
            }

            override fun getCount(): Int {
                // Exactly one page, built fresh through EmojiFragment.newInstance.
                return 1
            }

        }
        mRootView.findViewById<NoAnimViewPager>(R.id.viewpager).setEnableScroll(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

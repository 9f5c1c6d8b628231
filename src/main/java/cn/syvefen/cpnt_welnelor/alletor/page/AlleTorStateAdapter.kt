/*
 * Backs a paged view with a list of slide models and builds one AlleTorFragment per position from
 * the shared dataBus, the slide at that index and cardActiveStore. addSlide and addSlides append
 * to the list and report only the inserted range. Either can also pass the new data to the driver
 * obtained from dataBus. clear empties the list and reports a full change. findFragment and
 * isPageActive look up existing fragments by the tag "f" followed by the position, so they only
 * find pages that were created under that tag.
 */
package cn.syvefen.cpnt_welnelor.alletor.page

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_welnelor.bean.ClassifySlideVoList
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.state.FragmentLifecycleStateAdapter
import java.util.ArrayList
import utils.ContextUtils

class AlleTorStateAdapter(
    private val dataBus: DataBus,
    private val fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentLifecycleStateAdapter(fragmentManager, lifecycle) {

    /**
     * getSlides returns this same list, so changes made through it reach the adapter without any
     * notify call.
     */
    private val slides = ArrayList<ClassifySlideVoList>()

    /**
     * Throws if position is not below slides.size, so it relies on getItemCount being current.
     */
    override fun createFragment(position: Int): Fragment {
        val fragment = AlleTorFragment.create(
            dataBus,
            slides[position],
            cardActiveStore
        )
        return fragment
    }

    override fun getItemCount(): Int = slides.size

    /**
     * Only mode 1, the default, also passes the slide to the driver, and nothing is passed if the
     * driver is null. With 3 slides, the new one is reported as inserted at index 3 with count 1.
     */
    fun addSlide(slideModel: ClassifySlideVoList, mode: Int = 1) {
        val oldSize = slides.size
        slides.add(slideModel)
        if (mode == 1) {
            getAlleTorDriver(dataBus)?.addRoomData(slideModel)
        }
        notifyItemRangeInserted(oldSize, 1)
    }

    /**
     * A null list changes nothing. An empty list still calls notifyItemRangeInserted, with a count
     * of 0.
     */
    fun addSlides(list: ArrayList<ClassifySlideVoList>?, syncToDriver: Boolean = false) {
        if (list == null) {
            return
        }
        // The size is read before addAll so the range starts at the first new index: with 2 slides
        // and 3 added, indices 2 to 4 are reported.
        val preSize = slides.size
        slides.addAll(list)
        if (syncToDriver) {
            getAlleTorDriver(dataBus)?.addAllRoomData(list)
        }
        notifyItemRangeInserted(preSize, list.size)
    }

    fun clear() {
        slides.clear()
        notifyDataSetChanged()
    }

    fun findFragment(position: Int): AlleTorFragment? {
        // Null when the tagged fragment is missing, not a AlleTorFragment, not added, detached,
        // or its activity is destroyed.
        val fragment =
            fragmentManager.findFragmentByTag("f" + position) as? AlleTorFragment?
        if (null != fragment && fragment.isAdded &&
            !fragment.isDetached && !ContextUtils.isActivityDestroyed(fragment.activity)
        ) {
            return fragment
        }
        return null
    }

    /**
     * Indices at or past the end, and a null roomName, both give an empty string. A negative
     * position still reaches slides[position] and throws.
     */
    fun getSlideName(position: Int): String {
        return if (position < slides.size) {
            slides[position].roomName ?: ""
        } else {
            ""
        }
    }

    fun getSlides(): ArrayList<ClassifySlideVoList> {
        return slides
    }

    fun isPageActive(position: Int): Boolean {
        val tag = "f$position"
        val fragment = fragmentManager.findFragmentByTag(tag)
        // A AlleTorFragment is active only when its container is visible. Any other fragment
        // only needs to be attached to a live activity.
        if (fragment is AlleTorFragment) {
            // Goes through findFragment, so the added, detached and destroyed-activity checks
            // apply before visibility is asked.
            return findFragment(position)?.isRoomViewVisible() == true
        }
        return fragment != null && fragment.isAdded &&
            !fragment.isDetached && !ContextUtils.isActivityDestroyed(fragment.activity)

    }
}

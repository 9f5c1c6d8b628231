/*
 * Shows a bottom sheet with two three-column medal grids, light and dark, and a count line. From
 * here the user can wear or take off a medal, or open its detail. onCreate loads three medal lists
 * from MedalHelper with arguments 0, 1 and 2. onStart and onViewCreated read the second and third
 * lists with non-null assertions, so they depend on onCreate having run first. Tapping a medal of
 * type 58 or 59 asks HallFameViewModel for an ID card, and the LiveData observed from initViews
 * opens HallFameIdCardDialog; other medals open their jumpUrl. Tapping the pick button sends a
 * wear request, and its callback relabels that button and refreshes personal medals.
 */
package cn.syvefen.cpnt_welnelor.ui.chatroom.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chatroom.link.ShareLinkOpener
import app.context.AppHolder
import app.http.HttpCallback
import app.party.api.AlleTorRequests
import app.profile.UserSession
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chat.bean.SetCommonResult
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.HallFameIdCardInfoBean
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.ui.hall.HallFameIdCardDialog
import cn.syvefen.cpnt_welnelor.ui.hall.HallFameViewModel
import cn.syvefen.cpnt_welnelor.util.MedalHelper
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import com.quarolor.component.componentlib.service.welnelor.GroupMedalModel
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.walid.rxretrofit.HttpSubscriber
import app.util2.DensityUtils2
import app.util2.DisplayUtils

class MedalWallDialog: BottomTouchSlideDialogFragment() {

    /**
     * Created with this fragment as the ViewModelProvider owner, so the ID card LiveData is scoped
     * to this dialog.
     */
    private val hallFameViewModel: HallFameViewModel by lazy {
        ViewModelProvider(this).get(HallFameViewModel::class.java)
    }

    /**
     * Both adapters start empty and are filled by setNewInstance in onViewCreated; the boolean
     * passed in is the only difference between them.
     */
    private val lightAdapter: UserMedalAdapter by lazy {
        UserMedalAdapter(ArrayList(), false)
    }
    private val darkAdapter: UserMedalAdapter by lazy {
        UserMedalAdapter(ArrayList(), true)
    }

    private var allMedals: MutableList<GroupMedalModel>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each list comes from the driver looked up through dataBus, and toMutableList gives each
        // adapter its own mutable copy.
        allMedals = MedalHelper.getGroupMedals(getAlleTorDriver(dataBus), 0).toMutableList()
        lightMedals =
            MedalHelper.getGroupMedals(getAlleTorDriver(dataBus), 1).toMutableList()
        darkMedals =
            MedalHelper.getGroupMedals(getAlleTorDriver(dataBus), 2).toMutableList()
    }


    private var lightMedals: MutableList<GroupMedalModel>? = null
    private var darkMedals: MutableList<GroupMedalModel>? = null

    /**
     * Passed to getAlleTorDriver for every medal lookup and refresh in this dialog.
     */
    private var dataBus: DataBus? = null

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_medal_wall
    }

    /**
     * Starts observing the ID card LiveData before any click can request a card.
     */
    override fun initViews(rootView: View?) {
        observeHallFame()
    }

    /**
     * Ignores a null card; otherwise shows the card dialog in childFragmentManager, which ties it
     * to this dialog's lifecycle.
     */
    private fun showHallFameIdCardDialog(idCard: HallFameIdCardInfoBean?) {
        idCard ?: return
        HallFameIdCardDialog.Factory
            .create(idCard).show(childFragmentManager)
    }

    override fun onStart() {
        super.onStart()
        // retainInstance keeps this fragment instance across configuration changes, so the lists
        // loaded in onCreate stay with it.
        this.retainInstance = true

        dialog?.window?.apply {
            //校验徽章Item,取最大高度
            val lightRow = kotlin.math.ceil((lightMedals!!.size / 3.0)).toInt()
            val darkRow = kotlin.math.ceil((darkMedals!!.size / 3.0)).toInt()
            val attributes = attributes
            // Rows are counted per three-column grid. With 2 light and 1 dark medals, 1 + 1 = 2
            // rows, so the window is screen height minus 332dp. With 4 light and 1 dark, 2 + 1 = 3
            // rows give a taller window of screen height minus 127dp. An empty list counts as 0
            // rows.
            if (lightRow + darkRow <= 2) {
                attributes.height = DisplayUtils.getRealScreenHeight() - DensityUtils2.dpToPx(332F)
            } else {
                attributes.height = DisplayUtils.getRealScreenHeight() - DensityUtils2.dpToPx(127F)
            }
            setAttributes(attributes)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The format string receives the light count first and then the light plus dark total; for
        // example, 3 light and 5 dark fill in 3 and 8.
        requireView().findViewById<TextView>(R.id.tvLightCount).text =
            String.format(
                AppHolder.getContext().resources.getString(R.string.c_vp_light_medal_count),
                lightMedals!!.size, lightMedals!!.size + darkMedals!!.size)

        // The span count of 3 must match the divisor 3.0 in onStart's row count, or the window
        // height no longer fits the grids.
        requireView().findViewById<RecyclerView>(R.id.rvLightMedal).layoutManager =
            GridLayoutManager(context, 3)
        requireView().findViewById<RecyclerView>(R.id.rvLightMedal).adapter = lightAdapter
        requireView().findViewById<RecyclerView>(R.id.rvDarkMedal).layoutManager =
            GridLayoutManager(context, 3)
        requireView().findViewById<RecyclerView>(R.id.rvDarkMedal).adapter = darkAdapter

        lightAdapter.setNewInstance(lightMedals)
        darkAdapter.setNewInstance(darkMedals)

        // An empty list hides its whole Group of views instead of showing an empty grid.
        if (lightMedals!!.isEmpty()) {
            requireView().findViewById<Group>(R.id.groupLight).ensureGone()
        } else {
            requireView().findViewById<Group>(R.id.groupLight).ensureVisible()
        }
        if (darkMedals!!.isEmpty()) {
            requireView().findViewById<Group>(R.id.groupDark).ensureGone()
        } else {
            requireView().findViewById<Group>(R.id.groupDark).ensureVisible()
        }

        // Listeners are bound after the adapters hold their data, and the handlers read
        // adapter.data at click time.
        bindAdapterListeners()
    }

    private fun observeHallFame() {
        // Observed with the fragment as lifecycle owner, so updates stop once it is destroyed.
        hallFameViewModel.idCardLiveData.observe(this) {
            showHallFameIdCardDialog(it)
        }
    }

    private fun bindAdapterListeners() {
        lightAdapter.addChildClickViewIds(R.id.tvPick)
        // The position is checked against the data range first, so a stale position from a click
        // during a list change returns instead of throwing.
        lightAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (position !in 0..adapter.data.size - 1) return@setOnItemChildClickListener
            // A null element is skipped as well.
            val data = adapter.data[position] as GroupMedalModel? ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.tvPick -> {
                    // The callback writes back to the same TextView that was clicked, so its label
                    // and selected state change in place without rebinding the row.
                    toggleWear(view, data, object : UpdateViewListener {
                        override fun updateViewText(text: String, isSelected: Boolean) {
                            (view as TextView).text = text
                            (view as TextView).isSelected = isSelected
                        }
                    })
                }
            }
        }

        lightAdapter.setOnItemClickListener { _, _, position ->
            if (position !in 0..lightAdapter.data.size - 1) return@setOnItemClickListener
            val data =
                lightAdapter.data[position] as GroupMedalModel? ?: return@setOnItemClickListener
            // Types 59 and 58 fetch an ID card using the encrypted user id, the type as text and
            // the periodId, and never fall through to the link; the card arrives through
            // observeHallFame.
            if (data.type == 59 || data.type == 58) {
                hallFameViewModel.fetchIdCard(UserSession.getCurrentUserIdEcpt(),
                    data.type.toString(), data.periodId)
                return@setOnItemClickListener
            }
            // A null or empty jumpUrl does nothing.
            if (data.jumpUrl.isNullOrEmpty()) {
                return@setOnItemClickListener
            }
            data.jumpUrl?.let { ShareLinkOpener.openShareLink(it, UserSession.getCurrentUserId()) }
        }

        // Same handling as the light grid, applied to the dark list.
        darkAdapter.addChildClickViewIds(R.id.tvPick)
        darkAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (position !in 0..adapter.data.size - 1) return@setOnItemChildClickListener
            val data =
                adapter.data[position] as GroupMedalModel? ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.tvPick -> {
                    toggleWear(view, data, object : UpdateViewListener {
                        override fun updateViewText(text: String, isSelected: Boolean) {
                            (view as TextView).text = text
                            (view as TextView).isSelected = isSelected
                        }
                    })
                }
            }
        }

        darkAdapter.setOnItemClickListener { _, _, position ->
            if (position !in 0..darkAdapter.data.size - 1) return@setOnItemClickListener
            val data =
                darkAdapter.data[position] as GroupMedalModel? ?: return@setOnItemClickListener
            if (data.type == 59 || data.type == 58) {
                hallFameViewModel.fetchIdCard(UserSession.getCurrentUserIdEcpt(),
                    data.type.toString(), data.periodId)
                return@setOnItemClickListener
            }
            if (data.jumpUrl.isNullOrEmpty()) {
                return@setOnItemClickListener
            }
            // jumpUrl has already passed the null-or-empty check above.
            ShareLinkOpener.openShareLink(data.jumpUrl, UserSession.getCurrentUserId())
        }
    }

    /**
     * A selected button sends state 1 through wearMedal, and an unselected one sends 0 through
     * unwearMedal. Each success flips the button, so repeated taps alternate between the two
     * requests.
     */
    private fun toggleWear(view: View, item: GroupMedalModel, listener: UpdateViewListener) {
        if (view.isSelected) {
            wearMedal(item, listener)
        } else {
            unwearMedal(item, listener)
        }
    }

    private fun wearMedal(item: GroupMedalModel, listener: UpdateViewListener) {
        // The subscription is bound by AutoDispose to the host activity's lifecycle.
        AlleTorRequests.wearOptMedal(item.type, item.medalLevel, 1)
            .`as`(AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(
                    activity)))
            .subscribe(HttpSubscriber.create(object : HttpCallback<SetCommonResult?>() {
                override fun onNext(result: SetCommonResult?) {
                    if (result != null) {
                        // On success the button becomes unselected with the c_vp_wear label, so
                        // the next tap goes through unwearMedal in toggleWear.
                        if (result.result) {
                            toast("" + result.failedDesc)

                            listener.updateViewText(
                                AppHolder.getContext().resources.getString(R.string.c_vp_wear),
                                false)

                            // Then asks MedalHelper to refetch personal medals for the driver's
                            // room id.
                            MedalHelper.fetchPersonalMedals(getAlleTorDriver(dataBus),
                                getAlleTorDriver(dataBus)?.roomId)
                        } else {
                            // A failed result shows failedDesc only when it is present; a null
                            // result shows nothing and leaves the button unchanged.
                            result.failedDesc?.let { toast(it) }
                        }
                    }
                }
            }))
    }

    @SuppressLint("AutoDispose")
    private fun unwearMedal(item: GroupMedalModel, listener: UpdateViewListener) {
        // Mirrors wearMedal with state 0; on success the button is selected with the
        // c_vp_already_wear label, so the next tap takes the wearMedal path.
        AlleTorRequests.wearOptMedal(item.type, item.medalLevel, 0)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
            .subscribe(HttpSubscriber.create(object :
                HttpCallback<SetCommonResult?>() {
                override fun onNext(result: SetCommonResult?) {
                    if (result != null) {
                        if (result.result) {
                            toast("" + result.failedDesc)

                            listener.updateViewText(
                                AppHolder.getContext().resources.getString(R.string.c_vp_already_wear),
                                true)

                            MedalHelper.fetchPersonalMedals(getAlleTorDriver(dataBus),
                                getAlleTorDriver(dataBus)?.roomId)
                        } else {
                            result.failedDesc?.let { toast(it) }
                        }
                    }
                }
            }))
    }

    //点击佩戴徽章更新UI回调
    interface UpdateViewListener {
        /**
         * Called only from the request callbacks after a successful reply, with the new label and
         * selected state.
         */
        fun updateViewText(text: String, isSelected: Boolean)
    }

    /**
     * Adds the fragment with commitAllowingStateLoss, so showing it after the host has saved state
     * does not throw. executePendingTransactions then attaches the dialog before show returns.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val fragmentTransaction = manager.beginTransaction()
        fragmentTransaction.add(this, tag)
        fragmentTransaction.commitAllowingStateLoss()
        manager.executePendingTransactions()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}

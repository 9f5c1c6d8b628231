package cn.syvefen.cpnt_welnelor.ui.hall

import android.content.Context
import android.content.Intent
import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter

/**
 * The hall of fame: the cover with the periods' cards and the "join" button, the top three with
 * the scrolling board and the rest of the ranking (HallFameAdapter), loaded by HallFameViewModel.
 * Tapping a ranked user's avatar or status enters the room they are in.
 */
class HallFameActivity : BaseKotlinActivity(), HallFameAdapter.IHallFameCallback {

    private val viewModel: HallFameViewModel by lazy {
        ViewModelProvider(this).get(HallFameViewModel::class.java)
    }

    private val adapter by lazy { HallFameAdapter(this) }

    override fun getLayoutId(): Int = R.layout.c_vp_activity_hall_fame

    override fun initView() {
        val list = findViewById<RecyclerView>(R.id.rv_hall_fame)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        viewModel.hallFameLiveData.observe(this) {
            adapter.setNewInstance(it)
        }
        viewModel.fetchHallFame()
    }

    override fun enterRoom(roomId: String) {
        ChatRoomRouter.joinRoomBasic(roomId)
    }

    override fun onCoverJoinClick() {
        // The cover's join button opens the hall's rules page itself (HallFameAdapter).
    }

    override fun onBack() {
        finish()
    }

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            val intent = Intent(context, HallFameActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}

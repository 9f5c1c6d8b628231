/*
 * Bottom dialog where the user types a short message for a chosen song and submits it. The confirm
 * button checks the text, builds a request from songInfo, typeBean and the room id found through
 * dataBus, and passes it to the view model. The reply arrives through submitResultLiveData,
 * observed in initView, which closes the dialog on success, opens the recharge page when the
 * balance is short, or shows the server message. dataBus, songInfo and typeBean are read when
 * confirm is pressed, so they must be set before then.
 */
package cn.syvefen.cpnt_welnelor.alletor.music_market

import android.text.Editable
import android.text.InputFilter
import android.view.View
import android.widget.Checkable
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.roomOwner
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketChooseSongTypeBean
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketSongInfoBean
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.lib.sensetime.ui.page.edt_image.MaxLengthInputFilter
import watcher.SimpleTextWatcher
import app.profile.UserSession
import app.recharge.RechargeRouter
import session.SessionState
import app.util2.ToastUtils

/**
 * music_market 模块里点歌面板里选择留言弹框
 *
 */
class MusicMarketChooseSongLeaveWordDialog : BottomTouchSlideDialogFragment() {

    private var destroyCallback: (() -> Unit)? = null
    /**
     * Used to reach the driver that supplies the room id and the owner; if it yields no room id,
     * confirm does nothing.
     */
    var dataBus: DataBus? = null
    private val viewModel by lazy {
        ViewModelProvider(this)[MusicMarketChooseSongViewModel::class.java]
    }
    var songInfo: MusicMarketSongInfoBean? = null
    var typeBean: MusicMarketChooseSongTypeBean? = null
    private var leaveWordEdit: EditText? = null
    private var numPrompt: TextView? = null
    var backCallback: (() -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_music_market_choose_song_leave_word
    }

    override fun initViews(view: View?) {
        view ?: return
        leaveWordEdit = view.findViewById(R.id.edtLeaveWord)
        numPrompt = view.findViewById(R.id.tvNumPrompt)
        val confirmView = view.findViewById<View>(R.id.tvConfirm)
        confirmView.setOnClickListener {
            // ignore repeated clicks within 800ms
            val currentTimeMillis = System.currentTimeMillis()
            // A click passes only if more than 800 ms have gone by since the last accepted click
            // on this view; for example, taps at 1000 ms and 1500 ms accept only the first. A
            // Checkable view always passes. The time is stored only for accepted clicks.
            if (currentTimeMillis - getLastClickTime(confirmView) > 800L || confirmView is Checkable) {
                setLastClickTime(confirmView, currentTimeMillis)
                val leaveWord = leaveWordEdit?.text?.toString() ?: ""
                // Only a truly empty text is rejected; text made only of spaces is still sent.
                if (leaveWord.isEmpty()) {
                    ToastUtils.showFormattedText("请输入留言信息")
                    return@setOnClickListener
                }
                // Without a room id the click ends silently, with no toast.
                val roomId = getAlleTorDriver(dataBus)?.let {
                    it.roomId
                } ?: return@setOnClickListener
                // Entries whose value is null, such as a missing giftId, are dropped rather than
                // sent, so the !! that follows cannot throw.
                viewModel?.submitForm(
                    mapOf(
                        "outerRoomId" to roomId,
                        "outerRoomType" to "chat_live",
                        "singer" to songInfo?.userId,
                        "songId" to songInfo?.songId,
                        "pickWay" to typeBean?.pickWay,
                        "message" to leaveWord,
                        "giftId" to typeBean?.giftId,
                    ).filterValues { it != null }.mapValues { it.value!! }
                )
            }
        }
        val backView = view.findViewById<View>(R.id.imgBack)
        backView.setOnClickListener {
            // ignore repeated clicks within 800ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(backView) > 800L || backView is Checkable) {
                setLastClickTime(backView, currentTimeMillis)
                // The dialog is dismissed first and then backCallback runs, so the caller can
                // reopen the previous panel.
                dismiss()
                backCallback?.invoke()
            }
        }
        initView()
    }

    private fun initView() {
        // The limit of 20 matches the maximum shown in the counter below.
        leaveWordEdit?.filters = arrayOf<InputFilter>(MaxLengthInputFilter(20, null))
        leaveWordEdit?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                s ?: return
                // Fills the counter from the format string with the current length and 20, e.g. 7
                // and 20. It only changes after an edit, so it keeps the layout's text until the
                // first keystroke.
                numPrompt?.text = String.format(getString(R.string.c_vp_custom_soup_limit), s.length, 20)
            }
        })
        // Observed with this fragment as lifecycle owner, so results stop arriving once the
        // fragment is destroyed.
        viewModel?.submitResultLiveData?.observe(this) { result ->
            if (result?.result == true) {
                ToastUtils.showFormattedText("点歌成功")
                dismiss()
            } else {
                // A short balance sends the user to recharge and closes the dialog; this also
                // needs a room id, or nothing happens.
                if (result?.resCode == "INSUFFICIENT_BALANCE") {
                    val roomId = getAlleTorDriver(dataBus)?.let {
                        it.roomId
                    } ?: return@observe
                    //缺少余额
                    val sessionState = SessionState().apply {
                        code = "CZ_CL_002"
                        channel = UserSession.encryptUserIdValue(getAlleTorDriver(dataBus)?.getContainer()?.roomOwner?.owner?.userId ?: "")
                        tag = roomId
                        level = 3
                    }
                    RechargeRouter.openRechargePage(sessionState)
                    dismiss()
                } else {
                    // For any other failure the server message is shown if present; a null result
                    // shows nothing.
                    result?.resMsg?.let { msg ->
                        ToastUtils.showFormattedText(msg)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        destroyCallback?.invoke()
    }

    override fun onDialogStart() {
        val dialog = dialog
        // mAlreadySetLayout ensures the size is set once; without context or view it waits for a
        // later start.
        if (!mAlreadySetLayout && dialog != null && dialog.window != null) {
            if (context == null || view == null) return
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            dialog.window?.setLayout(-1, -2)
            mAlreadySetLayout = true
        }
    }
}

/*
 * Bottom dialog that loads the heart-beat gift for one seat and offers two actions: sending that
 * gift on mic, or applying for the seat. initView reads the seat id from arguments, registers the
 * LiveData observers and only then asks the view model to fetch the gift. The gift observer caches
 * the bean and fills the gift views, and a true seat-apply result closes the dialog. Both buttons
 * first show the microphone permission dialog and act only in onGranted.
 */
package cn.syvefen.cpnt_welnelor.alletor.heart

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider

import app.permission.PermissionDialog
import app.permission.result.PermissionResult
import app.permission.request.RecordAudioPermission

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.HeartBeatGiftInfoBean
import cn.syvefen.cpnt_welnelor.mvvm.HeartBeatGiftViewModel

import com.bumptech.glide.Glide

/**
 * 心动礼物弹窗
 */
class HeartBeatGiftDialog : BaseKotlinDialogFragment() {

    /**
     * Built lazily on first use in initView, so the dataBus set by newInstance is already present
     * when it is handed to the view model; a null dataBus just skips setDataBus.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(HeartBeatGiftViewModel::class.java)
            .also { vm -> dataBus?.let { vm.setDataBus(it) } }
    }

    /**
     * Read from arguments in initView; it is 0 when the key is missing or newInstance received
     * null.
     */
    private var seatId = 0

    /**
     * Set only by newInstance, directly on the instance rather than in the arguments bundle.
     */
    private var dataBus: DataBus? = null

    /**
     * The passed callback's onGranted holds the real action, so nothing is sent or applied unless
     * the permission is granted.
     */
    private fun requestRecordPermission(callback: RecordAudioPermission) {
        PermissionDialog.Builder.createBuilder()
            .setActivity(activity)
            .setFragmentManager(childFragmentManager)
            .setTitle("开启麦克风权限")
            .setContent("为了您能正常体验语音输入等功能，星语小镇需要申请麦克风权限。如您拒绝授权，不影响您使用APP的其他功能。")
            .addPermCallback(callback)
            .build()
            .show()
    }


    /**
     * Stays null until the first non-null gift value arrives, so the gift button does nothing
     * before that.
     */
    private var giftInfo: HeartBeatGiftInfoBean? = null

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_heart_beat_gift
    }

    override fun initView() {
        super.initView()
        // Must run before observeViewModel, which checks seatId against 1003, and before the fetch
        // that uses it.
        seatId = arguments?.getInt("selectSeatId") ?: 0
        observeViewModel()
        bindClickListeners()
        // Called after the observers are registered, so the fetched values reach them.
        viewModel.fetchHeartBeatGift(seatId)
    }

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() {
        mRootView.findViewById<TextView>(R.id.tvGiftClick).setOnClickListener { view ->
            requestRecordPermission(object : RecordAudioPermission() {
                override fun onGranted(result: PermissionResult) {
                    giftInfo?.let {
                        viewModel.sendGiftOnMic(it, seatId)
                    }
                }
            })
        }
        mRootView.findViewById<TextView>(R.id.tvMicClick).setOnClickListener { view ->
            requestRecordPermission(object : RecordAudioPermission() {
                override fun onGranted(result: PermissionResult) {
                    viewModel.applyForSeat(seatId)
                }
            })
        }
    }

    /**
     * 监听数据变化
     */
    private fun observeViewModel() {
        viewModel.getHeartBeatGiftInfo().observe(this) { giftInfo ->
            giftInfo?.let {
                this.giftInfo = giftInfo
                mRootView.findViewById<Group>(R.id.gGift).visibility = View.VISIBLE
                // For seat 1003 the split line, like the mic group below, is not made visible
                // here.
                if (seatId != 1003) {
                    mRootView.findViewById<View>(R.id.vSplit).visibility = View.VISIBLE
                }
                Glide.with(mRootView.findViewById<ImageView>(R.id.imgGift)).load(it.commodityUrl)
                    .into(mRootView.findViewById<ImageView>(R.id.imgGift))
                mRootView.findViewById<TextView>(R.id.tvGiftTitle).text = it.commodityName
                // A null content is replaced by an empty string so the formatted text never shows
                // "null".
                mRootView.findViewById<TextView>(R.id.tvGiftDesc).text =
                    String.format(getString(R.string.c_vp_dialog_heart_beat_gift_desc), it.giftAmount, it.content ?: "")
            }
        }

        // Only an explicit true dismisses; false or null leaves the dialog open.
        viewModel.getSeatApplyResult().observe(this) { shouldDismiss ->
            if (shouldDismiss == true) {
                dismiss()
            }
        }

        if (seatId != 1003) {
            mRootView.findViewById<Group>(R.id.gMic).visibility = View.VISIBLE
        }
    }

    override fun windowAnimation(): Int {
        return R.style.dialog_translate_animation
    }

    override fun windowMode(): Int {
        return 1
    }

    override fun dimAmount(): Float {
        return 0.7F
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * 创建弹窗的静态方法
         */
        @JvmStatic
        fun newInstance(dataBus: DataBus, seatId: Int?): HeartBeatGiftDialog {
            val bundle = Bundle()
            val dialog = HeartBeatGiftDialog()
            // Example: newInstance(bus, null) stores 0 under "selectSeatId", and initView later
            // reads that 0.
            bundle.putInt("selectSeatId", seatId ?: 0)
            dialog.arguments = bundle
            dialog.dataBus = dataBus
            return dialog
        }
    }
}

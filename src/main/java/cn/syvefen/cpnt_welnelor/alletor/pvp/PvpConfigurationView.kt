/*
 * Shows a room configuration panel made of radio groups for head count, fee gear split across two
 * groups, and support mode. bindConfiguration fills the buttons from a PvpConfigurationModel and
 * checks its defaults, and the groups' change listeners copy the chosen model values into numType,
 * feeGear and supportMode. The confirm and close views use debounced listeners that read those
 * fields and forward them to callback. Set callback before the user can tap, since a null callback
 * silently ignores both buttons.
 */
package cn.syvefen.cpnt_welnelor.alletor.pvp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.cpnt_welnelor.bean.FeeGearModel
import cn.syvefen.cpnt_welnelor.bean.NumTypeModel
import cn.syvefen.cpnt_welnelor.bean.PvpConfigurationModel
import cn.syvefen.cpnt_welnelor.bean.SupportModel
import cn.syvefen.cpnt_welnelor.databinding.CVpViewPvpConfigurationBinding
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible

/**
 * @Description 房间吵架配置
 */
class PvpConfigurationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as the parent attaches the layout's views directly under this
     * ConstraintLayout.
     */
    private val binding = CVpViewPvpConfigurationBinding.inflate(LayoutInflater.from(context), this)
    var callback: ConfigurationCallback? = null
    /**
     * These start at 0 and change only through the group listeners, so before any button is
     * checked a confirm reports 0 for each.
     */
    internal var numType: Int? = 0 //选择的人数
    internal var feeGear: Int? = 0 //选择的战场碎片
    internal var supportMode: Int? = 0 //选择的辅助模式（1：碎片，2：灵魂力）
    /**
     * Each lazy instance is kept so the same object can be reattached after a group's listener has
     * been detached for clearCheck.
     */
    private val mCheckListenerOne by lazy { FeeGearCheckedListener() }
    private val mCheckListenerTwo by lazy { FeeGearCheckedListener() }

    init {
        // A button without a NumTypeModel tag sets numType to null instead of keeping the old
        // value.
        binding.rgPeople.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                val bt: RadioButton? = group?.findViewById(checkedId)
                val tag = bt?.tag
                val tagstr = tag as? NumTypeModel
                numType = tagstr?.numType
            }
        })
        binding.rgDebrisOne.setOnCheckedChangeListener(mCheckListenerOne)
        binding.rgDebrisTwo.setOnCheckedChangeListener(mCheckListenerTwo)
        binding.rgAssistedMode.setOnCheckedChangeListener { group, checkedId ->
            val bt: RadioButton? = group?.findViewById(checkedId)
            val supportModel = bt?.tag as? SupportModel
            supportMode = supportModel?.supportMode
        }
        // Both buttons use a 500 ms debounce window.
        binding.tvConfirm.setOnClickListener(ConfirmClickListener(binding.tvConfirm, 500L, this))
        binding.tvClose.setOnClickListener(CloseClickListener(binding.tvClose, 500L, this))
    }

    private fun supportMode2Str(supportMode: Int?): String {
        return when (supportMode) {
            1 -> "碎片"
            2 -> "灵魂力"
            else -> ""
        }
    }

    /**
     * Does nothing when configuration is null. Setting isChecked on a button fires its group's
     * listener, so binding the defaults also fills the selection fields. A null list leaves that
     * group's buttons as they were.
     */
    fun bindConfiguration(configuration: PvpConfigurationModel?, hideClose: Boolean) {
        configuration?.let { config ->
            this.ensureVisible()
            // The close view is shown when hideClose is true and hidden when it is false.
            if (hideClose) {
                binding.tvClose.ensureVisible()
            } else {
                binding.tvClose.ensureGone()
            }
            config.numTypeConfigList?.forEachIndexed { index, numTypeModel ->
                if (index < binding.rgPeople.childCount) {
                    val bt: RadioButton? = binding.rgPeople.getChildAt(index) as? RadioButton
                    bt?.let { it.ensureVisible() }
                    bt?.text = "${numTypeModel.numType}人"
                    bt?.tag = numTypeModel
                    bt?.isChecked = numTypeModel.defaultPick == true
                }
            }
            config.feeGearConfigList?.forEachIndexed { index, feeGearModel ->
                if (index < binding.rgDebrisOne.childCount) {
                    val bt: RadioButton? = binding.rgDebrisOne.getChildAt(index) as? RadioButton
                    bt?.let { it.ensureVisible() }
                    bt?.text = "${feeGearModel.feeGear}"
                    bt?.tag = feeGearModel
                    bt?.isChecked = feeGearModel.defaultPick == true
                } else {
                    // Fee gears fill rgDebrisOne first and then continue in rgDebrisTwo; with 4
                    // buttons in the first group, index 5 goes to button 1 of the second, and
                    // entries beyond both groups are dropped.
                    val i = index - binding.rgDebrisOne.childCount
                    if (i < binding.rgDebrisTwo.childCount) {
                        val bt: RadioButton? = binding.rgDebrisTwo.getChildAt(i) as? RadioButton
                        bt?.let { it.ensureVisible() }
                        bt?.text = "${feeGearModel.feeGear}"
                        bt?.tag = feeGearModel
                        bt?.isChecked = feeGearModel.defaultPick == true
                    }
                }
            }
            config.supportModeConfigList?.forEachIndexed { index, supportModels ->
                if (index < binding.rgAssistedMode.childCount) {
                    val bt: RadioButton? = binding.rgAssistedMode.getChildAt(index) as? RadioButton
                    bt?.let { it.ensureVisible() }
                    bt?.text = supportMode2Str(supportModels.supportMode)
                    bt?.tag = supportModels
                    bt?.isChecked = supportModels.defaultPick == true
                }
            }
        }
    }

    /**
     * Every touch is consumed, so touches on the panel's empty areas do not reach the views
     * beneath it.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }

    /**
     * Shared by both fee gear groups so that they act as a single choice.
     */
    inner class FeeGearCheckedListener : RadioGroup.OnCheckedChangeListener {
        override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
            // A cleared group reports -1; returning here keeps the last feeGear instead of
            // overwriting it with null.
            if (checkedId == -1) return
            val bt: RadioButton? = group?.findViewById(checkedId)
            val tag = bt?.tag
            val tagstr = tag as? FeeGearModel
            feeGear = tagstr?.feeGear
            // Checking a button in one group clears the other. That group's listener is detached
            // during clearCheck so the clear does not run this handler again, and then it is
            // reattached.
            if (group == binding.rgDebrisOne) {
                binding.rgDebrisTwo.setOnCheckedChangeListener(null)
                binding.rgDebrisTwo.clearCheck()
                binding.rgDebrisTwo.setOnCheckedChangeListener(mCheckListenerTwo)
            } else if (group == binding.rgDebrisTwo) {
                binding.rgDebrisOne.setOnCheckedChangeListener(null)
                binding.rgDebrisOne.clearCheck()
                binding.rgDebrisOne.setOnCheckedChangeListener(mCheckListenerOne)
            }
        }
    }
}

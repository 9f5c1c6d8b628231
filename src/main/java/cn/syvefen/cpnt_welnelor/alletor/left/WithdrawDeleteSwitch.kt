package cn.syvefen.cpnt_welnelor.alletor.left

import cn.mate.android.config.SConfiger

/**
 * Reads the "msg_withdraw_delete" config switch, off by default.
 */
internal object WithdrawDeleteSwitch : () -> Boolean {

    override fun invoke(): Boolean {
        // Returns false when the config has no value for the key.
        return SConfiger.getBoolean("msg_withdraw_delete", false)
    }
}

/*
 * Handles the result of a gift claim request: an error toasts the server message, and success acts
 * by gift kind, checked in order so a group owner gift wins when both flags are set.
 */
package cn.syvefen.cpnt_welnelor.alletor.anim

import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.util.RoomImUtil
import com.syvefen.ringgift.R
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import app.profile.UserSession
import app.util2.SharedPrefs

class GiftClaimCallback(
    private val isGroupOwnerGift: Boolean,
    private val isCreateRoomGift: Boolean,
    private val block: FullScreenAnimBlock,
    private val packedId: String
): SimpleHttpCallback<Any>() {
    override fun onError(code: Int, message: String?) {
        super.onError(code, message)
        toast("$message")
    }

    override fun onNext(o: Any?) {
        if (isGroupOwnerGift) {
            toast("领取成功，群主礼物领取后仅当日有效")
        } else if (isCreateRoomGift) {
            toast("领取成功，群主礼物领取后仅当日有效")
            // The key is the string resource plus the current user id, so the flag is kept
            // separately for each user.
            SharedPrefs.putBoolean(
                block.context.getString(R.string.sp_create_room_gift_point) + UserSession.getCurrentUserId(),
                true
            )
            block.closeCreateRoomGiftView()
        } else {
            // Any other gift shows no toast; a local message of type 10004 carrying packedId goes
            // out through the room driver.
            RoomImUtil.sendLocalMsg(
                getAlleTorDriver(block.getContainer()?.dataBus),
                10004,
                mapOf("packedId" to packedId)
            )
        }
    }
}

package alletor.slice

import cn.syvefen.cpnt_welnelor.alletor.alleTorInfo

import cn.syvefen.cpnt_welnelor.alletor.AlleTorContainer
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.data.MelancholyMasterModel
import cn.syvefen.cpnt_welnelor.alletor.joinRoomBean
import cn.syvefen.cpnt_welnelor.alletor.roomOwner
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import app.party.api.WelneLorApi
import app.profile.UserSession
import com.walid.rxretrofit.HttpSubscriber

class MelancholySlice(
    private val driver: AlleTorDriver,
) : RingSlice(driver) {

    private var masterModel: MelancholyMasterModel? = null
    private var active: Boolean = true

    override fun onJoin() {
        super.onJoin()
        alleTorInfo("Melancholy", "MelancholySlice onJoin createFrom = ${driver.joinRoomBean.chatRoomModel.createFrom}")
    }

    // 仅 createFrom 为 4 的房间请求解忧师卡片
    fun requestMasterCard() {
        // Rooms with any other createFrom return at once and leave the cached model untouched.
        if(driver.joinRoomBean.chatRoomModel.createFrom!=4){
            return
        }
        // The room owner's user id is sent in encrypted form.
        val encryptedUserId = UserSession.encryptUserIdValue(driver.roomOwner.getUser().getUserId())
        WelneLorApi.getMelancholyMasterInfo2(encryptedUserId)
            .subscribe(object : HttpSubscriber<MelancholyMasterModel>() {
                override fun success(model: MelancholyMasterModel?) {
                    // A null model still replaces the cached one, so a later showMasterCard sends
                    // nothing. The card message is sent with the null model anyway.
                    setMasterModel(model)
                    val container = getDriver().getContainer()
                    container?.sendBlockMessageWithData(
                        BlockMessage.SHOW_MELANCHOLY_USER_CARD,
                        model
                    )
                }

                // On failure the previously cached model is kept.
                override fun error(code: Int, message: String?) {
                    logError(this, "Melancholy", "解忧师卡片信息请求失败，code=$code message=$message")
                }
            })
    }

    fun getDriver(): AlleTorDriver {
        return driver
    }

    fun isActive() = active

    fun showMasterCard(container: AlleTorContainer?) {
        // Nothing is sent until a non-null model has been set.
        val model = masterModel ?: return
        container?.sendBlockMessageWithData(BlockMessage.SHOW_MELANCHOLY_USER_CARD, model)
    }

    fun setMasterModel(model: MelancholyMasterModel?) {
        masterModel = model
    }
}

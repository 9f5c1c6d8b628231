/*
 * Routes room block messages for several play modes (auction, turtle soup, CP seats, PK, speed
 * match, music market and the song machine) to per-mode plugin objects, dialogs and float views
 * inside the room's root view. canReceiveMessage lists the message types the block accepts.
 * onReceiveMessage dispatches them, mostly by handing a private handle function to runOnUIThread
 * with the block itself as the argument. Each mode's plugin lives in a nullable field that an open
 * message fills and that later messages reach through ?. calls, so a message that arrives before
 * its mode is open does nothing. Shared room state such as MusicMarketInfo and MusicMachineInfo is
 * read and written through getX and provideX under RoomBlocks keys, and onDestroy uninstalls every
 * plugin still held.
 */
package cn.syvefen.cpnt_welnelor.alletor.common

import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.alletor.mySeatState
import cn.syvefen.cpnt_welnelor.alletor.roomId
import android.annotation.SuppressLint
import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.base.BaseDialogFragment
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.IfYouSeatTagEnum
import cn.syvefen.cpnt_welnelor.bean.RoomAuctionInfo
import cn.syvefen.cpnt_welnelor.bean.SpeedMatchModel
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.assistant.AssistantManager
import cn.syvefen.cpnt_welnelor.alletor.assistant.GameAssistant
import cn.syvefen.cpnt_welnelor.alletor.match.SpeedMatchPlugin
import cn.syvefen.cpnt_welnelor.alletor.music_market.ChatRoomMusicMarketFloatingBar
import cn.syvefen.cpnt_welnelor.alletor.music_market.MusicMarketContractDialog
import cn.syvefen.cpnt_welnelor.alletor.music_market.MusicMarketSignUpFailureDialog
import cn.syvefen.cpnt_welnelor.alletor.music_market.MusicMarketSignUpInvitationDialog
import cn.syvefen.cpnt_welnelor.alletor.music_market.MusicMarketSignUpSuccessDialog
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketContractBean
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketContractGiftBean
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketContractResponseBean
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketEventBusBean
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketSongInfoBean
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketTerminationContractDetailDialog
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicRoleModel
import cn.syvefen.cpnt_welnelor.alletor.plugin.AuctionPlugin
import cn.syvefen.cpnt_welnelor.alletor.plugin.CPSeatPlugin
import cn.syvefen.cpnt_welnelor.alletor.plugin.MusicMarketPlugin
import cn.syvefen.cpnt_welnelor.alletor.plugin.PKPlugin
import cn.syvefen.cpnt_welnelor.alletor.plugin.TurtleSoupPlugin
import cn.syvefen.cpnt_welnelor.alletor.songmachine.SongMachineFloatView
import cn.syvefen.cpnt_welnelor.alletor.songmachine.bean.MusicMachineInfo
import cn.syvefen.cpnt_welnelor.alletor.songmachine.bean.SongMachineEventBus
import cn.syvefen.cpnt_welnelor.alletor.songmachine.util.SongMachinePlayUtil
import cn.syvefen.cpnt_welnelor.alletor.widget.giftRain.GiftStormCountDownView
import cn.syvefen.cpnt_welnelor.alletor.widget.giftRain.AlleTorLevelUpDialog
import cn.syvefen.cpnt_welnelor.alletor.widget.giftRain.bean.GiftStormBean
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.ui.chatroom.MusicMarketInfo
import cn.syvefen.cpnt_welnelor.ui.chatroom.UserVolumeMap
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.stringToInt
import cn.syvefen.lib.utils.ext.stringToLong
import app.party.api.AlleTorRequests
import app.profile.UserSession
import app.eventbus.EventBusHelper
import com.uber.autodispose.AutoDispose
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import com.uber.autodispose.android.ViewScopeProvider
import app.util2.ToastUtils

/**
 * The container's dataBus is also used to look up the AlleTorDriver, and the container and
 * rootView are passed into each plugin this block builds.
 */
class PlayAreaBlock(val blockContainer: Container) : AlleTorBlock(blockContainer) {

    /**
     * Built on OPEN_TURTLE_SOUP; the other turtle soup messages go through it and do nothing while
     * it is null.
     */
    private var turtleSoupPlugin: TurtleSoupPlugin? = null

    /**
     * Replaced on every MSG_UPDATE_CP_SEAT_STATE, so only the newest instance is kept.
     */
    private var cpSeatPlugin: CPSeatPlugin? = null

    /**
     * Replaced on MSG_OPEN_PK after the old one is uninstalled; MSG_CLOSE_PK hides its view but
     * leaves the instance in place.
     */
    private var pkPlugin: PKPlugin? = null

    /**
     * Set on MSG_GAME_OPEN and cleared on MSG_GAME_CLOSE, so speed match messages between those
     * two reach a live plugin and all others do nothing.
     */
    private var speedMatchPlugin: SpeedMatchPlugin? = null

    /**
     * Set on MSG_AUCTION_OPEN and cleared by an auction info update that carries no payload.
     */
    private var auctionPlugin: AuctionPlugin? = null

    /**
     * Created lazily by the first choose-song message and reused afterwards; nothing clears it
     * before onDestroy.
     */
    private var musicMarketPlugin:MusicMarketPlugin?=null

    /**
     * The payload is untyped, so each handler casts it to what its message carries. Types that
     * canReceiveMessage accepts but that have no branch here fall into the empty else and are
     * dropped.
     */
    @SuppressLint("CheckResult")
    override fun onReceiveMessage(msgType: BlockMessage, payload: Any?) {

        when (msgType) {
            BlockMessage.MSG_AUCTION_OPEN -> {
                runOnUIThread {
                    handleAuctionOpen(this)
                }


            }

            BlockMessage.MSG_UPDATE_AUCTION_INFO -> {
                runOnUIThread {
                    handleUpdateAuctionInfo(payload, this)
                }
            }

            BlockMessage.MSG_RECEIVE_AUCTION_INVITE -> {

                runOnUIThread {
                    handleReceiveAuctionInvite(this, payload)
                }
            }

            BlockMessage.MSG_CTRL_AUCTION_RANK_ICON -> {
                runOnUIThread {
                    handleCtrlAuctionRankIcon(this, payload)
                }
            }

            BlockMessage.MSG_UPDATE_AUCTION_CONTENT -> {
                runOnUIThread {
                    handleAuctionContentUpdate(this)
                }
            }

            BlockMessage.MSG_SHOW_AUCTIONEER_DIALOG -> {
                runOnUIThread {
                    handleShowAuctioneerDialog(this)
                }

            }

            // The plugin is built, and its info load is started, on the calling thread; only the
            // view setup is handed to runOnUIThread.
            BlockMessage.OPEN_TURTLE_SOUP -> {

                turtleSoupPlugin = TurtleSoupPlugin(
                    blockContainer.dataBus, rootView, blockContainer, this
                )
                runOnUIThread {
                    handleOpenTurtleSoup(this)
                }
                turtleSoupPlugin?.loadTurtleSoupInfo()
            }

            // Reloads the turtle soup info through the existing plugin; before OPEN_TURTLE_SOUP
            // the plugin is null and nothing happens.
            BlockMessage.START_TURTLE_SOUP_GAME -> {
                turtleSoupPlugin?.loadTurtleSoupInfo()
            }

            BlockMessage.PUBLISH_TURTLE_SOUP_CLUE -> {

                runOnUIThread {
                    handlePublishTurtleSoupClue(this)
                }
            }


            // The payload must be a SpeedMatchModel or null. Null skips the whole case, and any
            // other type makes the cast throw.
            BlockMessage.MSG_GAME_OPEN -> {
                val speedMatchModel = payload as SpeedMatchModel?
                speedMatchModel?.let {
                    // The shared room info gets its game id and open flag on the calling thread,
                    // before the plugin is set up on the UI thread.
                    val roomInfo = blockContainer.getX(RoomBlocks.roomInfoBlock)
                    roomInfo?.curGameId = "5"
                    roomInfo?.curModeOpen = true
                    runOnUIThread {
                        handleGameOpenSpeedMatch(this, speedMatchModel)
                    }
                }
            }

            BlockMessage.LOAD_SPEED_MATCH_DATA -> {
                runOnUIThread {
                    handleLoadSpeedMatchData(payload, this)
                }
            }

            BlockMessage.MSG_GAME_CLOSE -> {
                runOnUIThread {
                    handleGameCloseSpeedMatch(this)
                }

            }

            BlockMessage.RECEIVE_TURTLE_SOUP_FINISH -> {
                runOnUIThread {
                    handleTurtleSoupFinish(this)
                }
            }

            BlockMessage.END_TURTLE_SOUP_GAME -> {
                runOnUIThread {
                    handleEndTurtleSoupGame(this, payload)
                }
            }

            BlockMessage.CLOSE_TURTLE_SOUP -> {
                runOnUIThread {
                    handleCloseTurtleSoup(this)
                }
            }

            BlockMessage.MSG_UPDATE_CP_SEAT_STATE -> {
                // Unlike most cases, this runs on the calling thread and builds a new CPSeatPlugin
                // on every message. The previous one is uninstalled first, and the latest one is
                // kept for uninstall in onDestroy.
                cpSeatPlugin?.uninstall()
                cpSeatPlugin = CPSeatPlugin(rootView, blockContainer, this)
                cpSeatPlugin?.loadCpSeatDetail()
                cpSeatPlugin?.onInitView()
            }

            // Any previous PK plugin is uninstalled before the replacement is built. The data
            // request starts on the calling thread, while showing the view and binding listeners
            // is handed to runOnUIThread.
            BlockMessage.MSG_OPEN_PK -> {
                pkPlugin?.uninstall()
                pkPlugin = PKPlugin(blockContainer.dataBus, rootView, blockContainer, this)
                pkPlugin?.requestData()
                runOnUIThread {
                    handleOpenPk(this)
                }
            }

            BlockMessage.MSG_CLOSE_PK -> {
                runOnUIThread {
                    handleClosePk(this)
                }
            }

            BlockMessage.MSG_INVITE_USER_PK -> {
                runOnUIThread {
                    handleInviteUserPk(this, payload)
                }
            }

            BlockMessage.MSG_ACCEPT_PK -> {
                runOnUIThread {
                    handleAcceptPk(this, payload)
                }
            }

            BlockMessage.MSG_UPDATE_PK -> {
                runOnUIThread {
                    handleUpdatePk(this, payload)
                }
            }

            BlockMessage.MSG_UPDATE_USER_ROLE -> {
                runOnUIThread {
                    handleUpdateUserRole(payload, this)
                }
            }

            BlockMessage.MSG_SOUND_LEVEL_CHANGE -> {
                runOnUIThread {
                    handleSoundLevelChange(this)
                }
            }

            BlockMessage.SPEED_MATCH_REFRESH_SEAT -> {
                runOnUIThread {
                    handleSpeedMatchRefreshSeat(payload, this)
                }
            }

            BlockMessage.INVITE_TO_SEAT_LOVE_MATCH -> {
                runOnUIThread {
                    handleInviteToSeatLoveMatch(payload, this)
                }
            }

            BlockMessage.SPEED_MATCH_INVITE_TO_BOARD_MANAGER -> {
                runOnUIThread {
                    handleSpeedMatchInviteToBoardManager(this)
                }
            }

            BlockMessage.SPEED_MATCH_RECYCLE_BOARD_MANAGER -> {
                runOnUIThread {
                    handleSpeedMatchRecycleBoardManager(this)
                }
            }

            BlockMessage.UPDATE_APPLY_NUM -> {
                runOnUIThread {
                    handleUpdateApplyNum(payload, this)
                }
            }

            BlockMessage.SPEED_MATCH_APPLY_MIC -> {
                runOnUIThread {
                    handleSpeedMatchApplyMic(payload, this)
                }
            }

            BlockMessage.SHOW_GIFT_STORM_COUNT_DOWN -> {
                runOnUIThread {
                    handleShowGiftStormCountDown(payload, this)
                }
            }

            BlockMessage.HIDE_GIFT_STORM_COUNT_DOWN -> {
                runOnUIThread {
                    handleHideGiftStormCountDown(this)
                }
            }

            BlockMessage.SHOW_SOUL_HOUSE_LEVEL_UP_DIALOG -> {
                runOnUIThread {
                    handleShowHouseLevelUpDialog(payload, this)
                }
            }

            BlockMessage.MUSIC_MARKET_CHOOSE_SONG_DIALOG->{
                runOnUIThread {
                    handleMusicMarketChooseSongDialog(this,payload)
                }
            }

            BlockMessage.MUSIC_MARKET_CHOOSE_SONG->{
                runOnUIThread {
                    handleMusicMarketChooseSong(payload,this)
                }
            }

            BlockMessage.MUSIC_MARKET_TERMINATION_OF_CONTRACT->{
                runOnUIThread {
                    handleMusicMarketTerminationContract(payload,this)
                }
            }

            BlockMessage.MUSIC_MARKET_REPLAY_CONTRACT->{
                runOnUIThread {
                    handleMusicMarketReplayContract(payload,this)
                }
            }

            // Both invitation messages share one handler, which receives msgType so that it can
            // choose the dialog type.
            BlockMessage.MUSIC_MARKET_INVITE_RENEWAL,BlockMessage.MUSIC_MARKET_SIGN_UP_CONTRACT->{
                runOnUIThread {
                    handleMusicMarketInviteRenewal(payload,this,msgType)
                }
            }

            BlockMessage.MUSIC_MARKET_USER_CARD_SEE_CONTRACT->{
                runOnUIThread {
                    handleMusicMarketUserCardSeeContract(payload,this)
                }
            }

            BlockMessage.MUSIC_MARKET_UPDATE_SONG_MSG->{
                runOnUIThread {
                    handleMusicMarketUpdateSong(this,payload)
                }
            }


            BlockMessage.SONG_MACHINE_OPEN -> {
                runOnUIThread {
                    handleSongMachineOpen(this)
                }
            }

            BlockMessage.SONG_MACHINE_CLOSE -> {
                runOnUIThread {
                    handleSongMachineClose(this)
                }

            }

            BlockMessage.SONG_MACHINE_INFO_REFRESH -> {
                runOnUIThread {
                    handleSongMachineInfoRefresh(this)
                }

            }

            BlockMessage.SHOW_SONG_MACHINE_CHANGE_DIALOG -> {
                runOnUIThread {
                    handleShowSongMachineChangeDialog(this)
                }

            }

            BlockMessage.SONG_MACHINE_APPLY_CHANGE -> {
                runOnUIThread {
                    handleSongMachineApplyChange(this, payload)
                }
            }

            BlockMessage.SONG_MACHINE_PLAY -> {
                runOnUIThread {
                    handleSongMachinePlay(payload, this)
                }
            }

            BlockMessage.SONG_MACHINE_PAUSE -> {
                runOnUIThread {
                    handleSongMachinePause(this)
                }
            }

            BlockMessage.SONG_MACHINE_RESUME -> {
                runOnUIThread {
                    handleSongMachineResume(this)
                }
            }

            else -> {}
        }
    }

    /**
     * Creates the music market plugin on first use. It then opens the choose-song dialog with the
     * payload when the payload is a String, and with null for any other payload.
     */
    private fun handleMusicMarketChooseSongDialog(
        playAreaBlock: PlayAreaBlock,
        payload: Any?,
    ) {

        if(playAreaBlock.musicMarketPlugin==null){
            playAreaBlock.musicMarketPlugin=MusicMarketPlugin(playAreaBlock.rootView,playAreaBlock.blockContainer,playAreaBlock)
        }
        musicMarketPlugin?.openMusicMarketChooseSongDialog(
            if(payload is String){
                payload
            }else null
        )
    }

    /**
     * Makes sure a MusicMarketInfo is registered under musicMarketInfoBlock before anything reads
     * it. A MusicMarketInfo payload updates the float bar directly, and when its state is "1" a
     * MusicMarketEventBusBean is also posted.
     */
    private fun handleMusicMarketUpdateSong(playAreaBlock: PlayAreaBlock,payload: Any?) {
        if (playAreaBlock.blockContainer.getX<MusicMarketInfo>(RoomBlocks.musicMarketInfoBlock) == null) {
            playAreaBlock.blockContainer.provideX(RoomBlocks.musicMarketInfoBlock, MusicMarketInfo())
        }
        (payload as? MusicMarketInfo)?.let {
            playAreaBlock.updateMusicMarketState(it)
            if (it.state == "1") {
                EventBusHelper.post(MusicMarketEventBusBean())
            }
        } ?: playAreaBlock.fetchMusicMarketInfo() // no info in the message: load it from the server
    }

    /**
     * Shows the contract termination detail dialog built from a String map; any other payload is
     * ignored. Missing text fields become empty strings. createTime stays null when absent, but
     * when present it must parse as a Long, because toLong throws otherwise.
     */
    private fun handleMusicMarketTerminationContract(payload: Any?,playAreaBlock: PlayAreaBlock) {
       val map= payload as? HashMap<String,String>
        if(map!=null){
            val fragment = MusicMarketTerminationContractDetailDialog.newInstance(playAreaBlock.blockContainer.dataBus,
                MusicMarketContractGiftBean().apply {
                    avatarName=map["avatarName"]?:""
                    avatarColor=map["avatarColor"]?:""
                    signature=map["signature"]?:""
                    createTime=map["createTime"]?.toLong()
                    data=MusicMarketContractGiftBean.InnerGiftBean().apply {
                        giftUrl=map["giftUrl"]?:""
                        giftName=map["giftName"]?:""
                        giftAmount=map["giftAmount"].stringToInt()
                    }
                })
            playAreaBlock.getActivity()?.supportFragmentManager?.let { fragment.show(it, "MusicMarketTerminationContractDetailDialog") }
        }
    }

    /**
     * Picks the success dialog when responseType is exactly "1", and the failure dialog for any
     * other value, including a missing key. Both dialogs get the same response bean. The id and
     * type fields come from toString, so a missing key becomes the text "null". producer and
     * singer are parsed from JSON strings with GsonTool.
     */
    private fun handleMusicMarketReplayContract(payload: Any?,playAreaBlock: PlayAreaBlock) {
        val map = payload as? HashMap<String,*>
        if (map != null) {
            if (map["responseType"] as String? == "1") {
                val dialog = MusicMarketSignUpSuccessDialog.newInstance(
                    playAreaBlock.blockContainer.dataBus,
                    MusicMarketContractResponseBean().apply {
                        contractId = map["contractId"].toString()
                        requestType = map["requestType"].toString()
                        responseType = map["responseType"].toString()
                        createTime = (map["createTime"] as String?).stringToLong()
                        producer = GsonTool.jsonToEntity(map["producer"] as String?, MusicRoleModel::class.java)
                        singer = GsonTool.jsonToEntity(map["singer"] as String?, MusicRoleModel::class.java)
                    }
                )
                getActivity()?.supportFragmentManager?.let {
                    dialog.show(
                        it, "MusicMarketSignUpSuccessDialog"
                    )
                }
            } else {
                val dialog = MusicMarketSignUpFailureDialog.newInstance(
                    playAreaBlock.blockContainer.dataBus,
                    MusicMarketContractResponseBean().apply {
                        contractId = map["contractId"].toString()
                        requestType = map["requestType"].toString()
                        responseType = map["responseType"].toString()
                        createTime = (map["createTime"] as String?).stringToLong()
                        producer = GsonTool.jsonToEntity(map["producer"] as String?, MusicRoleModel::class.java)
                        singer = GsonTool.jsonToEntity(map["singer"] as String?, MusicRoleModel::class.java)
                    }
                )
                getActivity()?.supportFragmentManager?.let {
                    dialog.show(
                        it, "MusicMarketSignUpFailureDialog"
                    )
                }
            }
        }
    }


    /**
     * Builds the sign-up invitation dialog from a String map, filling missing text fields with
     * empty strings. requestId goes through toString, so an absent key yields the text "null".
     * Payloads that are not a map are ignored.
     */
    private fun handleMusicMarketInviteRenewal(payload: Any?,playAreaBlock: PlayAreaBlock,msgType: BlockMessage) {
       val map=payload as? HashMap<String,String>
       if(map!=null){
            // dialog type: 1 for a renewal invitation, 3 for a sign-up invitation
            val fragment=MusicMarketSignUpInvitationDialog.newInstance(playAreaBlock.blockContainer.dataBus,
                if(msgType==BlockMessage.MUSIC_MARKET_INVITE_RENEWAL)1 else 3, MusicMarketContractGiftBean().apply {
                    avatarName=map["avatarName"]?:""
                    avatarColor=map["avatarColor"]?:""
                    signature=map["signature"]?:""
                    data= MusicMarketContractGiftBean.InnerGiftBean().apply {
                        giftUrl=map["giftUrl"]?:""
                        giftName=map["giftName"]?:""
                        giftAmount=map["giftAmount"].stringToInt()
                        contractExpiryDate=map["contractExpiryDate"].stringToInt()
                    }
                    requestId=map["requestId"].toString()
                })

           playAreaBlock.getActivity()?.supportFragmentManager?.let { fragment.show(it, "MusicMarketSignUpInvitationDialog") }
       }
    }

    /**
     * Uses the payload's string form as the user id whose contract is queried; a null payload
     * becomes the text "null".
     */
    private fun handleMusicMarketUserCardSeeContract(payload: Any?,playAreaBlock: PlayAreaBlock) {
        queryMusicMarketContract(payload.toString())
    }

    /**
     * Only a MusicMarketSongInfoBean payload opens the confirm dialog. The plugin is created here
     * as well if no earlier message made it.
     */
    private fun handleMusicMarketChooseSong(payload: Any?,playAreaBlock: PlayAreaBlock) {
        val bean=payload as? MusicMarketSongInfoBean
        if(bean!=null){
            if(playAreaBlock.musicMarketPlugin==null){
                playAreaBlock.musicMarketPlugin=MusicMarketPlugin(playAreaBlock.rootView,playAreaBlock.blockContainer,playAreaBlock)
            }
            musicMarketPlugin?.openConfirmMusicMarketChooseSongDialog(bean)
        }
    }

    /**
     * Does nothing until OPEN_TURTLE_SOUP has built the plugin.
     */
    private fun handleTurtleSoupFinish(playAreaBlock: PlayAreaBlock) {

        playAreaBlock.turtleSoupPlugin?.bindFinishState()

    }

    private fun handleCloseTurtleSoup(playAreaBlock: PlayAreaBlock) {
        playAreaBlock.turtleSoupPlugin?.onCloseTurtleSoup()

    }

    /**
     * Only a map payload opens the apply-seat dialog. Its "seatType" value must be an Int, or the
     * cast throws.
     */
    private fun handleSpeedMatchApplyMic(payload: Any?, playAreaBlock: PlayAreaBlock) {
        val param = payload as? Map<Any?, Any?>
        if (param != null) {
            val seatType = param["seatType"] as Int
            val ifYouSeatTagEnum = param["seatType"] as? String
                ?: IfYouSeatTagEnum.NONE.type
            playAreaBlock.speedMatchPlugin?.openApplySeatDialog(seatType, ifYouSeatTagEnum)
        }
    }

    /**
     * The apply count is passed on as a String or null; a payload that is not a map, or a map
     * without "totalApplySize", gives null.
     */
    private fun handleUpdateApplyNum(payload: Any?, playAreaBlock: PlayAreaBlock) {
        val param = payload as? Map<Any?, Any?>
        val num: String? = param?.get("totalApplySize") as String?
        playAreaBlock.speedMatchPlugin?.showApplySize(num)
    }

    /**
     * Sets up the turtle soup view first, then binds its state with true.
     */
    private fun handleOpenTurtleSoup(playAreaBlock: PlayAreaBlock) {

        playAreaBlock.turtleSoupPlugin?.initTurtleSoupView()
        playAreaBlock.turtleSoupPlugin?.bindTurtleSoupViewState(true)
    }

    private fun handlePublishTurtleSoupClue(playAreaBlock: PlayAreaBlock) {
        playAreaBlock.turtleSoupPlugin?.updateRedPointStatus()

    }

    private fun handleEndTurtleSoupGame(
        playAreaBlock: PlayAreaBlock,
        payload: Any?,
    ) {
        playAreaBlock.turtleSoupPlugin?.onEndTurtleSoupGame(payload)
    }

    /**
     * An update with no payload, or one that arrives while no auction plugin exists, hides the
     * auction area and clears the field. Otherwise the payload must be a RoomAuctionInfo, since
     * the cast throws on any other type. Example: a null payload after MSG_AUCTION_OPEN hides the
     * area, and later auction messages do nothing until the next open.
     */
    private fun handleUpdateAuctionInfo(
        payload: Any?,
        playAreaBlock: PlayAreaBlock,
    ) {
        if (payload == null || playAreaBlock.auctionPlugin == null) {
            playAreaBlock.auctionPlugin?.hideAuctionAreaView()
            playAreaBlock.auctionPlugin = null
        } else {
            playAreaBlock.auctionPlugin?.updateAuctionAreaView(payload as RoomAuctionInfo)
        }
    }

    /**
     * The invite payload is cast to String?, so only a String or null may be sent.
     */
    private fun handleReceiveAuctionInvite(playAreaBlock: PlayAreaBlock, payload: Any?) {
        playAreaBlock.auctionPlugin?.showAuctionInviteDialog(payload as String?)
    }


    /**
     * Builds a fresh auction plugin over the block's root view and shows the auction area; the new
     * plugin takes the place of whatever the field held.
     */
    private fun handleAuctionOpen(playAreaBlock: PlayAreaBlock) {
        playAreaBlock.auctionPlugin = AuctionPlugin(
            playAreaBlock.blockContainer.dataBus,
            playAreaBlock.rootView,
            playAreaBlock.blockContainer,
            playAreaBlock
        )
        playAreaBlock.auctionPlugin?.showAuctionArea()
    }

    private fun handleAuctionContentUpdate(playAreaBlock: PlayAreaBlock) {
        playAreaBlock.auctionPlugin?.updateAuctionContent()
    }

    private fun handleShowAuctioneerDialog(playAreaBlock: PlayAreaBlock) {
        playAreaBlock.auctionPlugin?.showAuctioneerDialog()
    }

    /**
     * The flag is cast to Boolean?, so only a Boolean or null may be sent.
     */
    private fun handleCtrlAuctionRankIcon(playAreaBlock: PlayAreaBlock, payload: Any?) {
        playAreaBlock.auctionPlugin?.ctrlAuctionRankIcon(payload as Boolean?)
    }

    private fun handleSpeedMatchInviteToBoardManager(playAreaBlock: PlayAreaBlock) {

        playAreaBlock.speedMatchPlugin?.showInviteManagerDialog()
    }

    /**
     * Removes the "draftData" entry from ChatMKVUtil storage before the recycle confirmation is
     * shown.
     */
    private fun handleSpeedMatchRecycleBoardManager(playAreaBlock: PlayAreaBlock) {
        ChatMKVUtil.remove("draftData")
        playAreaBlock.speedMatchPlugin?.showRecycleManagerConfirmDialog()
    }

    /**
     * The cast is unchecked, so any MutableMap passes whatever its entry types are; non-map
     * payloads are dropped.
     */
    private fun handleInviteToSeatLoveMatch(payload: Any?, playAreaBlock: PlayAreaBlock) {
        @Suppress("UNCHECKED_CAST")
        val rsp = payload as? MutableMap<String, String>
        if (rsp != null) {
            playAreaBlock.speedMatchPlugin?.openInviteDialog(rsp)
        }
    }

    /**
     * The payload is cast to String?, so it must be a String or null. Refresh type 3 asks the
     * GameAssistant, when getAssistant returns one, to query round data with "chat_live" and this
     * room's id. Every other value goes to the speed match plugin as an Int; for example, "2"
     * calls querySeatListByType(2).
     */
    private fun handleSpeedMatchRefreshSeat(payload: Any?, playAreaBlock: PlayAreaBlock) {
        val refreshType = payload as String?
        logInfo(
            playAreaBlock,
            "speedMatch",
            "360号消息收到 refreshType : $refreshType"
        )
        if (refreshType.stringToInt() == 3) {
            AssistantManager.getAssistant(GameAssistant::class.java)
                ?.queryRoundDataPacket(
                    getAlleTorDriver(blockContainer.dataBus),
                    "chat_live",
                    blockContainer.roomId,
                    false
                )
        } else {
            playAreaBlock.speedMatchPlugin?.querySeatListByType(refreshType.stringToInt())
        }
    }

    /**
     * Runs only while a speed match plugin exists. It hands the plugin a mutable copy of the
     * shared user volume map, or null when no map is registered.
     */
    private fun handleSoundLevelChange(playAreaBlock: PlayAreaBlock) {
        playAreaBlock.speedMatchPlugin?.let {
            val volumeLevelMap =
                playAreaBlock.blockContainer.getX<UserVolumeMap>(RoomBlocks.userVolumeMapBlock)
            it.refreshMicWaveState(volumeLevelMap?.map?.toMutableMap())
        }
    }

    /**
     * Only a RoomUser for the current user has any effect. The PK and auction plugins refresh the
     * role, and the song machine float view updates its controls with the negated manager flag,
     * but only when song machine info is registered.
     */
    private fun handleUpdateUserRole(payload: Any?, playAreaBlock: PlayAreaBlock) {
        val roomUser = payload as? RoomUser ?: return
        if (roomUser.userId.equals(UserSession.getCurrentUserId())) {
            playAreaBlock.pkPlugin?.updateUserRole()
            playAreaBlock.auctionPlugin?.updateUserRole()
            val musicMachineInfo =
                playAreaBlock.getX<MusicMachineInfo>(RoomBlocks.musicMachineInfoBlock) ?: return
            // The lookup returns null when the layout has no song float view, and the control
            // update is then skipped.
            val view = playAreaBlock.rootView.findViewById<SongMachineFloatView>(R.id.songFloatView)
            view?.updateControlVisibility(!blockContainer.myInfoInRoom.isManager())
        }
    }

    private fun handleUpdatePk(playAreaBlock: PlayAreaBlock, payload: Any?) {
        playAreaBlock.pkPlugin?.updatePk(payload)
    }

    private fun handleAcceptPk(playAreaBlock: PlayAreaBlock, payload: Any?) {
        playAreaBlock.pkPlugin?.acceptPk(payload)
    }

    private fun handleInviteUserPk(playAreaBlock: PlayAreaBlock, payload: Any?) {
        playAreaBlock.pkPlugin?.inviteUserPk(payload)
    }

    /**
     * Updates the PK status before hiding the view. The plugin stays in the field until the next
     * MSG_OPEN_PK replaces it or onDestroy uninstalls it.
     */
    private fun handleClosePk(playAreaBlock: PlayAreaBlock) {
        playAreaBlock.pkPlugin?.updatePkStatus()
        playAreaBlock.pkPlugin?.hidePkView()
    }

    private fun handleOpenPk(playAreaBlock: PlayAreaBlock) {
        playAreaBlock.pkPlugin?.showPkView()
        playAreaBlock.pkPlugin?.bindListener()
    }

    /**
     * Broadcasts MSG_UPDATE_CLOSE_SPEED_MATCH_USER_LIST through the driver's container first. It
     * then uninstalls and clears the plugin, so later speed match messages do nothing.
     */
    private fun handleGameCloseSpeedMatch(playAreaBlock: PlayAreaBlock) {
        getAlleTorDriver(playAreaBlock.blockContainer.dataBus)?.getContainer()?.sendBlockMessage(
            BlockMessage.MSG_UPDATE_CLOSE_SPEED_MATCH_USER_LIST
        )
        playAreaBlock.speedMatchPlugin?.uninstall()
        playAreaBlock.speedMatchPlugin = null
    }

    /**
     * The payload must be a SpeedMatchModel or null; null is ignored, and another type makes the
     * cast throw.
     */
    private fun handleLoadSpeedMatchData(payload: Any?, playAreaBlock: PlayAreaBlock) {
        val model = payload as SpeedMatchModel?
        if (model != null) {
            playAreaBlock.speedMatchPlugin?.loadSpeedMatch(model)
        }
    }

    /**
     * Uninstalls any previous plugin before building the new one, then initialises the new
     * plugin's view before loading the model into it.
     */
    private fun handleGameOpenSpeedMatch(
        playAreaBlock: PlayAreaBlock,
        speedMatchModel: SpeedMatchModel,
    ) {
        playAreaBlock.speedMatchPlugin?.uninstall()
        playAreaBlock.speedMatchPlugin = SpeedMatchPlugin(
            playAreaBlock.blockContainer.dataBus,
            playAreaBlock.rootView,
            playAreaBlock.blockContainer,
            playAreaBlock
        )
        playAreaBlock.speedMatchPlugin?.onInitView()
        playAreaBlock.speedMatchPlugin?.loadSpeedMatch(speedMatchModel)
    }


    /**
     * Some listed types, such as MSG_AUCTION_CLOSE, MSG_MAKE_AUCTION_FAIL, SPEED_MATCH_APPLY_SEAT
     * and MSG_SHOW_LEVEL_UP_DIALOG_FOR_OTHERS, have no branch in onReceiveMessage and end in its
     * empty else.
     */
    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.MSG_RECEIVE_AUCTION_INVITE
                || msgType == BlockMessage.MSG_AUCTION_OPEN
                || msgType == BlockMessage.MSG_UPDATE_AUCTION_INFO
                || msgType == BlockMessage.MSG_AUCTION_CLOSE
                || msgType == BlockMessage.MSG_UPDATE_AUCTION_CONTENT
                || msgType == BlockMessage.MSG_MAKE_AUCTION_FAIL
                || msgType == BlockMessage.MSG_SHOW_AUCTIONEER_DIALOG
                || msgType == BlockMessage.OPEN_TURTLE_SOUP
                || msgType == BlockMessage.START_TURTLE_SOUP_GAME
                || msgType == BlockMessage.PUBLISH_TURTLE_SOUP_CLUE
                || msgType == BlockMessage.RECEIVE_TURTLE_SOUP_FINISH
                || msgType == BlockMessage.END_TURTLE_SOUP_GAME
                || msgType == BlockMessage.CLOSE_TURTLE_SOUP
                || msgType == BlockMessage.MSG_UPDATE_CP_SEAT_STATE
                || msgType == BlockMessage.MSG_GAME_OPEN
                || msgType == BlockMessage.MSG_GAME_CLOSE
                || msgType == BlockMessage.MSG_CLOSE_PK
                || msgType == BlockMessage.MSG_INVITE_USER_PK
                || msgType == BlockMessage.MSG_ACCEPT_PK
                || msgType == BlockMessage.MSG_OPEN_PK
                || msgType == BlockMessage.MSG_UPDATE_PK
                || msgType == BlockMessage.MSG_UPDATE_USER_ROLE
                || msgType == BlockMessage.MSG_CTRL_AUCTION_RANK_ICON
                || msgType == BlockMessage.MSG_SOUND_LEVEL_CHANGE
                || msgType == BlockMessage.SPEED_MATCH_REFRESH_SEAT
                || msgType == BlockMessage.SPEED_MATCH_APPLY_SEAT
                || msgType == BlockMessage.INVITE_TO_SEAT_LOVE_MATCH
                || msgType == BlockMessage.LOAD_SPEED_MATCH_DATA
                || msgType == BlockMessage.SPEED_MATCH_APPLY_MIC
                || msgType == BlockMessage.SPEED_MATCH_INVITE_TO_BOARD_MANAGER
                || msgType == BlockMessage.SPEED_MATCH_RECYCLE_BOARD_MANAGER
                || msgType == BlockMessage.UPDATE_APPLY_NUM
                || msgType == BlockMessage.SHOW_GIFT_STORM_COUNT_DOWN
                || msgType == BlockMessage.HIDE_GIFT_STORM_COUNT_DOWN
                || msgType == BlockMessage.MSG_SHOW_LEVEL_UP_DIALOG_FOR_OTHERS
                || msgType == BlockMessage.SHOW_SOUL_HOUSE_LEVEL_UP_DIALOG
                || msgType == BlockMessage.SONG_MACHINE_OPEN
                || msgType == BlockMessage.SONG_MACHINE_CLOSE
                || msgType == BlockMessage.SONG_MACHINE_INFO_REFRESH
                || msgType == BlockMessage.SHOW_SONG_MACHINE_CHANGE_DIALOG
                || msgType == BlockMessage.SONG_MACHINE_PLAY
                || msgType == BlockMessage.SONG_MACHINE_RESUME
                || msgType == BlockMessage.SONG_MACHINE_PAUSE
                || msgType == BlockMessage.SONG_MACHINE_APPLY_CHANGE
                ||msgType==BlockMessage.MUSIC_MARKET_TERMINATION_OF_CONTRACT
                ||msgType==BlockMessage.MUSIC_MARKET_REPLAY_CONTRACT
                ||msgType==BlockMessage.MUSIC_MARKET_INVITE_RENEWAL
                ||msgType==BlockMessage.MUSIC_MARKET_SIGN_UP_CONTRACT
                ||msgType==BlockMessage.MUSIC_MARKET_CHOOSE_SONG_DIALOG
                ||msgType==BlockMessage.MUSIC_MARKET_CHOOSE_SONG
                ||msgType==BlockMessage.MUSIC_MARKET_USER_CARD_SEE_CONTRACT
                ||msgType==BlockMessage.MUSIC_MARKET_UPDATE_SONG_MSG

    }

    /**
     * Uninstalls every plugin still held before the base class teardown; fields that were never
     * set are skipped by the ?. calls.
     */
    override fun onDestroy() {
        auctionPlugin?.uninstall()
        turtleSoupPlugin?.uninstall()
        cpSeatPlugin?.uninstall()
        pkPlugin?.uninstall()
        speedMatchPlugin?.uninstall()
        musicMarketPlugin?.uninstall()
        super.onDestroy()
    }

    /**
     * Calls the base initView first. It then gives the song machine float view the data bus and
     * binds any MusicMachineInfo already registered, so a song machine that was running before
     * this block was set up shows at once.
     */
    override fun initView(root: ViewGroup) {

        super.initView(root)
        val songFloatView = root.findViewById<SongMachineFloatView>(R.id.songFloatView)
        songFloatView?.setDataBus(blockContainer.dataBus)
        val driver: AlleTorDriver? = getAlleTorDriver(blockContainer.dataBus)
        val musicMachineInfo = driver?.getX<MusicMachineInfo>(RoomBlocks.musicMachineInfoBlock)
        if (musicMachineInfo != null) {
            root.findViewById<SongMachineFloatView?>(R.id.songFloatView)
                ?.bindMusicInfo(musicMachineInfo, blockContainer.dataBus)
        }
    }

    /**
     * Lets SongMachinePlayUtil update the float view from the data bus and the root view.
     */
    private fun handleSongMachineOpen(playAreaBlock: PlayAreaBlock) {
        SongMachinePlayUtil.updateFloatView(blockContainer.dataBus, rootView)
    }

    /**
     * Tears down both the view and the data of the song machine float view when the machine
     * closes.
     */
    private fun handleSongMachineClose(playAreaBlock: PlayAreaBlock) {
        rootView.findViewById<SongMachineFloatView?>(R.id.songFloatView)?.destroyViewAndData()
    }

    /**
     * Rebinds the float view to whatever MusicMachineInfo is now registered, which may be null.
     */
    private fun handleSongMachineInfoRefresh(playAreaBlock: PlayAreaBlock) {
        rootView.findViewById<SongMachineFloatView?>(R.id.songFloatView)?.also {
            val driver: AlleTorDriver? =
                getAlleTorDriver(blockContainer.dataBus)
            it.bindMusicInfo(
                driver?.getX(RoomBlocks.musicMachineInfoBlock),
                blockContainer.dataBus
            )
        }
    }

    /**
     * Reads the current song info when the dialog is built. Confirming therefore requests a switch
     * for the song and pick ids seen at that moment, even if the song changes while the dialog is
     * open. When no info is registered, null ids are sent.
     */
    private fun handleShowSongMachineChangeDialog(playAreaBlock: PlayAreaBlock) {

        val curSongInfo: MusicMachineInfo? =
            getAlleTorDriver(blockContainer.dataBus)
                ?.getX(RoomBlocks.musicMachineInfoBlock)
        val config = RingThemeDialog.AttributeConfig().apply {
            setTitle("切歌提示")
            setMessage("切歌需用户同意，若对方30秒内无回应将自动切歌")
            setCancelText("取消")
            setConfirmText("确认")
            setConfirmListener {
                SongMachinePlayUtil.requestSongSwitch(
                    getAlleTorDriver(blockContainer.dataBus),
                    blockContainer.roomId,
                    curSongInfo?.songId,
                    curSongInfo?.pickId,
                    1,

                    )
            }
            setDismissOnCancel(true)
            setDismissOnConfirm(true)
        }

        val dialog = RingThemeDialog.create(config)
        getActivity()?.supportFragmentManager?.let { dialog.showDialog(it) }

    }

    /**
     * Shows the switch reply dialog. The payload is passed through unchanged to the reply that
     * either button sends.
     */
    private fun handleSongMachineApplyChange(playAreaBlock: PlayAreaBlock, payload: Any?) {
        playAreaBlock.showApplyChangeDialog(payload)
    }

    /**
     * Only a map payload has any effect. The float view is rebound to the registered
     * MusicMachineInfo, or to null when none is registered, and then a SongMachineEventBus with 1
     * and null is posted.
     */
    private fun handleSongMachinePlay(payload: Any?, playAreaBlock: PlayAreaBlock) {
        val param = payload as? Map<Any?, Any?>
        if (param != null) {
            val driver: AlleTorDriver? =
                getAlleTorDriver(blockContainer.dataBus)
            val musicMachineInfo: MusicMachineInfo? =
                driver?.getX(RoomBlocks.musicMachineInfoBlock)
            if (musicMachineInfo != null) {
                rootView.findViewById<SongMachineFloatView?>(R.id.songFloatView)
                    ?.bindMusicInfo(
                        musicMachineInfo, blockContainer.dataBus
                    )
            } else {
                rootView.findViewById<SongMachineFloatView?>(R.id.songFloatView)
                    ?.bindMusicInfo(null, blockContainer.dataBus)
            }
            EventBusHelper.post(SongMachineEventBus(1, null))
        }
    }

    private fun handleSongMachinePause(playAreaBlock: PlayAreaBlock) {
        rootView.findViewById<SongMachineFloatView?>(R.id.songFloatView)
            ?.showPauseView()
    }

    private fun handleSongMachineResume(playAreaBlock: PlayAreaBlock) {
        rootView.findViewById<SongMachineFloatView?>(R.id.songFloatView)
            ?.showStartPlay()
    }

    /**
     * The song name is read when the dialog is built; if no MusicMachineInfo is registered, the
     * template inserts the text "null". Each button sends the payload and the room id to
     * SongMachinePlayUtil.sendSongMessage with its own flag, and both buttons dismiss the dialog.
     */
    private fun showApplyChangeDialog(payload: Any?) {
        val config = RingThemeDialog.AttributeConfig().apply {
            setTitle("切歌提示")
            setMessage(
                "你点的歌曲《${
                    getAlleTorDriver(blockContainer.dataBus)
                        ?.getX<MusicMachineInfo>(RoomBlocks.musicMachineInfoBlock)?.songName
                }》将被切歌，同意切歌后Ring币不退还，30秒内未选择将视为同意切歌"
            )
            // the cancel side agrees to the switch (1), the confirm side refuses it (0)
            setCancelText("同意")
            setConfirmText("拒绝")
            setCancelListener {
                SongMachinePlayUtil.sendSongMessage(payload, blockContainer.roomId, 1)
            }
            setConfirmListener {
                SongMachinePlayUtil.sendSongMessage(payload, blockContainer.roomId, 0)
            }
            setDismissOnCancel(true)
            setDismissOnConfirm(true)
        }
        val dialog = RingThemeDialog.create(config)
        getActivity()?.supportFragmentManager?.let {
            dialog.showDialog(it)
        }
    }

    /**
     * Copies the payload map into the level-up message with every key and value turned into a
     * String, keeping null values as null. Example: {1=5, "name"=null} becomes {"1"="5",
     * "name"=null}. If two keys share a string form, associate keeps the later one.
     */
    private fun handleShowHouseLevelUpDialog(payload: Any?, playAreaBlock: PlayAreaBlock) {
        val map = payload as? Map<*, *>
        if (map != null) {
            val fragment: BaseDialogFragment = AlleTorLevelUpDialog.newInstance(
                blockContainer.dataBus,
                AlleTorLevelUpDialog.LevelUpMessage().also {
                    it.map = map.entries.associate { (k, v) -> k.toString() to v?.toString() }
                }
            )
            getActivity()?.supportFragmentManager?.let { fragment.show(it, "soulHLevelUp") }
        }
    }

    private fun handleHideGiftStormCountDown(playAreaBlock: PlayAreaBlock) {
        rootView.findViewById<GiftStormCountDownView>(R.id.giftRainCountDownView)?.ensureGone()
    }

    /**
     * Only a GiftStormBean payload makes the countdown view visible and starts it with the bean's
     * own countdown value.
     */
    private fun handleShowGiftStormCountDown(payload: Any?, playAreaBlock: PlayAreaBlock) {
        val association = payload as? GiftStormBean
        if (association != null) {
            rootView.findViewById<GiftStormCountDownView>(R.id.giftRainCountDownView)?.ensureVisible()
            rootView.findViewById<GiftStormCountDownView>(R.id.giftRainCountDownView)
                ?.showCountDown(association, association.getCountDown())
        }
    }
    
    /**
     * Loads a user's music market contract. The request is tied to the root view through
     * AutoDispose, so it is disposed when that view's scope ends.
     */
    @SuppressLint("CheckResult")
    private fun queryMusicMarketContract(userId:String){
        val driver = getAlleTorDriver(blockContainer.dataBus)
        AlleTorRequests.musicContract("chat-live",driver?.roomId,userId)
            .`as`(AutoDispose.autoDisposable(ViewScopeProvider.from(this@PlayAreaBlock.rootView)))
            .subscribeWith(object : HttpSubscriber<MusicMarketContractBean?>() {
                override fun success(data: MusicMarketContractBean?) {
                    if (data?.result == true && data.data != null) {
                        val driver =
                            getAlleTorDriver(this@PlayAreaBlock.blockContainer.dataBus)
                        val musicMarketInfo = driver?.getX<MusicMarketInfo>(
                            RoomBlocks.musicMarketInfoBlock
                        )
                        val currentUserRole = musicMarketInfo?.currentUserRoleList
                        // When the contract state is 1 and the current user's only role is "2",
                        // the user gets a toast instead of the dialog.
                        if (data.data?.state == 1 && userId == UserSession.getCurrentUserId()
                            && currentUserRole != null && currentUserRole.contains("2") && currentUserRole.size == 1
                        ) {
                            ToastUtils.showFormattedText("没有合约")
                            return
                        }
                        // The last argument tells the dialog whether the contract belongs to the
                        // current user.
                        val dialog = MusicMarketContractDialog.newInstance(
                            this@PlayAreaBlock.blockContainer.dataBus,
                            data,
                            userId == UserSession.getCurrentUserId()
                        )
                        getActivity()?.supportFragmentManager?.let {
                            dialog.show(
                                it,
                                "MusicMarketContractDialog"
                            )
                        };
                    } else {
                        // A result that is not true, or a reply without data, shows the server's
                        // message as a toast.
                        ToastUtils.showFormattedText(data?.resMsg)
                    }

                }

                override fun error(code: Int, msg: String?) {

                }

            })
    }

    /**
     * Resets the shared MusicMarketInfo to state "2" and clears its display fields, then hides the
     * float bar. The bar is hidden even when no info is registered.
     */
    private fun hideMusicMarketFloatBar() {
        val driver = getAlleTorDriver(blockContainer.dataBus)
        val musicMarketInfo = driver?.getX<MusicMarketInfo>(RoomBlocks.musicMarketInfoBlock)
        if (musicMarketInfo != null && driver != null) {
            musicMarketInfo.state = "2"
            musicMarketInfo.avatarName=null
            musicMarketInfo.avatarColor=null
            musicMarketInfo.signature=null
            musicMarketInfo.songName=null
        }
        rootView.findViewById<ChatRoomMusicMarketFloatingBar?>(R.id.musicMarketFloatBar)
            ?.ensureGone()
    }

    /**
     * Makes the float bar visible, then binds it to the given info and the data bus.
     */
    private fun updateMusicMarketFloatBar(info: MusicMarketInfo?) {
        rootView.findViewById<ChatRoomMusicMarketFloatingBar?>(R.id.musicMarketFloatBar)?.ensureVisible()
        rootView.findViewById<ChatRoomMusicMarketFloatingBar?>(R.id.musicMarketFloatBar)
            ?.bindInfo(info, blockContainer.dataBus)
    }

    /**
     * State "1" shows and binds the float bar. Any other state, or null info, goes through
     * hideMusicMarketFloatBar, which also resets the shared info.
     */
    private fun updateMusicMarketState(info: MusicMarketInfo?) {
        if (info != null) {
            if (info.state == "1") {
                updateMusicMarketFloatBar(info)
            } else {
                hideMusicMarketFloatBar()
            }
        } else {
            hideMusicMarketFloatBar()
        }

    }

    /**
     * Fetches the room's music market info and passes the resulting subscriber to register.
     */
    @SuppressLint("CheckResult")
    private fun fetchMusicMarketInfo() {
        getAlleTorDriver(blockContainer.dataBus)?.run {
            roomId.let { roomId->
                val subscriber = AlleTorRequests.getMusicMarketInfo("chat_live", roomId)
                    .subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<MusicMarketInfo>() {
                        override fun onNext(bean: MusicMarketInfo?) {
                            if (bean != null) {
                                // A non-null reply is forced to state "1", and its fields are
                                // copied into the registered MusicMarketInfo; when none is
                                // registered, the reply itself is registered. A non-null reply
                                // therefore always shows the float bar, and a null one hides it.
                                bean.state = "1"
                                val driver = getAlleTorDriver(
                                    blockContainer.dataBus
                                )
                                val musicMarketInfo = driver?.getX<MusicMarketInfo>(
                                    RoomBlocks.musicMarketInfoBlock
                                )
                                if (driver != null && musicMarketInfo != null) {
                                    musicMarketInfo.songName = bean.songName
                                    musicMarketInfo.signature = bean.signature
                                    musicMarketInfo.avatarColor = bean.avatarColor
                                    musicMarketInfo.avatarName = bean.avatarName
                                    musicMarketInfo.state = bean.state
                                } else {
                                    val driver = getAlleTorDriver(
                                        blockContainer.dataBus
                                    )
                                    driver?.provideX<MusicMarketInfo>(
                                        RoomBlocks.musicMarketInfoBlock,
                                        bean
                                    )
                                }
                            }
                            updateMusicMarketState(bean)
                        }

                        // Defers to the base SimpleHttpCallback error handling.
                        override fun onError(errCode: Int, errMsg: String?) {
                            super.onError(errCode, errMsg)
                        }
                    }))
                register(subscriber)
            }
        }
    }

}

/*
 * Runs the room song machine from static helpers: the two song machine dialogs, the server calls
 * that switch, stop and report songs, and playback on the owner's client. To play a song,
 * requestSongWithKey first makes a client key pair, sends the public half with the request, and
 * keeps the private half in its callback to decrypt the returned audio URL with decryptSecretUrl.
 * It then hands that URL to RoomChatEngineManager. Playback end, player errors and an unusable URL
 * each feed back into requestSongSwitch with their own switchScene code. The state these helpers
 * share is the driver's music machine info block: requestSongWithKey fills it, switchSong sets its
 * userId, and stopPlaying clears it.
 */
package cn.syvefen.cpnt_welnelor.alletor.songmachine.util

import android.annotation.SuppressLint
import android.util.Base64
import android.view.View
import androidx.fragment.app.FragmentManager
import app.party.api.AlleTorRequests
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.android.lib.media.zego.interfaces.SimpleMusicMediaPlayerCallBack
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.isOwnerOrManager
import cn.syvefen.cpnt_welnelor.alletor.songmachine.SongMachineAddedDialog
import cn.syvefen.cpnt_welnelor.alletor.songmachine.SongMachineDialog
import cn.syvefen.cpnt_welnelor.alletor.songmachine.SongMachineFloatView
import cn.syvefen.cpnt_welnelor.alletor.songmachine.bean.MusicMachineInfo
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.quadavan.android.starringpower.StarringCrypt
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import app.util2.ToastUtils

class SongMachinePlayUtil {

    companion object {

        /**
         * Once this dialog's dismiss callback runs, the main song machine dialog opens, and that
         * dialog's own callback leads back here, so closing one of the pair opens the other.
         */
        private fun showSongMachineAddedDialog(manager: FragmentManager?, bus: DataBus?) {
            // With no FragmentManager nothing is shown and no callback is registered.
            manager ?: return
            val dialog = SongMachineAddedDialog.newInstance(bus)
            dialog.onDismissCallback = {
                showSongMachineDialog(manager, bus)
            }
            dialog.show(manager, "songMachineAddedDialog")
        }
        /**
         * Sends only the parameters that are non-null. The codes this file passes as switchScene
         * are 2 after playback ends, 3 when the audio URL can't be decrypted and 4 after a player
         * error. A success has no local effect, and a failed result shows the server's failedMsg.
         */
        @SuppressLint("CheckResult")
        fun requestSongSwitch(driver: AlleTorDriver?, roomId: String?, songId: String?, pickId: String?, switchScene: Int?) {
            val params: HashMap<String, Any> = HashMap()
            roomId?.let { v -> params.put("roomId", v) }
            songId?.let { params.put("songId", it) }
            pickId?.let { params.put("pickId", it) }
            switchScene?.let { v -> params.put("switchScene", v) }
            AlleTorRequests.songMachineChangeSong(params).subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<RequestResult<Any>>(){
                override fun onNext(result: RequestResult<Any>) {
                    if (!result.result) {
                        ToastUtils.showFormattedText(result.failedMsg)
                    }
                }

            }))
        }
        @JvmStatic
        fun generateClientKey(): Pair<String, ByteArray> {
            val clientPublicKey = ByteArray(33)
            val clientPrivateKey = ByteArray(16)
            StarringCrypt.g(clientPublicKey, clientPrivateKey, 6.toByte())
            return Pair(if(clientPublicKey[0]==0.toByte()) "" else Base64.encodeToString(
                clientPublicKey,
                Base64.NO_WRAP), clientPrivateKey)
        }

        /**
         * Without a public key the URL is decrypted with the default AES routine,
         * otherwise with the given key and the Base64-decoded URL.
         */
        @JvmStatic
        fun decryptSecretUrl(secretUrl: String?, secKey: ByteArray, publicKey: String?): String? {
            // Null or empty input gives null. Callers test the result with isNullOrEmpty, so they
            // treat this the same as a failed decryption.
            if (secretUrl.isNullOrEmpty()) {
                return null
            }
            try {
                val dek: String
                // The branch is chosen by the public key string, not by secKey. The pair from one
                // generateClientKey call must stay together, and an empty public key leads to the
                // keyless branch.
                if (publicKey.isNullOrEmpty()) {
                    val bytes = secretUrl.toByteArray(Charsets.UTF_8)
                    val decrypt = StarringCrypt.c(bytes)
                    dek = String(decrypt, Charsets.UTF_8)
                } else {
                    val ivStr= "vSktDOpviv*kbyd1"
                    // Base64.DEFAULT decoding accepts line breaks in the URL. Malformed Base64
                    // throws, and the catch below handles it.
                    val decrypt = StarringCrypt.b(secKey, ivStr.toByteArray(Charsets.UTF_8), Base64.decode(secretUrl, Base64.DEFAULT))
                    dek = String(decrypt, Charsets.UTF_8)
                }
                return dek
            } catch (e: Exception) {
                // Any failure is logged and gives an empty string, which is different from the
                // null returned for empty input.
                e.printStackTrace()
            }
            return ""
        }

        @JvmStatic
        fun updateFloatView(bus: DataBus?, rootView: View) {
            val info = getAlleTorDriver(bus)?.myInfoInRoom
            rootView.findViewById<SongMachineFloatView>(R.id.songFloatView)?.updateControlVisibility(info != null && !info.isManager && !info.isOwner)
            rootView.findViewById<SongMachineFloatView>(R.id.songFloatView)?.bindMusicInfo(getAlleTorDriver(bus)?.getX(RoomBlocks.musicMachineInfoBlock), bus)
            rootView.findViewById<SongMachineFloatView>(R.id.songFloatView)?.ensureVisible()
        }

        @JvmStatic
        @SuppressLint("CheckResult")
        fun requestSongWithKey(driver: AlleTorDriver?, roomId: String?, songId: String?, pickId: String?, songName: String?) {
            val isOwner = driver?.myInfoInRoom?.isOwner
            if(isOwner == false)
                return
            // The private key is never sent. It stays captured in the callback below so it can
            // decrypt this response's audioFile.
            val (clientPublicKey, clientPrivateKey) = generateClientKey()
            val params: HashMap<String, Any> = HashMap()
            roomId?.let { v -> params.put("roomId", v) }
            songId?.let { params.put("songId", it) }
            pickId?.let { params.put("pickId", it) }
            params.put("clientPublicKey", clientPublicKey)
            AlleTorRequests.songMachinePlay(params).subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<RequestResult<MusicMachineInfo>?>() {
                override fun onNext(result: RequestResult<MusicMachineInfo>?) {
                    val musicMachineInfo = result?.data
                    // A null result and a result without data both end here, with the failure
                    // message shown as a toast.
                    if (musicMachineInfo == null) {
                        ToastUtils.showFormattedText(result?.failedMsg)
                        return
                    }
                    val musicBlock = driver?.getX(RoomBlocks.musicMachineInfoBlock)
                    if (musicBlock != null) {
                        // Keeps the block's existing userId, which switchSong may have just set.
                        // audioFile is stored still encrypted.
                        musicBlock.updateSongInfo(musicMachineInfo.pickId, musicMachineInfo.songId, musicMachineInfo.songName, musicMachineInfo.singerName, musicMachineInfo.coverImageUrl, musicMachineInfo.audioFile, musicBlock.userId, 2)
                        // Decrypts the value just stored in the block, using this request's key
                        // pair.
                        val audioUrl = decryptSecretUrl(musicBlock.audioFile, clientPrivateKey, clientPublicKey)
                        if (audioUrl.isNullOrEmpty()) {
                            // The ids are read back from the block, so they are the ones just
                            // written, and the server is asked to move on with scene 3.
                            driver?.getX(RoomBlocks.musicMachineInfoBlock)?.let { requestSongSwitch(driver, roomId, it.songId, it.pickId, 3) }
                            return
                        }
                        // The previous track is stopped before the new one starts, so the engine
                        // never plays two songs.
                        RoomChatEngineManager.getInstance().stopMusic()
                        RoomChatEngineManager.getInstance().playMusic(object : SimpleMusicMediaPlayerCallBack(){
                            // The ids are read when playback ends, so they reflect the block at
                            // that moment, not at request time.
                            override fun onPlayEnd() {
                                driver?.getX(RoomBlocks.musicMachineInfoBlock)?.let { requestSongSwitch(driver, roomId, it.songId, it.pickId, 2) }
                            }

                            override fun onPlayError(what: Int, extra: Int) {
                                super.onPlayError(what, extra)
                                driver?.getX(RoomBlocks.musicMachineInfoBlock)?.let { requestSongSwitch(driver, roomId, it.songId, it.pickId, 4) }
                            }

                            override fun onPlayStart() {
                                // Tells the room's blocks to redraw the song machine info once
                                // audio actually starts.
                                driver?.getContainer()?.sendBlockMessage(BlockMessage.SONG_MACHINE_INFO_REFRESH)
                            }

                        }, audioUrl, true)

                    }
                }

                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                }
            }))
        }

        /**
         * Reports a song event to the server. If data is not a HashMap, no request is made.
         * songName is sent whatever its type, and the response is ignored.
         */
        fun sendSongMessage(data: Any?, roomId: String?, type: Int?) {
            (data as? HashMap<String, Any?>)?.let {
                val params: HashMap<String, Any> = HashMap()
                (it["songId"] as String?)?.let { params.put("songId", it) }
                (it["pickId"] as String?)?.let { params.put("pickId", it) }
                roomId?.let { v -> params.put("roomId", v) }
                (it["songName"])?.let { v -> params.put("songName", v) }
                type?.let { v -> params.put("type", v) }
                AlleTorRequests.songMachineChangeSongFeedBack(params).subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<Any>(){
                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                    }
                    override fun onNext(t: Any?) {

                    }

                }))
            }

        }

        /**
         * A 413 push: the machine switched to the song songId / pickId that userId picked. Only
         * the owner's client plays the machine's audio, so it stops the old song, records the
         * picker on the room's machine info and fetches and starts the new song; the other clients
         * wait for the 414 play push.
         */
        @JvmStatic
        fun switchSong(driver: AlleTorDriver?, roomId: String?, songId: String?, pickId: String?, userId: String?) {
            if (driver?.myInfoInRoom?.isOwner != true) return
            if (songId.isNullOrEmpty()) return
            // Stopping here as well silences the old song while the new request is in flight.
            RoomChatEngineManager.getInstance().stopMusic()
            // This must happen before requestSongWithKey, which copies the block's userId into the
            // refreshed song info.
            driver.getX(RoomBlocks.musicMachineInfoBlock)?.userId = userId
            requestSongWithKey(driver, roomId, songId, pickId, null)
        }

        /**
         * A 415 push: the song now playing was closed (type: the server's reason). The owner's
         * client stops the audio; every client clears the playing song and redraws the float view.
         */
        @JvmStatic
        fun stopPlaying(driver: AlleTorDriver?, roomId: String?, type: Int) {
            driver ?: return
            // A null roomId is accepted. A push for a different room is ignored, so it can't clear
            // this room's song.
            if (roomId != null && roomId != driver.roomId) return
            if (driver.myInfoInRoom.isOwner) {
                RoomChatEngineManager.getInstance().stopMusic()
            }
            driver.getX(RoomBlocks.musicMachineInfoBlock)?.clear()
            // The close reason is passed as the data of the refresh message.
            driver.getContainer()?.sendBlockMessageWithData(BlockMessage.SONG_MACHINE_INFO_REFRESH, type)
        }

        /**
         * Pauses or resumes the current song. A manager sends a stop application. The owner sends
         * a stop request directly, and after success type 0 resumes the engine while any other
         * type, for example 1, pauses it.
         */
        @SuppressLint("CheckResult")
        fun updateSongState(driver: AlleTorDriver?, roomId: String?, type: Int) {
            if(driver!=null && driver?.isOwnerOrManager() != true) {
                return
            }
            // The song ids come from the block. If the block was cleared, they are left out of the
            // request.
            val musicMachineInfo = driver?.getX(RoomBlocks.musicMachineInfoBlock)
            val params: HashMap<String, Any> = HashMap()
            roomId?.let { v -> params.put("roomId", v) }
            musicMachineInfo?.songId?.let { params.put("songId", it) }
            musicMachineInfo?.pickId?.let { params.put("pickId", it) }
            type?.let { v -> params.put("type", v) }
            val isManager = driver?.myInfoInRoom?.isManager
            if(isManager == true) {
                AlleTorRequests.songMachineStopApply(params).subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<RequestResult<Any>>() {
                    override fun onNext(result: RequestResult<Any>?) {

                    }

                }))
            } else {
                AlleTorRequests.songMachineStopSong(params).subscribeWith(HttpSubscriber.create(object : SimpleHttpCallback<Any>(){
                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                    }

                    override fun onNext(t: Any?) {
                        if(driver?.myInfoInRoom?.isOwner == true) {
                            if(type==0) {
                                RoomChatEngineManager.getInstance().resumeMusic()
                            } else {
                                RoomChatEngineManager.getInstance().pauseMusic()
                            }
                        }
                    }

                }))
            }
        }

        /**
         * Shows the main song machine dialog. Its dismiss callback opens the added-songs dialog,
         * and each dialog uses its own tag.
         */
        fun showSongMachineDialog(manager: FragmentManager?, bus: DataBus?) {
            manager ?: return
            val dialog = SongMachineDialog.newInstance(bus)
            dialog.onDismissCallback = {
                showSongMachineAddedDialog(manager, bus)
            }
            dialog.show(manager, "songMachineDialog")
        }

    }

}

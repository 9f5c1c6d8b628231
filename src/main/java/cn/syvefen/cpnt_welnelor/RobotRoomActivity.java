/*
 * Shows a matching screen with a looping sound and an animated GIF, waits 2.5 seconds, then asks
 * the server for a random chat room and either joins it or falls back to the chat room list. init
 * and onNewIntent both read the match filters from the intent, schedule the delayed join request
 * and start the sound. bindEvent wires the back button and queues the GIF. Every exit path goes
 * through finish, which sets the finished flag so a still-pending join request does nothing,
 * clears AppConfig2.isLoading, releases the player and abandons audio focus.
 */
package cn.syvefen.cpnt_welnelor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.config2.AppConfig2;
import app.nearby.RoomRequests;
import app.profile.UserSession;
import app.rxutil.RxUtils2;
import cn.syvefen.android.chatroom.bean.JoinRoomBean;
import cn.syvefen.android.chatroom.utils.ChatRoomHelper;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quarolor.component.componentlib.service.user.cons.Gender;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.io.IOException;
import java.util.Random;
import java.util.concurrent.TimeUnit;

@StatusBar(color = 0xFF181821, dark = false)
@Router(path = "/planet/RobotRoomActivity")
public class RobotRoomActivity extends BaseActivity {
	/**
	 * Two candidate match sounds; playMatchMusic picks one with random.nextInt(2), so the array
	 * must hold at least two entries.
	 */
	private final String [] dialUrls = {
			"https://cdn.example/app-source-prod/app-1/50/match1.mp3",
			"https://cdn.example/app-source-prod/app-1/50/match3.mp3"
	};
	private final String GIF_MATCH_NORMAL = "https://cdn.example/app-source-prod/app-3/7/pipei.gif";

	private final Random random = new Random();

	private TextView robotMsgView;
	private int tabType;
	private int hotTopicId;
	private int classifyCode;
	/**
	 * Set by finish and cleared by onNewIntent; requestJoinRoom checks it so a join scheduled
	 * before the user left is dropped.
	 */
	private boolean finished;
	private Gender gender;
	private int matchType;

	private String province, city;

	private float intentX, intentY;
	/**
	 * Created in playMatchMusic only when the ringer mode is normal, and released and nulled by
	 * stopMediaPlayer during finish.
	 */
	private MediaPlayer mediaPlayer;

	/**
	 * Fallback when no room was joined: opens the chat room list with isShowContinue and isFloat
	 * set, then finishes so the matching screen does not stay underneath it.
	 */
	private void openChatRoomList() {
		SoulRouter.instance()
				.route("/chat/chatRoomList")
				.withBoolean("isShowContinue", true)
				.withBoolean("isFloat", true)
				.navigateFrom(RobotRoomActivity.this);
		RobotRoomActivity.this.finish();
	}

	/**
	 * Enters the matched room through ChatRoomRouter with fixed source tags for random matching,
	 * then finishes this screen.
	 */
	private void joinRoom(String roomId) {
		ChatRoomRouter.INSTANCE.joinRoomByOwner(roomId,
				classifyCode,
				ChatRoomHelper.isSlidePushEnabled(),
				"",
				"CARD:RANDOM_MATCH",
				null,
				"MAIN_HALL:TAB_ALL:RANDOM");
		this.finish();
	}

	/**
	 * Missing int extras default to 0 and missing province or city become null; all of them are
	 * passed unchanged to RoomRequests.joinRandomRoom.
	 */
	private void readIntentExtras(Intent intent) {
		this.classifyCode = intent.getIntExtra("room_classify_code", 0);
		this.hotTopicId = intent.getIntExtra("hot_topic_id", 0);
		this.matchType = intent.getIntExtra("matchType", 0);
		this.tabType = intent.getIntExtra("tabType", 0);
		// 随机匹配居住地省份+城市
		this.province = intent.getStringExtra("room_province");
		this.city = intent.getStringExtra("room_city");

		try {
			// Gender.valueOf throws on a null or unknown name, and the catch then sets UNKNOWN;
			// because x and y are read after it inside the same try, they keep their previous
			// values in that case.
			this.gender = Gender.valueOf(intent.getStringExtra("gender"));
			this.intentX = intent.getFloatExtra("x", 0.0f);
			this.intentY = intent.getFloatExtra("y", 0.0f);
		} catch (Exception e) {
			this.gender = Gender.UNKNOWN;
		}
	}

	private void onBackClicked(Object o) throws Exception {
		this.finish();
	}

	private void showMatchingGif() {
		// This runs 300 ms after bindEvent, so the activity may already be gone, and Glide must
		// not be started on a destroyed context.
		if (GlideUtils.isContextDestroyed(this)) {
			return;
		}
		String gifUrl = GIF_MATCH_NORMAL;
		Glide.with(this)
				.asGif()
				.priority(Priority.HIGH)
				.load(gifUrl)
				.into(new SimpleTarget<GifDrawable>() {
					@Override
					public void onResourceReady(@NonNull GifDrawable resource, Transition<? super GifDrawable> transition) {
						// The stub is made visible only once the GIF has loaded, so it stays
						// hidden if loading fails.
						final ImageView gifView = vh.getView(R.id.stubRobotGIF);
						gifView.setImageDrawable(resource);
						vh.setVisible(R.id.stubRobotGIF, true);
						resource.start();
					}
				});
	}

	/**
	 * Runs when prepareAsync completes; the sound is skipped if a voice call is active at that
	 * moment, but the player still exists and is released in finish.
	 */
	private static void startPlayerIfNotInCall(MediaPlayer mediaPlayer) {
		if (!VoiceRtcEngine.getInstance().isInCall()) {
			mediaPlayer.start();
		}
	}

	/**
	 * Called 2500 ms after scheduling, and the Boolean argument is unused. Each outcome ends in
	 * joinRoom or openChatRoomList, and both of them finish the activity.
	 */
	private void requestJoinRoom(Boolean aBoolean) throws Exception {
		if (finished) {
			return;
		}
		RoomRequests.joinRandomRoom(matchType, classifyCode, tabType, hotTopicId, province, city, new SimpleHttpCallback<JoinRoomBean>() {
			@Override
			public void onNext(JoinRoomBean bean) {
				// Only a non-null bean with joinResult true leads into a room; a null bean, a
				// false result and an HTTP error all open the room list.
				if (bean != null) {
					//匹配成功
					if (bean.joinResult) {
						joinRoom(bean.roomId);
					} else {
						openChatRoomList();
					}
				} else {
					openChatRoomList();
				}
			}

			@Override
			public void onError(int code, String message) {
				openChatRoomList();
			}
		});
	}

	/**
	 * Each guard below returns without sound: no AudioManager, other audio already playing, a
	 * notification volume of 0, or an error reading that volume.
	 */
	private void playMatchMusic() {
		final AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		if (mAudioManager == null) return;
		//如果有其它音频正在播放则return。
		if (mAudioManager.isMusicActive()) return;

		//如果设备音量为0则return；
		try {
			int volume = mAudioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
			if (volume == 0) return;
		} catch (Exception e) {
			return;
		}

		// Audio focus is requested before the ringer check, so it is held even when no player is
		// created; finish abandons it either way.
		mAudioManager.setMode(AudioManager.MODE_NORMAL);
		//申请临时音频焦点
		mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

		int mode = mAudioManager.getRingerMode();
		// Silent and vibrate modes skip playback entirely.
		if (mode != AudioManager.RINGER_MODE_SILENT && mode != AudioManager.RINGER_MODE_VIBRATE) {
			mediaPlayer = new MediaPlayer();
			boolean isBirthday = UserSession.getCurrentUser().isBirthday;
			String url = dialUrls[random.nextInt(2)];
			String birthDayUrl = "https://cdn.example/happy_birthday.mp3";
			try {
				// A birthday flag on the current user replaces the randomly chosen match sound.
				mediaPlayer.setDataSource(isBirthday ? birthDayUrl : url);
				mediaPlayer.prepareAsync();
				mediaPlayer.setOnPreparedListener(mp -> startPlayerIfNotInCall(mp));
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
			//循环音乐
			mediaPlayer.setLooping(true);
		}
	}

	@SuppressLint("CheckResult")
	@Override
	protected void bindEvent() {
		vh.setVisible(R.id.titlebar_menu_ivbtn, false);
		this.$clicks(R.id.titlebar_back_ivbtn, this::onBackClicked);

		robotMsgView = vh.getView(R.id.robot_msg);
		robotMsgView.postDelayed(this::showMatchingGif, 300);
	}

	@Override
	public void finish() {
		super.finish();
		// Marks the screen as closed so a join request still waiting on its delay returns early.
		this.finished = true;
		// Clears the shared AppConfig2.isLoading flag whichever path closed the screen.
		AppConfig2.isLoading = false;
		stopMediaPlayer();
		final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		if (audioManager != null) {
			audioManager.abandonAudioFocus(null);
		}
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		readIntentExtras(this.getIntent());
		setContentView(R.layout.c_vp_act_robot_room);
		// bindEvent (which finds robotMsgView) must run before the views are filled below.
		endDeferBindEvent();
		robotMsgView.setText(getString(R.string.c_vp_msg_alert111));

		// The fallback title applies when the stored value is null or empty.
		String title = SKV.single().getString("chat_room_match_title", "");
		if (title == null || title.isEmpty()) {
			title = "群聊星球";
		}
		vh.setText(R.id.titlebar_text_tv, title);

		// The join request is delayed 2.5 s while the sound and GIF play.
		scheduleJoinRequest();
		playMatchMusic();
	}

	private void scheduleJoinRequest() {
		RxUtils2.runDelayedOnMain(this::requestJoinRoom, 2500, TimeUnit.MILLISECONDS);
	}

	private void stopMediaPlayer() {
		// Null when no player was created, for example in silent mode, or when finish runs a
		// second time.
		if (mediaPlayer == null) {
			return;
		}
		try {
			// Errors from stop or release are swallowed so finish always completes.
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		} catch (Exception throwable) {
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The instance is reused, so the flag is reset; otherwise the newly scheduled join would
		// be ignored. The steps from init then run again with the new extras.
		this.finished = false;

		readIntentExtras(intent);

		vh.setVisible(R.id.matchingLayout, true);
		scheduleJoinRequest();
		playMatchMusic();
		robotMsgView.setText(getString(R.string.c_vp_msg_alert111));

		// Unlike init, the title here comes from a string resource, not from SKV.
		vh.setText(R.id.titlebar_text_tv, getString(R.string.c_vp_quick_chatroom_planet));
	}

	@Override
	protected BasePresenter createPresenter() {
		// No presenter is used; all logic lives in the activity.
		return null;
	}
}

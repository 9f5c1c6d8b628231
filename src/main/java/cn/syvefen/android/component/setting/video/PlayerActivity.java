/*
 * Plays a video full screen from a local file or from a path passed in the intent, optionally
 * behind a blurred cover. init reads the intent extras. When "flash" (default true) is set, a
 * blurred image of localpath covers the screen, and playback starts only after a touch on the
 * cover is held for one second; lifting the touch later closes the page. Without flash, an
 * existing local file plays at once, otherwise videoPath is set as the data source. finish
 * releases the player, and onDestroy deletes a received flash file and clears queued work.
 */
package cn.syvefen.android.component.setting.video;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.chat3.IntValueBean;
import app.context.AppHolder;
import app.eventbus.EventBusHelper;
import app.music.levitate.MusicLevitateManager;
import cn.syvefen.android.chat.utils.FileSizeUtils;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.lib.common.utils.VideoUtils;
import cn.syvefen.android.view.ScaleView;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.syvefen.lib.sensetime.view.ScalableTextureView;
import cn.syvefen.lib.sensetime.view.VideoView;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.cynevel.android.component.annotation.Inject;
import cn.cynevel.android.component.annotation.Router;
import cn.cynevel.android.component.facade.template.IInjectable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import transform.AvatarTransform;
import app.util2.ToastUtils;

/**
 * 视频播放页
 *
 */
@Router(path = "/video/playerActivity")
@StatusBar(color = Color.BLACK, dark = false)
public class PlayerActivity extends BaseActivity implements IInjectable {
	private VideoView player;
	private ImageView blurImage;
	private RelativeLayout blurLayout;
	private long lastTouchTime;
	/**
	 * Taken from the "localpath" extra. It is the source for the blur, for startPlay, and for
	 * deletion in onDestroy.
	 */
	private String localPath;

	/**
	 * Defaults to true when the extra is absent. It drives the blur cover, hold-to-play, the
	 * drag-to-close gesture, the transition with no animation, and file deletion.
	 */
	private boolean flashEnabled;;
	private boolean isFabuVideo;
	//是否是从聊天找进入的
	private boolean fromChat;
	private boolean isReceive;
	/**
	 * Set by startPlay and read in finish to decide whether IntValueBean(1) is posted.
	 */
	private boolean played;


	private ScaleView scaleView;

	@Inject(name = "videoPath")
	private String videoPath;

	/**
	 * Schedules delayedStartRunnable on the main thread. onDestroy removes everything still queued
	 * on it.
	 */
	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			if (isDestroyed()) {
				return false;
			}
			String processMsg;
			if (msg.what == 0) {
				processMsg = (String) msg.obj;
			}

			return false;
		}
	});

	private void onPlayFailed(){
		ToastUtils.showText("播放异常");
		finish();
	}

	/**
	 * Runs 1000 ms after ACTION_DOWN on the cover unless ACTION_UP comes first. It hides the cover
	 * and plays localPath.
	 */
	private Runnable delayedStartRunnable = new Runnable() {
		@Override
		public void run() {
			blurLayout.setVisibility(View.INVISIBLE);
			startPlay(localPath);
		}
	};

	private void onDragClose(View view) {
		finish();
	}

	private boolean onPlayerTouch(View v, MotionEvent event) {

		// Example: a press at time t that lifts at t+400 ms removes the runnable, so nothing
		// plays. Lifting at t+1500 ms comes after the runnable ran at t+1000 ms, so the activity
		// finishes. Returning true consumes the gesture so ACTION_UP keeps arriving.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastTouchTime = System.currentTimeMillis();
				handler.postDelayed(delayedStartRunnable, 1000);
				break;
			case MotionEvent.ACTION_UP:
				if (System.currentTimeMillis() - lastTouchTime < 1000) {
					handler.removeCallbacks(delayedStartRunnable);
				} else {
					finish();
				}

				break;
			default:
				break;
		}

		return true;

	}

	private void startPlay(String localpath) {
		if (blurImage != null) {
			blurImage.setVisibility(View.GONE);
		}
		// wh[0] is used as the width and wh[1] as the height, and the player is resized before the
		// file is opened.
		int[] wh = VideoUtils.getWH_Q(AppHolder.getContext(), localpath);
		ViewGroup.LayoutParams layoutParams = player.getLayoutParams();
		layoutParams.width = wh[0];
		layoutParams.height = wh[1];
		player.setLayoutParams(layoutParams);
		player.openUrl(localpath);
		played = true;
	}

	private void resumePlayback() {
		player.start();
	}

	private void releasePlayer() {
		player.release();
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		setContentView(R.layout.act_player);// 这个要放在前面，否则会空指向player

		player = (VideoView) findViewById(R.id.player);
		blurImage = (ImageView)findViewById(R.id.iv_blur);
		blurLayout = (RelativeLayout) findViewById(R.id.blurlayout);
		scaleView = (ScaleView) findViewById(R.id.scaleView);
		scaleView.setCurrentShowView(findViewById(R.id.rl_root));
		scaleView.setiPictureDrag(this::onDragClose);
		scaleView.setEnabled(false);


		isFabuVideo = getIntent().getBooleanExtra("fabuVideo", false);
		fromChat = getIntent().getBooleanExtra("fromChat", false);
		// The blur is loaded before any branch below, so it appears even when a later check fails.
		flashEnabled = getIntent().getBooleanExtra("flash", true);
		localPath = getIntent().getStringExtra("localpath");
		isReceive = getIntent().getBooleanExtra("isReceive", false);
		// onResume calls player.start only when this extra is true.
		startOnResume = getIntent().getBooleanExtra("key_is_start", false);
		if (flashEnabled) {
			blurBackground();
		}


		this.player.setScaleType(ScalableTextureView.ScaleType.CENTER_CROP);
		videoPath = getIntent().getStringExtra("videoPath");
		if (TextUtils.isEmpty(videoPath) && !fromChat) {
			videoPath = getIntent().getStringExtra("videoUrl"); 			//客户端video分享的链接
		}
		// Outside chat mode, having neither "videoPath" nor "videoUrl" shows a toast and closes
		// the page.
		if (TextUtils.isEmpty(videoPath) && !fromChat) {
			onPlayFailed();
			return;
		}
		// Only reached with fromChat true, because the check above returns for a non-chat intent
		// with no path. In flash mode, playing waits for the hold gesture; without flash, an
		// existing local file plays at once.
		if (fromChat || videoPath == null) {
			blurLayout.setVisibility(flashEnabled ? View.VISIBLE : View.GONE);
			if (flashEnabled) {
				scaleView.setEnabled(true);
			}
			blurLayout.setOnTouchListener((v, event) -> onPlayerTouch(v, event));
			if (localPath != null && FileHelper.fileExists(AppHolder.getContext(), localPath) && !flashEnabled) {
				startPlay(localPath);
			}
			return;
		}

		// The non-chat path hides the cover and prefers an existing local file over videoPath.
		blurLayout.setVisibility(View.GONE);

		// 获取当前消息本地文件路径
		if (localPath != null && FileHelper.fileExists(AppHolder.getContext(), localPath)){
			startPlay(localPath);
		} else {
			player.setDataSource(videoPath);
		}
	}

	@Override
	public void finish() {
		super.finish();
		// The player is released and any pending delayed start is removed, so playback cannot
		// begin after finish. Flash mode also turns off the exit animation.
		releasePlayer();
		handler.removeCallbacks(delayedStartRunnable);
		if (flashEnabled) {
			this.overridePendingTransition(0, 0);
			if (played) {
				EventBusHelper.post(new IntValueBean(1));
			}
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();

		// A received flash file is deleted after viewing, and a media scan broadcast is sent for
		// its path. A null localPath makes new File throw, and the catch absorbs it.
		if (flashEnabled && isReceive) {
			File file;
			try {
				file = new File(localPath);
				boolean delete = file.delete();
				if (delete) {
					Uri fileUri = Uri.fromFile(file);
					sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		handler.removeCallbacksAndMessages(null);

		// Resets the static flag FileSizeUtils.mediaSelected and recycles the blur transform only
		// if blurBackground created it.
		FileSizeUtils.mediaSelected = false;
		if (blurTransform != null) {
			blurTransform.recycle();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The player is paused on both pause and stop, but resumed only when startOnResume is set.
		player.pause();
	}

	@Override
	protected void onResume() {
		MusicLevitateManager.getInstance().hideLevitateWhenConflict(this,true);
		super.onResume();
		if (startOnResume) {
			resumePlayback();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		player.pause();
	}


	AvatarTransform blurTransform;

	@Override
	protected void bindEvent() {

	}

	@Override
	protected BasePresenter createPresenter() {
		return null;
	}

	boolean startOnResume = false;

	/**
	 * 背景图模糊化
	 */
	public void blurBackground() {
		blurImage.setVisibility(View.VISIBLE);
		// Blur radius 25. The transform is created and the view shown even when localPath is
		// empty, in which case no image is loaded.
		blurTransform = new AvatarTransform(this, 25.0F);
		RequestOptions options = new RequestOptions().centerCrop().transform(blurTransform)
				.diskCacheStrategy(DiskCacheStrategy.DATA);

		if (TextUtils.isEmpty(localPath)) {
			return;
		}
		Glide.with(blurImage)
				.asBitmap()
				.load(localPath)
				.apply(options).into(blurImage);
	}

	@Override
	public void autoSynthetic$FieldInjectSoulComponent() {
		// The injection hook reads "videoPath"; init reads the same extra again and overwrites it.
		Intent intent = getIntent();
		if (intent == null) {
			return;
		}
		videoPath = intent.getStringExtra("videoPath");
	}
}

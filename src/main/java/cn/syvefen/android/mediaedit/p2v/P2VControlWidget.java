/*
 * A control overlay that inflates the editing controls, turns taps into bus messages, and reacts
 * to incoming messages by updating compression progress, the music label and the choose-music
 * button. Messages come in through consumerEvent, but only for the codes listed in loadEvents.
 * Messages go out through pushMessage, using messages built by bridge. init must run before any
 * event or click, because consumerEvent and onClick use the views it looks up. isDefault links the
 * two directions: code 100011 sets it, and a tap on the complete view sends it back out under code
 * 100001.
 */
package cn.syvefen.android.mediaedit.p2v;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.p2v.event.P2VEvent;
import cn.syvefen.android.mediaedit.widget.CompressLoadingView;

import com.airbnb.lottie.LottieAnimationView;
import com.quarolor.slmediasdkandroid.p2v.ui.base.AbsPVWidget;
import com.quarolor.slmediasdkandroid.p2v.ui.base.IPVSubscribe;

import java.util.List;

import app.eventbus.EventBusHelper;

public class P2VControlWidget extends AbsPVWidget implements View.OnClickListener {
    private View chooseMusicView;
    private View controlLayer;
    private View closeView;
    private View loadingView;
    private TextView musicNameView;
    private LottieAnimationView musicIconView;
    private View musicDeleteView;
    private CompressLoadingView compressLoadingView;
    private View tvComplete;
    private Bundle bundle;
    private String audioBgName;
    /**
     * Starts true. Each code 100011 message overwrites it, and its current value is copied into
     * the bundle of the code 100001 message sent when the complete view is tapped.
     */
    boolean isDefault = true;

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        loadingView.setVisibility(View.INVISIBLE);
    }

    private void hideLoadingAfterSuccess(){
        loadingView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void consumerEvent(IPVSubscribe.PVMessage msg) {
        // Replaces the bundle that init stored. Nothing else happens for this code.
        if (msg.code == 100000L) {
            bundle = msg.bundle;
        } else if(msg.code == 100004L) {
            Bundle pagBundles = msg.bundle;
            // Showing the loading view is posted to the view's queue rather than applied in place,
            // while the progress bar is updated directly.
            loadingView.post(this::showLoading);
            // The progress ratio is scaled to a percentage. For example, 0.37 becomes 37.0, which
            // the cast on the next line passes to the bar as 37.
            double progress = pagBundles.getDouble("p2v_compress_progress") * 100;
            compressLoadingView.updateProgress((int) progress);
            // Only an exact 100.0 schedules the hide. A final value of 0.999 gives 99.9 and leaves
            // the loading view up until the success code arrives.
            if (progress==100){
                loadingView.postDelayed(this::hideLoading,200);
            }
            new StringBuilder().append("-------progress:").append(progress);
        } else if(msg.code == 100005L) {
            Bundle pagBundles = msg.bundle;
            new StringBuilder().append("-------error:").append(pagBundles.getInt("page_compress_error"));
        } else if(msg.code == 100006L) {
            Bundle pagBundles = msg.bundle;
            String path = pagBundles.getString("p2v_compress_success");
            new StringBuilder().append("-------success---path:").append(path);
            // On success the bar is forced to full and hidden after 200 ms. The output path is
            // then posted on the event bus as a P2VEvent, and the supply provider gets the same
            // null call a tap on the close view makes.
            compressLoadingView.updateProgress(100.0F);
            loadingView.postDelayed(this::hideLoadingAfterSuccess, 200);
            // 发送通知
            EventBusHelper.post( new P2VEvent(path));
            if(mSupplyProvider != null){
                mSupplyProvider.doThings(null);
            }
        }else if (msg.code == 100011L){
            isDefault = msg.bundle.getBoolean("isDefault");
            // The choose-music button is visible only in default mode and is removed from layout
            // otherwise.
            chooseMusicView.setVisibility(isDefault ? View.VISIBLE : View.GONE);
        }else if (msg.code == 100012L) {
            if(msg.bundle!=null){
                try {
                    audioBgName = msg.bundle.getString("audio_bg_name");
                    // A non-empty name shows the name, swaps the icon and loops the playing
                    // animation (repeat count -1), and reveals the delete button. A null or empty
                    // name restores the choose-music text and static icon and hides the delete
                    // button.
                    if (!TextUtils.isEmpty(audioBgName)) {
                        musicNameView.setText(audioBgName);
                        musicIconView.setImageResource(R.drawable.edit_icon_bgm_title);
                        musicIconView.setAnimation(R.raw.lot_bgm_playing);
                        musicIconView.setRepeatCount(-1);
                        musicIconView.playAnimation();
                        musicDeleteView.setVisibility(View.VISIBLE);
                    } else {
                        musicNameView.setText(musicNameView.getContext().getResources().getString(R.string.p2v_choose_music));
                        musicIconView.cancelAnimation();
                        musicIconView.setImageResource(R.drawable.edit_icon_bgm);
                        musicDeleteView.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                }
            }
        }
    }

    @Override
    public void init(LayoutInflater layoutInflater, Bundle bundle, ViewGroup viewGroup) {
        this.bundle = bundle;
        // Because a non-null root is passed, the layout is attached to viewGroup and v is that
        // container, so the lookups below search the whole container.
        View v = layoutInflater.inflate(R.layout.p2v_control_widget, viewGroup);
        controlLayer=v.findViewById(R.id.fl_control_layer);
        tvComplete =  v.findViewById(R.id.tvP2VComplete);
        chooseMusicView = v.findViewById(R.id.ll_choose_music);
        closeView = v.findViewById(R.id.iv_p2v_close);
        musicNameView =  v.findViewById(R.id.tv_music_name);
        musicIconView = v.findViewById(R.id.musicSignIcon);

        musicDeleteView =  v.findViewById(R.id.musicDelete);
        musicDeleteView.setOnClickListener(this);

        compressLoadingView = v.findViewById(R.id.compress_loading);
        loadingView = v.findViewById(R.id.fl_loading);

        tvComplete.setOnClickListener(this);
        chooseMusicView.setOnClickListener(this);
        closeView.setOnClickListener(this);

        controlLayer.setOnTouchListener(new View.OnTouchListener() {
            // A single message is built when the listener is created and reused for every touch
            // event; only its code is set on each call.
            IPVSubscribe.PVMessage message = bridge.buildMessageCommon();
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                message.code = 100008L;
                pushMessage(message);
                // Returning false leaves the touch unconsumed, so the control layer's other
                // handlers still receive it.
                return false;
            }
        });
    }

    @Override
    public void loadEvents(List<Long> events) {
        // consumerEvent ignores any code that is not registered here.
        events.add(100000L);
        events.add(100004L);
        events.add(100005L);
        events.add(100006L);
        events.add(100011L);
        events.add(100012L);
    }


    @Override
    public void onClick(View v) {
        // The complete tap sends code 100001 carrying the current isDefault flag, which
        // P2VDefaultWidget checks before composing.
        if (v.getId() == R.id.tvP2VComplete) {
            IPVSubscribe.PVMessage msg = bridge.buildMessageCommon();
            Bundle bundle1 = new Bundle();
            bundle1.putBoolean("isDefault",isDefault);
            msg.bundle=bundle1;
            msg.code = 100001L;
            pushMessage(msg);
        } else if (v.getId() == R.id.ll_choose_music) {
            // 发送通知
            IPVSubscribe.PVMessage msg = bridge.buildMessageCommon();
            msg.code = 100002L;
            pushMessage(msg);
        } else if (v.getId() == R.id.musicDelete) {
            IPVSubscribe.PVMessage msg = bridge.buildMessageCommon();
            msg.code = 100012L;
            Bundle bundle = new Bundle();
            bundle.putString("audio_bg_name", "");
            msg.bundle = bundle;
            pushMessage(msg);
        } else if (v.getId() == R.id.iv_p2v_close) {
            // Close hands null to the supply provider, the same call made after a successful
            // compression.
            if (mSupplyProvider != null)
                mSupplyProvider.doThings(null);
        }
    }

    @Override
    public void widgetDestory() {

    }
}

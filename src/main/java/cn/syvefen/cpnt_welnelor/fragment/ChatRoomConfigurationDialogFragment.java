/*
 * Builds a bottom dialog with three pages (atmosphere, music station, background picture) and a
 * music control bar that slides up from the bottom. initViews reads the arguments written by
 * newInstance, builds the pager and tab strip, fetches the room's basic config to fill each page,
 * and after layout shows the bar if a track name was passed in. Picks made on the pages come back
 * through the OnDialogOperatingListener methods or the adapter's background callback. Each is
 * checked against a CommonUtil permission test and then forwarded to the
 * OnRoomConfigurationChangedListener. The model setters must run before the pages are created,
 * because getItem reads them only once per page.
 */
package cn.syvefen.cpnt_welnelor.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.party.api.AlleTorRequests;
import cn.quarolor.android.base.block_frame.databus.DataBus;
import cn.quarolor.android.base.block_frame.frame.IProvider;
import cn.syvefen.android.chatroom.bean.BackgroundModel;
import cn.syvefen.android.chatroom.bean.ClimateModel;
import cn.syvefen.android.chatroom.bean.MusicStationBean;
import cn.syvefen.android.chatroom.bean.MusicStationModel;
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment;
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager;
import cn.syvefen.android.platform.view.IndicatorTabLayout;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.bean.RoomMoodConfig;
import cn.syvefen.cpnt_welnelor.callback.MusicStatusChangedListener;
import cn.syvefen.cpnt_welnelor.callback.OnRoomConfigurationChangedListener;
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver;
import cn.syvefen.cpnt_welnelor.alletor.AlleTorExtKt;
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks;
import cn.syvefen.cpnt_welnelor.alletor.data.BackgroundDataModel;
import cn.syvefen.cpnt_welnelor.alletor.data.RoomConfigListModel;
import cn.syvefen.cpnt_welnelor.ui.chatroom.RoomInfo;
import cn.syvefen.cpnt_welnelor.util.CommonUtil;
import cn.syvefen.cpnt_welnelor.widget.VolumeControlView;

import com.bumptech.glide.Glide;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.walid.rxretrofit.HttpSubscriber;

import java.util.List;

import kotlin.Unit;

import transform.RoundedCornersTransform;
import app.util2.DisplayUtils;

/**
 * 氛围、背景音乐、背景图片选择弹层
 */
public class ChatRoomConfigurationDialogFragment extends BaseBottomDialogFragment implements BaseMusicSelectFragment.OnDialogOperatingListener {
    /**
     * Assigned only in newInstance and not written to the arguments Bundle; every permission check
     * and room-data lookup in this dialog goes through it.
     */
    private DataBus dataBus;
    private OnRoomConfigurationChangedListener configListener; // 房间信息配置变更的监听器
    private ConfigPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private IndicatorTabLayout tabLayout;
    private ClimateModel climateModel; // 氛围的数据模型
    private MusicStationModel musicStationModel; // 音乐台的数据模型
    private BackgroundDataModel backgroundModel; // 背景的数据模型
    /**
     * Start page index, already clamped to 0..2 by newInstance; refreshMusicPanel also uses it to
     * place the tab indicator.
     */
    private int position;
    private MusicControlHelper musicControlHelper;// 底部音乐控制器
    private String musicName; // 音乐名称
    private String musicPic; // 音乐的图片
    private IProvider dataProvider;// 语音派对派对房信息模块
    private final List<BackgroundModel> backgroundModels = null;// 背景列表
    private final List<RoomConfigListModel> roomConfigModels = null;// 配置信息列表

    /**
     * The bar may appear only while the helper exists (onDestroy nulls it), the driver allows
     * playback, and the pager is not on page 2, the background page.
     */
    private boolean canShowMusicPanel() {
        return musicControlHelper != null && CommonUtil.INSTANCE.canStartMusicPlayback(AlleTorExtKt.getAlleTorDriver(dataBus)) && viewPager.getCurrentItem() != 2;
    }

    /**
     * Runs after layout through viewPager.post, so the host view and its ViewStub exist by then.
     * It registers both list adapters as status listeners, so play, pause and stop in the bar
     * reach both lists, and it shows the bar only when a track name was passed in.
     */
    private void refreshMusicPanel(int volume, boolean musicPlaying, boolean showNext) {
        tabLayout.setIndicatorIndex(position);
        // Both page fragments are dereferenced here, so they must already have been created by the
        // adapter when this runs.
        MusicStatusChangedListener[] listeners = new MusicStatusChangedListener[]{pagerAdapter.radioFragment.getAdapter(), pagerAdapter.atmosphereFragment.getAdapter()};
        musicControlHelper.setStatusListeners(listeners);
        if (!TextUtils.isEmpty(musicName) && canShowMusicPanel()) {
            musicControlHelper.show(musicName, musicPic, volume, musicPlaying, showNext);
        }

    }

    /**
     * Clamps the page index into 0..2: 5 becomes 2, -1 becomes 0, 1 stays 1. Volume, playing state
     * and the next-button flag are stored unchanged for initViews.
     */
    public static ChatRoomConfigurationDialogFragment newInstance(DataBus dataBus, String musicName, String musicPic, int position, int volume, boolean musicPlaying, boolean showNext) {
        Bundle args = new Bundle();
        args.putString("music_name", musicName);
        args.putString("music_pic", musicPic);
        if (position >= 3) {
            position = 2;
        }
        args.putInt("pos", position < 0 ? 0 : position);
        args.putInt("volume", volume);
        args.putBoolean("show_next", showNext);
        args.putBoolean("music_playing", musicPlaying);
        ChatRoomConfigurationDialogFragment fragment = new ChatRoomConfigurationDialogFragment();
        fragment.setArguments(args);
        fragment.dataBus = dataBus;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c_vp_dialog_room_config_select;
    }

    @Override
    protected void initViews(@NonNull View view) {
        final String[] titles;
        Bundle args = getArguments();
        // Kept in a field so the adapter's getItem can read room info and background state when it
        // builds pages.
        dataProvider = AlleTorExtKt.getAlleTorDriver(dataBus);
        int volume = 0;
        boolean showNext = false;
        boolean musicPlaying = false;
        // With no arguments the defaults stay: volume 0, not playing, no next button, page 0, and
        // a null track name, which keeps the bar hidden.
        if (args != null) {
            musicName = args.getString("music_name");
            musicPic = args.getString("music_pic");
            volume = args.getInt("volume");
            position = args.getInt("pos");
            showNext = args.getBoolean("show_next");
            musicPlaying = args.getBoolean("music_playing");
        }
        // setListener copies the current configListener, so setConfigListener must be called
        // before the views are built for the bar's events to reach it.
        musicControlHelper = new MusicControlHelper(dataBus, this);
        musicControlHelper.setListener(configListener);
        viewPager = view.findViewById(R.id.select_pager);
        tabLayout = view.findViewById(R.id.tab_layout);
        // The order must match the page indices in getItem: 0 atmosphere, 1 music station, 2
        // background picture.
        titles = new String[]{
                getString(R.string.c_vp_room_bg_tab_atmosphere),
                getString(R.string.c_vp_room_bg_tab_music),
                getString(R.string.c_vp_room_bg_tab_background_pic)
        };
        // The playing flag is captured once here and decides whether the atmosphere and station
        // lists enable selection.
        pagerAdapter = new ConfigPagerAdapter(getChildFragmentManager(), titles, musicPlaying, this);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(position);// 滑动到对应的位置
        tabLayout.setTabAdapter(new IndicatorTabLayout.SimpleTabAdapter() {
            @Override public View createTabView(
                LayoutInflater inflater,
                ViewGroup container,
                int position
            ) {
                // Returns no tab view when the fragment is detached and has no context.
                if (getContext() == null) {
                    return null;
                }

                View view = inflater.inflate(R.layout.c_vp_item_text_tab, container, false);
                TextView tab = (TextView) view;
                if (tab != null) {
                    final CharSequence pageTitle = titles[position];
                    if (pageTitle == null) {
                        return null;
                    }
                    final String title = pageTitle.toString();
                    tab.setTextColor(ContextCompat.getColor(getContext(), R.color.color_s_02));
                    tab.setText(title);
                    // The tab is measured at 20, the selected size, so the width and height
                    // computed below fit the largest text the tab will show; the size drops back
                    // to 14 at the end.
                    tab.setTextSize(20f);
                    // 计算宽度和高度
                    tab.getLayoutParams().width = (int) tab.getPaint().measureText(title)
                        + tab.getPaddingLeft()
                        + tab.getPaddingRight();
                    Paint.FontMetrics fm = tab.getPaint().getFontMetrics();
                    // The height is the font's full top-to-bottom extent, so descenders are not
                    // clipped at the larger size.
                    int textHeight = (int) (fm.bottom - fm.top);
                    tab.getLayoutParams().height = textHeight
                        + tab.getPaddingTop()
                        + tab.getPaddingBottom();
                    tab.setTextSize(14f);
                }
                return view;
            }

            @Override
            public void onTabSelected(int position) {
                // Leaving page 2 lets updateVisibility show the bar again, but only if the engine
                // reports that music is playing.
                super.onTabSelected(position);
                // 背景图片页不展示底部的音乐控制器
                musicControlHelper.updateVisibility(position != 2);
            }

            @Override
            public void onViewTabStateChanged(
                View view,
                View view1,
                float offset
            ) {
                TextView tabSelected = (TextView) view;
                TextView tabUnSelected = (TextView) view1;
                // Sizes move linearly with the swipe offset: at 0 the tabs are 20 and 14, at 0.5
                // both are 17, and at 1 they have swapped.
                tabSelected.setTextSize(20f - 6f * offset);
                tabUnSelected.setTextSize(14f + 6f * offset);
            }
        });
        tabLayout.setupWithViewPager(viewPager);// ViewPager 和 TabLayout 关联
        // With three pages and a limit of 3, no page is destroyed when swiping away, so the
        // fragment references held by the adapter stay valid.
        viewPager.setOffscreenPageLimit(3);// 预加载
        // 获取房间配置数据：氛围、音乐台、背景
        AlleTorRequests.INSTANCE.getRoomBasicConfig().as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new HttpSubscriber<RoomConfigListModel>() {
            // AutoDispose ties the request to this fragment's lifecycle. A page gets its slice of
            // the response only if its fragment already exists; a page that is still null here
            // never receives this data.
            @Override
            public void success(RoomConfigListModel roomConfigListModel) {
                if (pagerAdapter.atmosphereFragment != null) { // 氛围
                    pagerAdapter.atmosphereFragment.updateData(roomConfigListModel.getAtmosphereList());
                }
                if (pagerAdapter.radioFragment != null) { // 音乐台
                    pagerAdapter.radioFragment.updateData(roomConfigListModel.getMusicStationList());
                }
                if (pagerAdapter.backgroundFragment != null) { // 背景
                    pagerAdapter.backgroundFragment.setClassifyList(roomConfigListModel.getBackgroundClassifyList(), false);
                }
            }

            // Failures are ignored, and the pages keep whatever data they already had.
            @Override
            public void error(int code, String message) {
            }
        });
        // 布局完成后再刷新底部音乐控制器
        final int finalVolume = volume;
        final boolean finalMusicPlaying = musicPlaying;
        final boolean finalShowNext = showNext;
        // Posting waits until the pager has been laid out and its pages added before the bar is
        // refreshed.
        viewPager.post(() -> refreshMusicPanel(finalVolume, finalMusicPlaying, finalShowNext));
    }

    public void setBackgroundModel(BackgroundModel backgroundModel) {
        // Wraps the bean in the data model the background page expects; getItem reads it only when
        // that page is first created.
        this.backgroundModel = BackgroundDataModel.create(backgroundModel);
    }

    public void setClimateModel(ClimateModel climateModel) {
        this.climateModel = climateModel;
    }

    public void setConfigListener(OnRoomConfigurationChangedListener configListener) {
        this.configListener = configListener;
    }

    @Override
    public void onAtomSelect(ClimateModel climateModel) {
        // When the driver forbids ambient atmosphere, nothing is forwarded and the station's
        // selection is left untouched.
        if (
            !CommonUtil.INSTANCE.canUseAmbientAtmosphere(
                AlleTorExtKt.getAlleTorDriver(dataBus)
            )
        ) {
            return;
        }
        if (configListener != null) {
            configListener.onAtomMusicSelected(climateModel);
        }
        try {
            // Any exception here, for example a station page or adapter that is not available, is
            // printed and swallowed, so the atmosphere pick still stands.
            pagerAdapter.radioFragment.getAdapter().clearSelectedState();// 选中氛围需要清除音乐台的选择状态
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers a dialog destroyed before initViews; release drops the bar's views
        // and listeners.
        if (musicControlHelper != null) {
            musicControlHelper.release();
            musicControlHelper = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onDialogStart() {
        Dialog dialog = getDialog();
        // mAlreadySetLayout ensures the window is sized only once. Example: on a 2400-pixel
        // screen, 2400/4 = 600 and ×3 = 1800, then the supplement height is added. Integer
        // division makes 2401 give the same 1800.
        if (!this.mAlreadySetLayout && dialog != null && dialog.getWindow() != null && getContext() != null && getView() != null) {
            // 高度为屏幕高度的 3/4 再加上补充高度
            int h = ((DisplayUtils.getScreenHeight() / 4) * 3) + getMiSupplementHeight(getContext());
            // 设置dialog的尺寸
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, h);
            this.mAlreadySetLayout = true;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is told first; then the adapter detaches its pages' callbacks and the pager
        // drops the adapter, so no page can call back into this dismissed dialog.
        if (configListener != null) {
            configListener.onDialogDismiss();
        }
        if (pagerAdapter != null) {
            pagerAdapter.release();
            pagerAdapter = null;
        }
        if (viewPager != null) {
            viewPager.setAdapter(null);
        }
    }

    @Override
    public void onMusicStop() {
        if (configListener != null) {
            configListener.onMusicStop();
        }
    }


    @Override
    public void onRadioSelect(MusicStationModel music1, MusicStationBean musicStationBean) {
        // When the driver forbids the music station, nothing is forwarded and the atmosphere's
        // selection stays.
        if (!CommonUtil.INSTANCE.canUseMusicStation(AlleTorExtKt.getAlleTorDriver(dataBus))) {
            return;
        }
        if (configListener != null) {
            configListener.onMusicListSelected(music1, musicStationBean);
        }
        try {
            pagerAdapter.atmosphereFragment.getAdapter().clearSelectedState();// 选中音乐台后，氛围需要清除选中状态
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMusicStationModel(MusicStationModel musicStationModel) {
        this.musicStationModel = musicStationModel;
    }

    /**
     * 点击音乐播放后，显示底部的音乐播放控制器
     */
    @Override
    public void showMusicPanel(String title, String musicPic, boolean showNext) {
        // showMusic always reports the track as playing and reuses the helper's last known volume.
        if (canShowMusicPanel()) {
            musicControlHelper.showMusic(title, musicPic, true, showNext);
        }
    }

    /**
     * 配置的适配器
     */
    private class ConfigPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Each page field holds the single instance that getItem creates lazily; the dialog reads
         * these fields directly to update the pages and to cross-clear selections.
         */
        SelectRadioFragment radioFragment;
        SelectAtmosphereFragment atmosphereFragment;
        BackgroundListFragment backgroundFragment;
        String[] titles;
        BaseMusicSelectFragment.OnDialogOperatingListener operatingListener;
        FragmentManager fragmentManager;
        private final boolean isMusicPlaying;

        ConfigPagerAdapter(
            FragmentManager fm,
            String[] titles,
            boolean isMusicPlaying,
            BaseMusicSelectFragment.OnDialogOperatingListener operatingListener) {
            super(fm);
            fragmentManager = fm;
            this.titles = titles;
            this.isMusicPlaying = isMusicPlaying;
            this.operatingListener = operatingListener;
        }

        /**
         * Callback given to the background page; a pick is forwarded only when canSelectBackground
         * allows it.
         */
        private Unit onBackgroundSelected(BackgroundDataModel dataModel) {
            if (
                !CommonUtil.INSTANCE.canSelectBackground(
                    AlleTorExtKt.getAlleTorDriver(dataBus)
                )
            ) {
                return null;
            }
            if (configListener != null) {
                configListener.onRoomBackgroundSelect(dataModel);
            }
            return null;
        }

        /**
         * Detaches every page's callback and forgets the pages, so a page cannot reach the dialog
         * after dismissal.
         */
        public void release() {
            if (atmosphereFragment != null) {
                atmosphereFragment.setOperatingListener(null);
                atmosphereFragment = null;
            }
            if (radioFragment != null) {
                radioFragment.setOperatingListener(null);
                radioFragment = null;
            }
            if (backgroundFragment != null) {
                backgroundFragment.setBackgroundSelectedListener(null);
                backgroundFragment = null;
            }
            operatingListener = null;
        }

        @Override
        public Fragment getItem(int position) {
            boolean isGame = false; // 是否开启了语音派对游戏
            Boolean isBackgroundSet = false;
            if (dataProvider != null) {
                RoomInfo roomInfo = dataProvider.getX(RoomBlocks.INSTANCE.getRoomInfoBlock());
                // True only when room info exists, the current mode is open, and the current game
                // id equals "1".
                isGame = roomInfo != null && roomInfo.getCurModeOpen() && "1".equals(roomInfo.getCurGameId());
            }
            if (dataProvider != null) {
                // True when the play-background block value and both of its parts are present.
                isBackgroundSet = dataProvider.getX(RoomBlocks.INSTANCE.getPlayBackgroundBlock()) != null && dataProvider.getX(RoomBlocks.INSTANCE.getPlayBackgroundBlock()).getSecond() != null && dataProvider.getX(RoomBlocks.INSTANCE.getPlayBackgroundBlock()).getFirst() != null;
            }
            // 如果不是游戏和背景，那么一定是可以被选择的
            boolean selectable = dataProvider == null || !(isGame || isBackgroundSet);
            // Example: with no provider, both lists are selectable. With a game on, both lists and
            // the background page are locked. With only a background set, both lists are locked
            // but the background page stays selectable, because it checks only isGame.
            switch (position) {
                case 0:
                    if (atmosphereFragment == null) {
                        //氛围选择
                        atmosphereFragment = new SelectAtmosphereFragment();
                        atmosphereFragment.setListEnabled(selectable);
                        atmosphereFragment.setSelectedItem(climateModel);
                        // This uses the playing flag captured when the adapter was built, not the
                        // live engine state.
                        atmosphereFragment.setSelectionEnabled(isMusicPlaying);
                        atmosphereFragment.setOperatingListener(operatingListener);
                    }
                    return atmosphereFragment;
                case 1:
                    if (radioFragment == null) {
                        //音乐台选择
                        radioFragment = new SelectRadioFragment();
                        radioFragment.setListEnabled(selectable);
                        radioFragment.setSelectedItem(musicStationModel);
                        radioFragment.setSelectionEnabled(isMusicPlaying);
                        radioFragment.setOperatingListener(operatingListener);
                    }
                    return radioFragment;
                case 2:
                    if (backgroundFragment == null) {
                        //背景图片选择
                        backgroundFragment = BackgroundListFragment.create(false);
                        backgroundFragment.setSelectedBackground(backgroundModel);
                        backgroundFragment.setSelectable(!isGame);
                        backgroundFragment.setBackgroundSelectedListener(this::onBackgroundSelected);
                    }
                    return backgroundFragment;
            }
            // Unreachable for the positions the pager asks for, since getCount is 3.
            return null;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    /**
     * 底部的音乐播放控制器(位于最下面，音乐播放后，就有的控制器部分)
     */
    public static class MusicControlHelper {
        /**
         * Stays null until inflateView runs; methods that touch the bar's views first lazily
         * inflate it.
         */
        private View panelView;
        private ImageView cdImage;
        private TextView titleView;
        private View nextButton;
        private VolumeControlView volumeControl;
        private OnRoomConfigurationChangedListener listener;
        private VolumeControlView.OnVolumeChangedListener volumeListener;
        private MusicStatusChangedListener[] statusListeners;
        private boolean isPlaying = false;
        /**
         * Starts at 50, is replaced by show or by the slider, and is reused by showMusic, which
         * receives no volume of its own.
         */
        private int volume = 50;
        private DataBus dataBus;
        private Drawable playDrawable;
        private Drawable pauseDrawable;
        private ImageView stateIcon;
        /**
         * Supplies the root view, the context, and the Glide lifecycle; release nulls it.
         */
        private Fragment host;

        MusicControlHelper(DataBus dataBus, Fragment host) {
            this.dataBus = dataBus;
            this.host = host;
        }

        /**
         * 膨胀出底部音乐播放的控制栏
         */
        @SuppressLint("ClickableViewAccessibility")
        private void inflateView() {
            // A ViewStub removes itself from the tree once inflated, so this succeeds only once;
            // later calls would find no stub, which is why callers check panelView first.
            View root = host.getView();
            if (root == null || host.getContext() == null) {
                return;
            }
            ViewStub stub = root.findViewById(R.id.stub_music_control);
            if (stub == null) {
                return;
            }
            panelView = stub.inflate();
            cdImage = panelView.findViewById(R.id.image_cd);
            titleView = panelView.findViewById(R.id.title);
            // Consuming every touch stops taps on the bar from reaching the views behind it.
            panelView.setOnTouchListener(MusicControlHelper::consumeTouch);
            View close = panelView.findViewById(R.id.music_close);
            close.setOnClickListener(this::hidePanel);
            volumeControl = panelView.findViewById(R.id.volume_controller);
            volumeControl.setVolumeChangedListener(volumeListener = this::onVolumeChanged);
            panelView.findViewById(R.id.music_next).setOnClickListener(this::onMusicNextClick);

            playDrawable = ContextCompat.getDrawable(host.getContext(), R.drawable.c_vp_ic_music_state_play);
            pauseDrawable = ContextCompat.getDrawable(host.getContext(), R.drawable.c_vp_ic_music_suspend);
            stateIcon = panelView.findViewById(R.id.music_state_icon);
            nextButton = panelView.findViewById(R.id.music_next);
            nextButton.setOnClickListener(this::onNextButtonClick);
            cdImage.setOnClickListener(this::onCdClick);
            // An empty address shows the room's atmosphere image until a real cover arrives.
            loadCover("");
        }

        /**
         * 展示封面图片，地址为空时使用房间氛围图片
         */
        private void loadCover(String url) {
            // When the address is null or empty, the room mood's atmosphere image is used instead.
            // If no driver or config exists, the empty value goes to Glide unchanged.
            if (url == null || url.equals("")) {
                AlleTorDriver driver = AlleTorExtKt.getAlleTorDriver(dataBus);
                if (driver != null) {
                    RoomMoodConfig c = driver.getX(RoomBlocks.INSTANCE.getRoomMoodConfigBlock());
                    if (c != null) {
                        url = c.getAtmosphereImageUrl();
                    }
                }
            }
            Glide.with(host).load(url).dontAnimate().transform(new RoundedCornersTransform(12)).into(cdImage);
        }

        /**
         * Stops playback through the room listener and the status lists, then slides the bar down
         * by its own height over 500 ms and hides it when the slide ends.
         */
        private void hidePanel(View v) {
            if (listener != null) {
                listener.onMusicStop();
            }
            notifyStop();
            ObjectAnimator hide = ObjectAnimator.ofFloat(panelView, "translationY", 0, panelView.getHeight());
            hide.addListener(new EmptyAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (panelView != null) {
                        panelView.setVisibility(View.GONE);
                    }
                }
            });
            hide.setDuration(500);
            hide.start();
        }

        /**
         * 音量发生改变
         */
        private void onVolumeChanged(int volume) {
            // Stored so a later showMusic call keeps the slider at the user's choice.
            this.volume = volume;
            if (listener != null) {
                listener.onMusicVolumeChanged(volume);
            }
        }

        /**
         * 切换下一首
         */
        private void onMusicNextClick(View v) {
            if (listener != null) {
                listener.onNextMusic();
            }
        }

        private void onNextButtonClick(View v) {
            if (listener != null) {
                listener.onNextMusic();
            }
        }

        private void onCdClick(View v) {
            // Toggles only the local flag. updatePlayIcon refreshes the icon and tells the status
            // lists, and the room listener then receives the new state.
            isPlaying = !isPlaying;
            updatePlayIcon();
            if (listener != null) {
                listener.onMusicStateChanged(isPlaying);
            }
        }

        private void showPanel() {
            // Slides up from its own height to 0 over 500 ms; the bar becomes visible as the slide
            // starts.
            ObjectAnimator show = ObjectAnimator.ofFloat(panelView, "translationY", panelView.getHeight(), 0);
            show.addListener(new EmptyAnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (panelView != null) {
                        panelView.setVisibility(View.VISIBLE);
                    }
                }
            });
            show.setDuration(500);
            show.start();
        }

        /**
         * 音乐播放状态发生改变
         */
        private void notifyPlayState(boolean playing) {
            // Each registered list gets onMusicPlay when playing is true and onMusicPause
            // otherwise; with none registered, nothing happens.
            if (statusListeners != null) {
                for (MusicStatusChangedListener statusListener : statusListeners) {
                    if (playing) {
                        statusListener.onMusicPlay();
                    } else {
                        statusListener.onMusicPause();
                    }
                }
            }
        }

        private void notifyStop() {
            if (statusListeners != null) {
                for (MusicStatusChangedListener statusListener : statusListeners) {
                    statusListener.onMusicStop();
                }
            }
        }

        private void updatePlayIcon() {
            if (isPlaying) {
                // The pause icon shows while playing and the play icon otherwise; both lists are
                // then notified of the state.
                stateIcon.setBackground(pauseDrawable);
            } else {
                stateIcon.setBackground(playDrawable);
            }
            notifyPlayState(isPlaying);
        }

        /**
         * Drops the view references, the host and the listeners, and releases the volume control.
         * The helper should not be used after this.
         */
        public void release() {
            if (panelView != null) {
                panelView = null;
            }
            if (cdImage != null) {
                cdImage = null;
            }
            if (titleView != null) {
                titleView = null;
            }
            if (nextButton != null) {
                nextButton = null;
            }
            if (stateIcon != null) {
                stateIcon = null;
            }
            if (volumeControl != null) {
                volumeControl.release();
                volumeListener = null;
                volumeControl = null;
            }
            host = null;
            listener = null;
            statusListeners = null;
        }

        void setStatusListeners(MusicStatusChangedListener[] statusListeners) {
            this.statusListeners = statusListeners;
        }

        void setListener(OnRoomConfigurationChangedListener listener) {
            this.listener = listener;
        }

        /**
         * Returns early when the host has no context. Title, volume, play icon, cover and
         * next-button visibility are refreshed on every call, but the slide-in runs only when the
         * bar is not already visible.
         */
        void show(String title, String coverUrl, int volume, boolean isPlaying, boolean showNext) {
            if (host.getContext() == null) {
                return;
            }
            if (panelView == null) {
                inflateView();
            }
            titleView.setText(title);
            this.volume = volume;
            volumeControl.setVolume(volume);
            this.isPlaying = isPlaying;
            updatePlayIcon();
            loadCover(coverUrl);
            nextButton.setVisibility(showNext ? View.VISIBLE : View.GONE);
            if (panelView.getVisibility() == View.VISIBLE) {
                return;
            }
            // Posted so the bar is laid out first and getHeight gives the real slide distance.
            panelView.post(this::showPanel);
        }

        void showMusic(String title, String coverUrl, boolean isPlaying, boolean showNext) {
            show(title, coverUrl, volume, isPlaying, showNext);
        }

        /**
         * Shows the bar only when asked to and when the engine reports it is playing, whatever
         * track name was passed in.
         */
        void updateVisibility(boolean visible) {
            if (panelView == null) {
                inflateView();
            }
            if (visible && RoomChatEngineManager.getInstance().isPlaying()) {
                panelView.setVisibility(View.VISIBLE);
            } else {
                panelView.setVisibility(View.GONE);
            }
        }

        /**
         * Returning true marks every touch as handled.
         */
        private static boolean consumeTouch(View v, MotionEvent event) {
            return true;
        }
    }

    /**
     * Lets callers override only the animator events they need; every method here does nothing.
     */
    static class EmptyAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }
    }
}

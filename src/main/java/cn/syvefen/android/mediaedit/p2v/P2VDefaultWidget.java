/*
 * Previews the chosen images as a timed slideshow on a TextureView through Renderer, with
 * RenderSeek marking the current segment, and hands the images, audio path and Bgm to
 * P2VComposeLogic when the user confirms. loadInit starts the flow by pushing the init arguments
 * as code 100000 when a pag path is present, or as code 100007 otherwise. Code 100007 loads the
 * image list and starts rendering. Codes 100003, 100014 and 100012 update audioPath and
 * currentBgm, which a code 100001 message passes to the compose logic only in default mode.
 * widgetDestory releases the render thread and the logic.
 */
package cn.syvefen.android.mediaedit.p2v;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.entity.Bgm;
import cn.syvefen.android.mediaedit.widget.RenderSeek;

import com.quarolor.slmediasdkandroid.p2v.ui.base.AbsPVWidget;
import com.quarolor.slmediasdkandroid.p2v.ui.base.IPVPolyLogic;
import com.quarolor.slmediasdkandroid.p2v.ui.base.IPVSubscribe;

import java.util.List;

import mediaedit.logic.P2VComposeLogic;

public class P2VDefaultWidget extends AbsPVWidget {
    private View rootView;
    private P2VComposeLogic polyLogic;

    //渲染相关
    private TextureView textureView;
    private RenderSeek renderSeek;
    /**
     * Created and started in init, and installed as the TextureView's surface listener so that
     * surface changes reach its thread.
     */
    private Renderer renderer;

    //管理背景信息，pag动画信息bundle
    private String pagPath;
    private Bundle arguments;
    private List<String> imagePaths;

    //管理声音信息的
    private String audioPath;
    private Bundle messageBundle;

    private ViewGroup defaultContainer;
    private Bgm currentBgm;



    /**
     * The seek bar gets one segment per image, so three images give three segments. Rendering
     * starts only for a non-empty list. The index callback fires on Renderer's timer thread, so
     * the seek update is posted through textureView.
     */
    private void renderImages() {
        renderSeek.setSegmentCount(imagePaths.size());
        if (imagePaths.size() > 0) {
            renderer.startRendering(imagePaths, new Renderer.IRenderListener() {
                @Override
                public void rendenIndex(int currentIndex) {
                    textureView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (renderSeek != null) {
                                renderSeek.startProgress(currentIndex);
                            }
                        }
                    });

                }
            });
        }
    }



    private void loadComposition() {
        try {
            // A missing img_file_path key leaves imagePaths null and skips rendering, but a later
            // 100001 still passes that null to the compose logic.
            imagePaths = arguments.getStringArrayList("img_file_path");
            if (imagePaths != null) {
                // Rendering is started through textureView.post rather than directly.
                textureView.post(this::renderImages);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void consumerEvent(IPVSubscribe.PVMessage msg) {
        if (msg.code == 100007L) { //开始加载时间轴信息
            arguments = msg.bundle;
            loadComposition();
        } else if (msg.code == 100001L) {
            // Only default mode composes here. With a pattern chosen, the flag is false and the
            // message is ignored.
            boolean isDefault = msg.bundle.getBoolean("isDefault");
            if (!isDefault) { //如果换了背景乐
                return;
            }
            new StringBuilder().append("--------mCurAudioPath:").append(audioPath);
            // The compose input uses whatever imagePaths, audioPath and currentBgm hold at the
            // time of the tap.
            polyLogic.setInput(imagePaths, audioPath, currentBgm);
            polyLogic.polyLogic(10001, null);
        } else if (msg.code == 100003L) { //点击选择音乐返回音乐信息
            messageBundle = msg.bundle;
            if (messageBundle != null) {
                try {
                    int type = messageBundle.getInt("select_choose_audio");
                    // Type 1 switches to a new audio file and restarts the preview: stop the
                    // renderer, reset the seek bar, then reload the images. Any other type,
                    // including the 2 that P2VPatternWidget sends, clears audioPath.
                    if (type == 1) {
                        audioPath = messageBundle.getString("audioPath");
                        renderer.stopRendering();
                        renderSeek.reset();
                        loadComposition();
                    } else {
                        audioPath = null;
                    }
                } catch (Exception e) {
                }
            }
        } else if (msg.code == 100011L) {
            final Bundle bundle = msg.bundle;

            // The container's visibility is changed inside a Runnable posted to rootView rather
            // than set directly.
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    if (bundle.getBoolean("isDefault")) {
                        defaultContainer.setVisibility(View.VISIBLE);
                    } else {
                        defaultContainer.setVisibility(View.GONE);
                    }
                }
            });

        }else if (msg.code == 100014L){
            Bundle bundle = msg.bundle;
            if(bundle!=null){
                // Stored for the next compose; the bundle is required to be non-null here, unlike
                // codes 100001 and 100012.
                currentBgm = bundle.getParcelable("choose_current_bgm");
            }
        }else if (msg.code == 100012L) {
            String name = msg.bundle.getString("audio_bg_name");
            // Only an empty or null name, as sent by the delete button, clears the audio and Bgm.
            // A non-empty name leaves both as they are.
            if(TextUtils.isEmpty(name)){
                audioPath = "";
                currentBgm = null;
            }
        }

    }

    @Override
    public void init(LayoutInflater layoutInflater, Bundle bundle, ViewGroup viewGroup) {
        arguments = bundle;
        rootView = layoutInflater.inflate(R.layout.p2v_default_widget, viewGroup);
        defaultContainer = (ViewGroup) rootView.findViewById(R.id.fl_default_container);

        textureView = rootView.findViewById(R.id.tv_view);
        renderSeek = rootView.findViewById(R.id.render_seek);
        // The compose logic gets its context, its outgoing message route and its view lookups from
        // this widget's rootView.
        polyLogic = new P2VComposeLogic(new IPVPolyLogic.ILogicSupply() {
            @Override
            public Context attchParentContext() {
                return rootView.getContext();
            }

            @Override
            public void callMessage(IPVSubscribe.PVMessage pvMessage) {
                pushMessage(pvMessage);
            }

            @Override
            public View queryView(@IdRes int i) {
                return rootView.findViewById(i);
            }
        });
        setPolyLogic(polyLogic);
        renderer = new Renderer();
        textureView.setSurfaceTextureListener(renderer);
        renderer.start();
    }

    @Override
    public void loadEvents(List<Long> events) {
        events.add(100001L);
        events.add(100003L);
        events.add(100007L);
        events.add(100011L);
        events.add(100012L);
        events.add(100014L);
    }

    @Override
    public void loadInit() {
        super.loadInit();
        IPVSubscribe.PVMessage pvMessage = bridge.buildMessageCommon();
        pvMessage.bundle = arguments;
        // A non-empty pag path routes the arguments as code 100000. Otherwise they go out as code
        // 100007, which this widget itself handles by loading the images.
        pagPath = arguments.getString("pag_file_path");
        if ((pagPath != null && !pagPath.isEmpty())) {
            pvMessage.code = 100000L;
        } else {
            pvMessage.code = 100007L;
        }
        pushMessage(pvMessage);
    }

    @Override
    public void widgetDestory() {
        // The renderer's thread is woken to exit and its timer is cancelled; the compose logic is
        // then released.
        if (renderer != null) {
            renderer.release();
            renderer.stopRendering();
        }
        if (polyLogic != null) {
            polyLogic.release();
        }
    }
}

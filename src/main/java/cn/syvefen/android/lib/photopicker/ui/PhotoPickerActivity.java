package cn.syvefen.android.lib.photopicker.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.yalantis.ucrop.UCrop;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import app.eventbus.EventBusHelper;
import cn.cynevel.android.component.SoulRouter;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.bean.PhotoPreviewConfirmEvent;
import cn.syvefen.android.lib.photopicker.event.CropPhotoEvent;
import cn.syvefen.android.lib.photopicker.interfaces.IRingAlbumService;
import cn.syvefen.android.lib.photopicker.interfaces.MediaSelectedListener;
import cn.syvefen.android.lib.photopicker.interfaces.OnActionListener;
import cn.syvefen.android.lib.photopicker.interfaces.OnPhotoConfirmListener;
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;
import cn.syvefen.android.lib.photopicker.manager.PhotoPickerManager;
import cn.syvefen.android.lib.photopicker.viewmodel.MateAlbumViewModel;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.syvefen.lib.sensetime.p2v.P2VPage;

/**
 * The album page (route /album/mediaPicker): {@link MateAlbumFragment} full screen, set up from
 * the intent's extras (key_photo_source, key_publish_id, album_config, material_info_key).
 * Confirming the picked items (the top "完成", the bottom "发送" or the preview's "完成") hands them
 * to the album service's confirm listener ({@link IRingAlbumService}), returns them as the result
 * (key_all_photo) and closes. A crop the album started (its config's crop ratio) comes back here:
 * the cropped file is posted as a {@link CropPhotoEvent}, given to the service's crop listener and
 * returned (key_image_path). Closing the sheet closes the page. The photo-to-video bar (its config's
 * showPhoto2Video) opens the photo-to-video page on the picked pictures.
 */
@RegisterEventBus
public class PhotoPickerActivity extends BaseActivity<BasePresenter> {

    private static final int CONTAINER_ID = View.generateViewId();

    private MateAlbumFragment albumFragment;
    private boolean delivered;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER_ID);
        setContentView(container);
        albumFragment = new MateAlbumFragment();
        Bundle arguments = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
        albumFragment.setArguments(arguments);
        albumFragment.setOnPhotoConfirmListener(new OnPhotoConfirmListener() {
            @Override
            public void onPhotoConfirm(List<? extends Photo> photoList) {
                deliver(photoList);
            }
        });
        albumFragment.setOnBottomSheetCallback(new cn.syvefen.android.lib.photopicker.interfaces.OnBottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == 5 && !isFinishing()) {
                    finish();
                }
            }
        });
        albumFragment.setOnActionListener(new OnActionListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onPhotoCountClick() {
            }

            @Override
            public void onPhoto2VideoNextClick() {
                onPhoto2VideoNext();
            }

            @Override
            public void onPhoto2VideoStateChanged() {
                albumFragment.setPhoto2VideoSelected(!albumConfig().getPhoto2VideoSelected());
                albumFragment.updatePhoto2VideoNextState();
            }
        });
        PhotoPickerManager.instance().addOnMediaSelectedListener(photo2VideoNextState);
        getSupportFragmentManager().beginTransaction().replace(CONTAINER_ID, albumFragment).commitNowAllowingStateLoss();
    }

    /** The photo-to-video bar's "next" follows the picked items. */
    private final MediaSelectedListener photo2VideoNextState = (isCheck, photo, needAnim) -> albumFragment.updatePhoto2VideoNextState();

    private AlbumConfig albumConfig() {
        return new ViewModelProvider(albumFragment).get(MateAlbumViewModel.class).getAlbumConfig();
    }

    /**
     * The photo-to-video bar's "next": with photo-to-video on, the picked pictures open the photo-to-video page
     * (P2VPage, its "P2VCompressExtra" holding their paths as "img_file_path"); otherwise it confirms them.
     */
    private void onPhoto2VideoNext() {
        List<Photo> photos = PhotoPickerManager.instance().getSelectedPhotos();
        if (!albumConfig().getPhoto2VideoSelected()) {
            deliver(photos);
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        for (Photo photo : photos) {
            paths.add(photo.getPath());
        }
        Bundle extra = new Bundle();
        extra.putStringArrayList("img_file_path", paths);
        startActivity(new Intent(this, P2VPage.class).putExtra("P2VCompressExtra", extra));
    }

    @Override
    protected void onDestroy() {
        PhotoPickerManager.instance().removeOnImageSelectedListener(photo2VideoNextState);
        super.onDestroy();
    }

    @Override
    protected void bindEvent() {
    }

    /** The bottom "发送" and the preview's "完成" confirm the picked items. */
    @Subscribe
    public void handleEvent(PhotoPreviewConfirmEvent event) {
        deliver(PhotoPickerManager.instance().getSelectedPhotos());
    }

    /** Hands the picked items to the album service's confirm listener, returns them (key_all_photo) and closes. */
    protected void deliver(List<? extends Photo> photos) {
        if (delivered || photos == null || photos.isEmpty()) {
            return;
        }
        delivered = true;
        ArrayList<Photo> picked = new ArrayList<>(photos);
        IRingAlbumService service = SoulRouter.instance().service(IRingAlbumService.class);
        if (service != null && service.getOnPhotoConfirmListener() != null) {
            service.getOnPhotoConfirmListener().onPhotoConfirm(picked);
        }
        Intent result = new Intent();
        result.putExtra("key_all_photo", picked);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != UCrop.REQUEST_CROP || resultCode != RESULT_OK || data == null) {
            return;
        }
        Uri output = UCrop.getOutput(data);
        if (output == null) {
            return;
        }
        onCropped(output.getPath(), data);
    }

    /**
     * The album's crop came back with the cropped file at path: posted as a {@link CropPhotoEvent},
     * given to the album service's crop listener and returned (key_image_path).
     */
    protected void onCropped(String path, Intent data) {
        EventBusHelper.post(new CropPhotoEvent(path, null));
        IRingAlbumService service = SoulRouter.instance().service(IRingAlbumService.class);
        if (service != null && service.getOnPhotoCropListener() != null) {
            service.getOnPhotoCropListener().invoke(data);
        }
        Intent result = new Intent();
        result.putExtra("key_image_path", path);
        setResult(RESULT_OK, result);
        finish();
    }
}

package cn.syvefen.android.lib.photopicker.ui;

import android.os.Bundle;

import java.util.List;

import app.eventbus.EventBusHelper;
import cn.cynevel.android.component.annotation.Router;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;
import follow.TagPhotoEvent;

/**
 * The album for a tagged photo (route /TagPhoto/TagPhotopickerActivity), opened by a tag web page
 * once its tag is done (the bridge's event.tagDone, with "source" 101). It is the album page
 * ({@link PhotoPickerActivity}) with its top confirm button; confirming the picked photos returns
 * them as the album does and posts a {@link TagPhotoEvent}, which closes the tag web page.
 */
@Router(path = "/TagPhoto/TagPhotopickerActivity")
public class TagPhotopickerActivity extends PhotoPickerActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        if (!getIntent().hasExtra("album_config")) {
            AlbumConfig config = new AlbumConfig();
            config.setShowTopConfirmButton(true);
            getIntent().putExtra("album_config", config);
        }
        super.init(savedInstanceState);
    }

    @Override
    protected void deliver(List<? extends Photo> photos) {
        boolean wasFinishing = isFinishing();
        super.deliver(photos);
        if (!wasFinishing && isFinishing()) {
            EventBusHelper.post(new TagPhotoEvent());
        }
    }
}

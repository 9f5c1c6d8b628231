package cn.syvefen.android.lib.photopicker.ui;

import android.os.Bundle;

import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;

/**
 * The video picker (route /album/videoPicker): the album page listing the device's videos (album
 * mode 2) unless the caller hands its own album_config; the picked video is returned as the album
 * page returns its items.
 */
public class VideoPickerAudioActivity extends PhotoPickerActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        if (!getIntent().hasExtra("album_config")) {
            AlbumConfig config = new AlbumConfig();
            config.setAlbumMode(2);
            getIntent().putExtra("album_config", config);
        }
        super.init(savedInstanceState);
    }
}

package cn.syvefen.android.h5.activity;

import android.os.Bundle;
import android.view.WindowManager;

/**
 * The page of an H5 game: an {@link H5Activity} on the game's url ("url" extra; H5GameHelper
 * builds it from the game's h5 address or its unpacked local files). Each game has its own
 * subclass and route (werewolf, pets, other games). The screen is kept on while a game runs.
 */
public class H5GameActivity extends H5Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}

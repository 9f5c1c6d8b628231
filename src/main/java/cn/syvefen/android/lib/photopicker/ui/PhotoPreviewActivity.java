/*
 * Builds its whole layout in code: a black frame holds the pager over all photos, and a
 * translucent top bar holds back, the selection mark and the confirm text. Photos and config come
 * from the intent's extras, and the config falls back to the picker manager's own. The selection
 * itself lives only in PhotoPickerManager, so ticking here changes what the album sees.
 * updateState redraws the mark and the confirm count after every page change and toggle.
 * Confirming posts a PhotoPreviewConfirmEvent for the album's subscriber to act on rather than
 * handing photos back in the result.
 */
package cn.syvefen.android.lib.photopicker.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import app.eventbus.EventBusHelper;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.bean.PhotoPreviewConfirmEvent;
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;
import cn.syvefen.android.lib.photopicker.manager.PhotoPickerManager;

/**
 * The album picker's full-screen preview (route /newphotopicker/photoPreviewActivity): the photos
 * of "key_all_photo" paged left and right, starting at "key_photo_index". The mark at the top right
 * ticks or unticks the photo shown in the picker's shared selection (up to the config's maximum);
 * "完成" confirms the selection and closes the page with RESULT_OK.
 */
public class PhotoPreviewActivity extends AppCompatActivity {

    /**
     * Filled once in onCreate before the adapter is made; the adapter reads this same list.
     */
    private final List<Photo> photos = new ArrayList<>();
    /**
     * Only its maximum selection count is read, in toggleSelect.
     */
    private AlbumConfig albumConfig;
    private ViewPager2 pager;
    private TextView selectMark;
    private TextView confirm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extras the list stays empty, the pager shows nothing and the mark reads "选择".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Object all = extras.getSerializable("key_all_photo");
            // Items of the extra that are not Photo are skipped rather than failing the cast.
            if (all instanceof List) {
                for (Object item : (List<?>) all) {
                    if (item instanceof Photo) {
                        photos.add((Photo) item);
                    }
                }
            }
            Object config = extras.getSerializable("album_config");
            if (config instanceof AlbumConfig) {
                albumConfig = (AlbumConfig) config;
            }
        }
        if (albumConfig == null) {
            albumConfig = PhotoPickerManager.instance().getPhotoPickerConfig();
        }
        // An index outside the list falls back to the first page, e.g. 5 with three photos, or any
        // index when there are none.
        int index = getIntent().getIntExtra("key_photo_index", 0);
        if (index < 0 || index >= photos.size()) {
            index = 0;
        }

        float density = getResources().getDisplayMetrics().density;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        pager = new ViewPager2(this);
        pager.setAdapter(new PhotoPagerAdapter(photos));
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // Alpha 0x99 is about 60% opaque black, so the photo shows through the bar.
        bar.setBackgroundColor(0x99000000);
        // 12 dp converted to pixels, e.g. 36 px at density 3.
        int pad = (int) (12 * density);
        bar.setPadding(pad, pad, pad, pad);

        TextView back = barText("返回");
        back.setOnClickListener(v -> finish());
        bar.addView(back);
        View space = new View(this);
        // Zero width with weight 1 takes the bar's spare room, pushing the mark and confirm to the
        // right edge.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        selectMark = barText("");
        selectMark.setOnClickListener(v -> toggleSelect());
        bar.addView(selectMark);
        confirm = barText("完成");
        confirm.setPadding(pad, 0, 0, 0);
        confirm.setOnClickListener(v -> confirmSelection());
        bar.addView(confirm);
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        setContentView(root);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateState();
            }
        });
        pager.setCurrentItem(index, false);
        // Called directly as well, since no page change fires when the start page is already the
        // current one, e.g. index 0.
        updateState();
    }

    private TextView barText(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return view;
    }

    @Nullable
    private Photo current() {
        int position = pager.getCurrentItem();
        // Bounds-checked because the list may be empty while the pager still reports item 0.
        return position >= 0 && position < photos.size() ? photos.get(position) : null;
    }

    private void toggleSelect() {
        Photo photo = current();
        if (photo == null) {
            return;
        }
        PhotoPickerManager manager = PhotoPickerManager.instance();
        // A picked photo is unpicked; an unpicked one is picked only while the count is below the
        // config's maximum, e.g. with a maximum of 9 and 9 picked, the tap does nothing.
        if (manager.isPhotoSelect(photo)) {
            manager.addSelectedPhotoItem(false, photo, 2);
        } else if (manager.getSelectPhotoCount() < albumConfig.getMaxSelectNum()) {
            manager.addSelectedPhotoItem(true, photo, 1);
        }
        updateState();
    }

    /** The photo shown is picked first when nothing is picked yet. */
    private void confirmSelection() {
        PhotoPickerManager manager = PhotoPickerManager.instance();
        Photo photo = current();
        if (manager.getSelectPhotoCount() == 0 && photo != null) {
            manager.addSelectedPhotoItem(true, photo, 1);
        }
        // The album's subscriber delivers the selection; this page only closes with RESULT_OK and
        // carries no data back.
        EventBusHelper.post(new PhotoPreviewConfirmEvent(false));
        setResult(RESULT_OK);
        finish();
    }

    /** The mark shows the photo's place in the selection (1-based), or "选择" when not picked. */
    private void updateState() {
        Photo photo = current();
        List<Photo> selected = PhotoPickerManager.instance().getSelectedPhotos();
        // indexOf relies on Photo's equals; when that misses, e.g. the same file held in another
        // Photo object, the loop below matches by path instead.
        int place = photo == null ? -1 : selected.indexOf(photo);
        if (place < 0 && photo != null) {
            for (int i = 0; i < selected.size(); i++) {
                if (photo.path != null && photo.path.equals(selected.get(i).path)) {
                    place = i;
                    break;
                }
            }
        }
        // E.g. the third picked photo reads "3".
        selectMark.setText(place >= 0 ? String.valueOf(place + 1) : "选择");
        int count = selected.size();
        // E.g. "完成(2)" with two picked, plain "完成" with none.
        confirm.setText(count > 0 ? "完成(" + count + ")" : "完成");
    }
}

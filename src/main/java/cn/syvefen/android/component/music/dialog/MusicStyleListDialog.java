/*
 * Full-width dialog that lists music styles and lets the user pick one. onCreateView inflates the
 * layout, and initViews finds the list and background views and builds the item click listener.
 * setStyles then creates the MusicStyleAdapter with that listener on its first call and passes
 * later lists to updateStyles, so setStyles needs onCreateView to have run first. Picking a style
 * seeks MusicLevitateManager to the style's id, tells the callback and dismisses; a tap on the
 * rl_music view only dismisses.
 */
package cn.syvefen.android.component.music.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.square.R;
import cn.syvefen.android.square.bean.MusicStyle;
import cn.cynevel.android.component.annotation.ClassExposed;

import com.sinping.iosdialog.dialog.widget.base.BaseDialog;

import app.music.levitate.MusicLevitateManager;

import java.util.List;

@ClassExposed
public class MusicStyleListDialog extends BaseDialog {
    private Callback callback;
    private MusicStyleAdapter.OnItemClickListener itemClickListener;
    private LayoutInflater layoutInflater;
    private MusicStyleAdapter musicStyleAdapter;
    private RelativeLayout rlMusic;
    private RecyclerView rvStyle;

    private void dismissDialog(View view) {
        dismiss();
    }

    /**
     * Optional; told of the picked style after the seek and before the dialog is dismissed.
     */
    @ClassExposed
    public interface Callback {
        void onSpecialStyleSelected(MusicStyle musicStyle);
    }

    @Override
    public void onPointerCaptureChanged(boolean z) {
    }

    @Override // com.sinping.iosdialog.dialog.widget.base.BaseDialog
    public void setUiBeforeShow() {
    }

    public MusicStyleListDialog(Context context) {
        super(context);
        setupDialog(context);
    }

    private void setupDialog(Context context) {
        // A width scale of 1.0 stretches the dialog across the full window width.
        widthScale(1.0f);
        this.layoutInflater = LayoutInflater.from(context);
    }

    private void onStyleItemSelected(View view, MusicStyle musicStyle) {
        MusicLevitateManager.getInstance().seekTo(musicStyle.id);
        Callback callback = this.callback;
        if (callback != null) {
            callback.onSpecialStyleSelected(musicStyle);
        }
        dismiss();
    }

    public void initViews(View view) {
        this.rvStyle = (RecyclerView) view.findViewById(R.id.rv_style);
        this.rlMusic = (RelativeLayout) view.findViewById(R.id.rl_music);
        // 1 is LinearLayoutManager.VERTICAL, not reversed.
        this.rvStyle.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        // setStyles hands this listener to the adapter it creates, so the listener must exist
        // before the first setStyles call.
        this.itemClickListener = (view2, musicStyle) -> onStyleItemSelected(view2, musicStyle);
        this.rlMusic.setOnClickListener(view2 -> dismissDialog(view2));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setStyles(List<MusicStyle> list) {
        MusicStyleAdapter musicStyleAdapter = this.musicStyleAdapter;
        // Later calls keep the same adapter and go through updateStyles, which keeps the previous
        // selection by id.
        if (musicStyleAdapter == null) {
            MusicStyleAdapter musicStyleAdapter2 = new MusicStyleAdapter(list, this.itemClickListener);
            this.musicStyleAdapter = musicStyleAdapter2;
            this.rvStyle.setAdapter(musicStyleAdapter2);
            return;
        }
        musicStyleAdapter.updateStyles(list);
    }

    @Override // com.sinping.iosdialog.dialog.widget.base.BaseDialog
    public View onCreateView() {
        View inflate = this.layoutInflater.inflate(R.layout.dialog_music_style_list, null);
        initViews(inflate);
        return inflate;
    }
}

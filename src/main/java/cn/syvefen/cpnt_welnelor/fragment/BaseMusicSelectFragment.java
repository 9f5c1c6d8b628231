/*
 * Generic base for selection lists of BaseModule items that holds a typed adapter, enabled and
 * selection flags, the selected item and a listener. Subclasses report user actions through
 * OnDialogOperatingListener, whose reference is dropped when the view is destroyed.
 */
package cn.syvefen.cpnt_welnelor.fragment;

import cn.syvefen.android.chatroom.bean.BaseModule;
import cn.syvefen.android.chatroom.bean.ClimateModel;
import cn.syvefen.android.chatroom.bean.MusicStationBean;
import cn.syvefen.android.chatroom.bean.MusicStationModel;
import cn.syvefen.android.client.component.middle.platform.base.BaseSelectFragment;
import cn.syvefen.cpnt_welnelor.adapter.BaseRePaddingItemAdapter;

import java.util.List;

public abstract class BaseMusicSelectFragment<T extends BaseModule> extends BaseSelectFragment {
    protected OnDialogOperatingListener operatingListener;
    protected BaseRePaddingItemAdapter<T> adapter;
    /**
     * Only stored here; nothing in this class reads it or the selection fields.
     */
    protected boolean enabled = true;
    protected T selectedItem;
    protected boolean selectionEnabled;

    public BaseRePaddingItemAdapter<T> getAdapter() {
        return adapter;
    }

    public void setListEnabled(boolean enable) {
        enabled = enable;
    }

    /**
     * The refresh indicator is stopped before the swap, so it clears even if the adapter throws.
     */
    public void updateData(List<T> list) {
        recyclerView.setRefreshing(false);
        try {
            adapter.updateDataSet(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOperatingListener(OnDialogOperatingListener listener) {
        operatingListener = listener;
    }

    public void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
    }

    public void setSelectedItem(T selectedItem) {
        this.selectedItem = selectedItem;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the view goes away so the fragment no longer holds the host's listener and
        // later callbacks are skipped.
        operatingListener = null;
    }

    public interface OnDialogOperatingListener {
        void showMusicPanel(String openUrl, String pcmUrl, boolean fromPc);

        void onMusicStop();

        void onRadioSelect(MusicStationModel station, MusicStationBean bean);

        void onAtomSelect(ClimateModel model);
    }
}

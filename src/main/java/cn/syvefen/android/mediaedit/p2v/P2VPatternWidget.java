/*
 * Bottom-sheet pattern picker. It requests the pattern list through the supply provider, lets the
 * user pick the default entry or a pattern, and fans a downloaded pattern out to the other
 * widgets. Selecting index 0 pushes code 100011 with isDefault true. Any other index passes the
 * pattern to PatternDownloadLogic with operation 10000. When code 100010 brings a pattern_res,
 * three messages follow: 100000 with the pag path, clip type and images; 100003 with the pattern's
 * mp3; and 100011 with isDefault false. The sheet goes to state 4 on init, on code 100009 and on
 * an empty list, and it returns to item 0 whenever it becomes hidden.
 */
package cn.syvefen.android.mediaedit.p2v;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.entity.PatternEntity;
import cn.syvefen.android.mediaedit.entity.PatternExt;
import cn.syvefen.android.mediaedit.widget.PatternCoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quarolor.slmediasdkandroid.p2v.ui.base.AbsPVWidget;
import com.quarolor.slmediasdkandroid.p2v.ui.base.IPVPolyLogic;
import com.quarolor.slmediasdkandroid.p2v.ui.base.IPVSubscribe;

import java.util.ArrayList;
import java.util.List;

import mediaedit.logic.PatternDownloadLogic;

import org.jetbrains.annotations.NotNull;

import media.edit.utils.BgmAnalytics;

public class P2VPatternWidget extends AbsPVWidget implements View.OnClickListener {
    PatternCoordinatorLayout patternLayout;
    private View rootView;
    private PatternDownloadLogic polyLogic;
    private Bundle arguments;
    /**
     * Read once from the init bundle and resent with every chosen pattern, so code 100000 always
     * carries the original image list.
     */
    private ArrayList<String> imagePaths;

    private void hidePatternLayout() {
        patternLayout.setState(4);
    }

    @Override
    public void consumerEvent(IPVSubscribe.PVMessage msg) {
        if (msg.code == 100009L) {
            // Posted to the layout's queue rather than changing the sheet state directly.
            patternLayout.post(this::hidePatternLayout);
        } else if (msg.code == 100008L) {
        } else if (msg.code == 100010L) {
            final Bundle bundle = msg.bundle;
            if (bundle.containsKey("pattern_res")) {
                // The entity is taken out before the first clear, which removes pattern_res from
                // the bundle.
                final PatternEntity patternEntity = bundle.getParcelable("pattern_res");
                IPVSubscribe.PVMessage pagMessage = bridge.buildMessageCommon();
                bundle.clear();
                bundle.putInt("pag_img_clip_type", patternEntity.ext.clipType);
                bundle.putString("pag_file_path", patternEntity.pagPath);
                bundle.putStringArrayList("img_file_path", imagePaths);
                pagMessage.bundle = bundle;
                pagMessage.code = 100000L;
                pushMessage(pagMessage);

                IPVSubscribe.PVMessage message = bridge.buildMessageCommon();
                message.code = 100003L;
                bundle.clear();
                // Type 2 tells P2VDefaultWidget to clear its audio path instead of restarting the
                // preview, as it does for type 1.
                bundle.putInt("select_choose_audio", 2);
                bundle.putString("audioPath", patternEntity.mp3Path);
                message.bundle = bundle;
                pushMessage(message);

                IPVSubscribe.PVMessage msg1 = bridge.buildMessageCommon();
                msg1.code = 100011L;
                bundle.clear();
                bundle.putBoolean("isDefault", false);
                bundle.putString("pattern_name", patternEntity.ext.name);
                msg1.bundle = bundle;
                pushMessage(msg1);
            }
        }
    }

    /**
     * Handed to the supply provider in init; the provider calls it back with the fetched pattern
     * list.
     */
    AbsPVWidget.IDoNetListener<PatternExt> netListener = res -> onPatternListLoaded(res);

    private void onPatternListLoaded(final List<PatternExt> res) {
        if (patternLayout != null) {
            // A non-empty list fills the sheet. A null or empty list puts the sheet in state 4
            // instead. Nothing happens if the layout is not yet inflated.
            if (res != null && res.size() > 0) {
                patternLayout.setPatternData(res);
            } else {
                patternLayout.setState(4);
            }
        }
    }

    @Override
    public void init(LayoutInflater layoutInflater, Bundle bundle, ViewGroup viewGroup) {
        arguments = bundle;
        imagePaths = bundle.getStringArrayList("img_file_path");
        rootView = layoutInflater.inflate(R.layout.p2v_pattern_widget, viewGroup);
        patternLayout = rootView.findViewById(R.id.patternBottomLayout);
        // The list request is issued before the selection callback and the download logic are set
        // up below.
        if (mSupplyProvider != null) {
            mSupplyProvider.doThings(netListener);
        }


        patternLayout.setCallback(new PatternCoordinatorLayout.PatternOperationCallback() {
            @Override
            public void onItemSelect(int current, PatternEntity entity) {
                // Index 0 is the default entry and switches the other widgets back to default
                // mode. Every other index starts the pattern download.
                if (current == 0) {
                    BgmAnalytics.trackBgmBank();
                    IPVSubscribe.PVMessage msg = bridge.buildMessageCommon();
                    msg.code = 100011L;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isDefault", true);
                    msg.bundle = bundle;
                    pushMessage(msg);
                } else {
                    BgmAnalytics.trackAddBgm();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("pattern", entity);
                    bundle.putInt("pattern_opt_type", 0);
                    polyLogic.polyLogic(
                            10000,
                            bundle);
                }
            }
        });

        patternLayout.setStateChangeCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull @NotNull View bottomSheet, int newState) {
                // Returning to item 0 whenever the sheet hides leaves the default entry selected
                // for the next time it opens.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    patternLayout.setCurrentItem(0);
                }
            }

            @Override
            public void onSlide(@NonNull @NotNull View bottomSheet, float slideOffset) {
            }
        });



        polyLogic = new PatternDownloadLogic(new IPVPolyLogic.ILogicSupply() {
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
        // The sheet starts in state 4, the same state used when the list is empty or code 100009
        // arrives.
        patternLayout.setState(4);
    }

    @Override
    public void loadEvents(List<Long> events) {
        events.add(100009L);
        events.add(100008L);
        events.add(100010L);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void widgetDestory() {
    }
}

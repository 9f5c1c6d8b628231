/*
 * Shows a bottom-sheet dialog whose title and body text come from a SpreadInfoDtoBean stored in
 * the fragment arguments under "KEY_DATA". Create it with newInstance so that initViews can find
 * the bean. The join button only dismisses the dialog.
 */
package cn.syvefen.lib.sensetime.ui.page.square;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.SpreadInfoDtoBean;

public class CameraRoleFragment extends BottomTouchSlideDialogFragment {

    /**
     * Keeps the bean in the arguments bundle as a Serializable, so the fragment manager restores
     * it when the fragment is recreated.
     */
    public static CameraRoleFragment newInstance(SpreadInfoDtoBean bean){
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_DATA",bean);
        CameraRoleFragment cameraRoleFragment = new CameraRoleFragment();
        cameraRoleFragment.setArguments(bundle);
        return cameraRoleFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_camera_role;
    }

    @Override
    protected void initViews(View view) {
        // A missing argument bundle, bean or attached context returns early, leaving the layout's
        // own texts and a join button with no listener.
        Bundle bundle = getArguments();
        if (bundle == null){
            return;
        }
        SpreadInfoDtoBean bean = (SpreadInfoDtoBean)bundle.getSerializable("KEY_DATA");
        if (bean == null) {
            return;
        }
        if (getContext() == null){
            return;
        }
        // Null or empty rule texts are skipped so that the layout's own placeholder text stays.
        if (!TextUtils.isEmpty(bean.ruleTitle)){
            ((TextView)view.findViewById(R.id.tv_title)).setText(bean.ruleTitle);
        }
        if (!TextUtils.isEmpty(bean.ruleDescribe)){
            ((TextView)view.findViewById(R.id.tv_content)).setText(bean.ruleDescribe);
        }
        view.findViewById(R.id.tv_join).setOnClickListener(this::onJoinClick);
    }

    private void onJoinClick(View v) {
        dismiss();
    }

}

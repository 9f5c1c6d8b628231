/*
 * A fixed-size dialog with exit and join views that forwards each click to an optional listener.
 * The width and height come from dimension resources.
 */
package cn.syvefen.lib.sensetime.p2v;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.avatar.BaseDialogFragment;

public class NewYearShareDialogFragment extends BaseDialogFragment {
    /**
     * May be null; clicks are then ignored.
     */
    private OnNewYearShareClickListener listener;

    /**
     * The listener is read when a click happens, so it can be set or replaced at any time before
     * that.
     */
    public void setOnNewYearShareClickListener(OnNewYearShareClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createDialogView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // attachToRoot is false, so the view is returned here instead of being added to container.
        View contentView = inflater.inflate(R.layout.new_year_virtual_layout, container,false);
        View exitView = contentView.findViewById(R.id.tv_exit);
        View joinView = contentView.findViewById(R.id.tv_join);
        exitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    listener.onCancel();
                }
            }
        });
        joinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    listener.onConfirm();
                }
            }
        });
        return contentView;
    }

    @Override
    protected int getDialogHeight() {
        return getResources().getDimensionPixelSize(R.dimen.x294);
    }

    @Override
    protected int getDialogWidth() {
        return getResources().getDimensionPixelSize(R.dimen.x562);
    }

    /**
     * onCancel fires from the exit view and onConfirm from the join view.
     */
    public interface OnNewYearShareClickListener {
        public void onCancel();
        public void onConfirm();
    }
}

/*
 * Inflates a loading layout into this LinearLayout and forwards progress values to the circular
 * progress view inside it. Once the reported progress reaches exactly 100, the label text is
 * replaced with "完成".
 */
package cn.syvefen.android.mediaedit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.syvefen.android.mediaedit.R;

public class CompressLoadingView extends LinearLayout {

    private CircleProgressView progressView;
    private TextView loadingText;

    public CompressLoadingView(Context context) {
        this(context, null);
    }

    public CompressLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompressLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Passing this as the root attaches the inflated children directly to this layout, so the
        // findViewById calls below search those children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.p2v_loading_layout, this);
        progressView = rootView.findViewById(R.id.circle_progress_view);
        loadingText = rootView.findViewById(R.id.tv_loading_txt);
    }

    public void updateProgress(float progress) {
        if (progressView != null) {
            progressView.setProgress(progress);
        }
        // The float comparison is exact, so 99.9 leaves the label unchanged. The text change is
        // posted to the label's queue instead of being set directly.
        if (progress == 100) {
            loadingText.post(new Runnable() {
                @Override
                public void run() {
                    loadingText.setText("完成");
                }
            });
        }
    }
}

/*
 * Overlay that inflates the random-template layout into itself and hides itself when its close
 * button or image is tapped. hideRunnable also hides it, and other code can post it for a delayed
 * hide. Both click handlers first remove any pending post of it made through this view, so it
 * cannot fire later.
 */
package cn.syvefen.android.mediaedit.views.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.syvefen.android.mediaedit.R;

import org.jetbrains.annotations.NotNull;

public class RandomTemplateView extends ConstraintLayout {

    public RandomTemplateView(@NonNull @NotNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the inflated layout, so view is this layout and the
        // lookups search its children.
        View view = View.inflate(context, R.layout.edit_layout_random_template, this);
        view.findViewById(R.id.close).setOnClickListener(this::onCloseClick);
        view.findViewById(R.id.image).setOnClickListener(this::onImageClick);
    }

    private void onCloseClick(View view) {
        removeCallbacks(hideRunnable);
        setVisibility(GONE);
    }

    private void onImageClick(View view) {
        removeCallbacks(hideRunnable);
        setVisibility(GONE);
    }

    public RandomTemplateView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RandomTemplateView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            // Skips the hide when the view has no context.
            if(getContext() == null) {
                return;
            }
            setVisibility(GONE);
        }
    };
}

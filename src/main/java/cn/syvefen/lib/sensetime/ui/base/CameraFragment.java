/*
 * Base fragment for camera screens that turns changes in an active flag into lifecycle hooks.
 * setActive ignores a value equal to the current one. A switch to true destroys RingRender and
 * then calls onCameraReady. A switch to false calls the subclass's releaseCamera, so each hook
 * runs once per real transition.
 */
package cn.syvefen.lib.sensetime.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.syvefen.android.client.component.middle.platform.base.BasePlatformFragment;
import cn.syvefen.lib.basic.mvp.IPresenter;

import project.android.fastimage.filter.soul.RingRender;

public abstract class CameraFragment<TP extends IPresenter> extends BasePlatformFragment<TP> {

    /**
     * 相机是否活跃
     */
    private boolean active;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Default back handling just finishes through the base fragment; subclasses can override it.
     */
    protected void onBack() {
        finish();
    }

    public void onCameraReady() {
    }

    /**
     * Called by setActive on a switch to inactive; subclasses free camera resources here.
     */
    public abstract void releaseCamera();


    public boolean getActive() {
        return active;
    }


    /**
     * 设置相机是否活跃
     *
     * @param active 是否活跃
     */

    public void setActive(boolean active) {
        // Returning early on an unchanged value stops onCameraReady or releaseCamera from running
        // twice for the same state.
        if (this.active == active) {
            return;
        }

        this.active = active;
        if (this.active) {
            // Runs before onCameraReady, so the subclass hook always sees RingRender already
            // destroyed.
            RingRender.destroy();
            onCameraReady();
        } else {
            releaseCamera();
        }
    }
}

/*
 * Toggles rendering options. Three of them are global switches passed by name to
 * RingRender.setNVConfig and do not use the scene handle. FXAA is turned on or off by adding or
 * removing a pass item in the scene stored by setup.
 */
package app.scene;

import cn.syvefen.android.avatar.manager.IManager;

import project.android.fastimage.filter.soul.RingRender;

public class RenderOptionManager implements IManager {

    private int sceneHandle;

    public void setDynamicBoneSystem(boolean enable){
        RingRender.setNVConfig("DynamicBoneSystem",enable);
    }

    public void setFxaa(boolean enable){
        if(enable){
            // Enabling adds the pass with an empty path, and disabling removes the same key.
            RingRender.addItem(sceneHandle,"3D.Pass.Default.fxaa","");
        }else{
            RingRender.removeItem(sceneHandle,"3D.Pass.Default.fxaa");
        }
    }

    public void setCameraCull(boolean enable){
        RingRender.setNVConfig("CameraCull",enable);
    }

    public void setMorphAnimationReduce(boolean enable){
        RingRender.setNVConfig("MorphAnimationReduce",enable);
    }

    @Override
    public void setup(int sceneHandle) {
        this.sceneHandle = sceneHandle;
    }

    @Override
    public void destroy() {

    }
}

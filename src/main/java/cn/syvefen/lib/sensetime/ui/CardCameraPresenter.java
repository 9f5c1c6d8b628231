/*
 * Binds the shared CameraPresenter behaviour to an ICardCameraView and adds no logic of its own.
 */
package cn.syvefen.lib.sensetime.ui;

import cn.syvefen.lib.sensetime.ui.base.CameraPresenter;

class CardCameraPresenter extends CameraPresenter<ICardCameraView> {
    public CardCameraPresenter(ICardCameraView iView) {
        super(iView);
    }
}

package avatar;

import cn.syvefen.android.mediaedit.views.slidebottom.ShortSlideListener;

/**
 * A ShortSlideListener whose callbacks do nothing, so a panel overrides only the ones it needs
 * (usually extend and fold); a short slide then gets no special handling.
 */
public class ShortSlideAdapter implements ShortSlideListener {
    @Override
    public void onExtend() {
    }

    @Override
    public void onFold() {
    }

    @Override
    public void onShortSlide(float detalY) {
    }
}

/*
 * Pairs a PlayBoxShare with a MeasureResult2. The constructor sets only the box, so measureResult
 * stays null until a caller assigns it.
 */
package app.gift;

import cn.syvefen.android.client.component.middle.platform.bean.MeasureResult2;
import cn.syvefen.android.square.bean.PlayBoxShare;

public class PlayBoxMeasure {
    public PlayBoxShare playBox;
    public MeasureResult2 measureResult;

    public PlayBoxMeasure(PlayBoxShare box) {
        playBox = box;
    }
}

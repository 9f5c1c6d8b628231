package cn.syvefen.android.square.publish;

import com.quarolor.component.componentlib.service.square.bean.post.AtInfo;

import java.util.ArrayList;

import cn.cynevel.android.component.annotation.Router;
import cn.melvono.lib.ring_entity.OfficialTags;
import cn.syvefen.android.client.component.middle.platform.service.AtDialogService;
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment;

/**
 * The @ picker for other components (the music story's comment menu): a bottom dialog of the
 * mutual follows (AtUserDialog). The anonymous, answerer, fans/follows and official-team entries
 * the flags ask about have no list or API in the tree, so only users are offered.
 */
@Router(path = "/service/atDialog")
public class AtDialogServiceImpl implements AtDialogService {

    @Override
    public BottomTouchSlideDialogFragment newInstance(ArrayList<AtInfo> atList, OfficialTags officialTags,
                                                      int anonymousCount, boolean isSoulmate, boolean isShowAnonymous,
                                                      int answerManCount, boolean isShowAnswerMan, boolean isShowAiDogEgg,
                                                      boolean isMediaEmpty, int postVisibility,
                                                      AtCompleteListener atCompleteListener) {
        return AtUserDialog.newInstance(atList, officialTags, atCompleteListener);
    }
}

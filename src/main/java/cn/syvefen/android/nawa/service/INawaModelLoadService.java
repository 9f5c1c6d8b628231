package cn.syvefen.android.nawa.service;

import java.util.List;

import cn.cynevel.android.component.IComponentService;
import cn.syvefen.media.entity.RingAiModel;
import io.reactivex.Flowable;

/**
 * The AI model service ("/middle/nawa"): whether the models of some abilities are there and
 * loaded, and loading them.
 */
public interface INawaModelLoadService extends IComponentService {

    /** True when the services of all these abilities are loaded. */
    Flowable<Boolean> checkLoadStatus(List<String> abilityTypeList);

    /** True when the model files of all these abilities are in place. */
    Flowable<Boolean> isLoadFinish(List<String> abilityTypeList);

    /** The models of these abilities, downloaded as needed. */
    Flowable<List<RingAiModel>> loadModel(List<String> abilityTypeList);
}

package cn.syvefen.lib.sensetime.ui.page.handcard.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import cn.quarolor.android.lib.dynamic.resources.BaseResourcesBody;

/**
 * A media-resource group of the hand-written card page, as the resource JSON holds it: its
 * subtypes (kind in nameDesc). Group 21 holds the card backgrounds (the subtype that is not
 * "music") and their music lists ("music"); group 11 holds the questions and the answer-card
 * backgrounds. The init methods pick the subtypes out by kind (the kind names other than "music"
 * are a guess: a nameDesc containing "question" / "answer").
 */
public class MRHandCardMo extends BaseResourcesBody {
    public JSONArray subTypes;
    public MRSubTypeMo<MRHandCardExtMo> mrHandCardMo;
    public MRSubTypeMo<Object> mrQuestions;
    public MRSubTypeMo<MRAnswerResExtMo> mrAnswerResMo;

    /** Picks the card backgrounds: the first subtype that is not a music list. */
    public void initHandCardData() {
        JSONObject card = findSubType(null);
        mrHandCardMo = card == null ? null
                : JSON.parseObject(card.toString(), new TypeReference<MRSubTypeMo<MRHandCardExtMo>>() { });
    }

    /** Picks the questions and the answer-card backgrounds. */
    public void initHandCardQuestionData() {
        JSONObject questions = findSubType("question");
        mrQuestions = questions == null ? null
                : JSON.parseObject(questions.toString(), new TypeReference<MRSubTypeMo<Object>>() { });
        JSONObject answers = findSubType("answer");
        mrAnswerResMo = answers == null ? null
                : JSON.parseObject(answers.toString(), new TypeReference<MRSubTypeMo<MRAnswerResExtMo>>() { });
    }

    /** The first subtype whose nameDesc contains kind; with kind null, the first that is not "music". */
    private JSONObject findSubType(String kind) {
        if (subTypes == null) {
            return null;
        }
        for (int i = 0; i < subTypes.size(); i++) {
            JSONObject subType = subTypes.getJSONObject(i);
            String nameDesc = subType == null ? null : subType.getString("nameDesc");
            if (kind == null ? subType != null && !"music".equals(nameDesc)
                    : nameDesc != null && nameDesc.toLowerCase().contains(kind)) {
                return subType;
            }
        }
        return null;
    }
}

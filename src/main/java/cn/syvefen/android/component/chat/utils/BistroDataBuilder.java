/*
 * Fills a `BistroData` with a fixed list of five default topic questions. Given null, it builds a
 * new instance; otherwise it replaces that instance's recommended topic list in place and returns
 * the same object.
 */
package cn.syvefen.android.component.chat.utils;

import cn.syvefen.android.component.chat.bean.BistroData;
import cn.syvefen.android.component.chat.bean.MaskQuestionInfo;

import java.util.ArrayList;

public class BistroDataBuilder {

    public static BistroData withDefaultTopics(BistroData data) {
        // A new list is built on every call, so separate `BistroData` objects never share one
        // topic list.
        ArrayList<MaskQuestionInfo> maskQuestionInfos = new ArrayList<>();

        MaskQuestionInfo info1 = new MaskQuestionInfo();
        MaskQuestionInfo info2 = new MaskQuestionInfo();
        MaskQuestionInfo info3 = new MaskQuestionInfo();
        MaskQuestionInfo info4 = new MaskQuestionInfo();
        MaskQuestionInfo info5 = new MaskQuestionInfo();

        info1.setMsgContent("什么样的表现说明你很喜欢对方？");
        info2.setMsgContent("脸和身材二选一的话，更看重什么？");
        info3.setMsgContent("喜欢和合适哪个重要？");
        info4.setMsgContent("约会时，对方做什么事情会让你很“下头”？");
        info5.setMsgContent("你觉得男生女生之间有没有纯友谊？");

        maskQuestionInfos.add(info1);
        maskQuestionInfos.add(info2);
        maskQuestionInfos.add(info3);
        maskQuestionInfos.add(info4);
        maskQuestionInfos.add(info5);

        if (data == null) {
            data = new BistroData(maskQuestionInfos);
        } else {
            data.setRecBistroTopicList(maskQuestionInfos);
        }
        return data;
    }
}

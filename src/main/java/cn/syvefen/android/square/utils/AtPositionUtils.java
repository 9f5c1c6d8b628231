/*
 * Finds where mention names and tags occur in a text and writes inclusive character ranges onto
 * the given beans. For post mentions, each signature is searched from the start of the text, then
 * the list is sorted by position and numbered. For chat mentions, the last hit for each name is
 * remembered so that a repeated name resolves to its next occurrence. Tags are searched in list
 * order, each one from where the previous tag ended, and then sorted by start.
 */
package cn.syvefen.android.square.utils;

import cn.syvefen.android.chat.bean.ChatGroupAtInfo;
import cn.syvefen.android.square.publish.bean.InnerTag;

import com.quarolor.component.componentlib.service.square.bean.post.AtInfo;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util2.CollectionUtils2;

public class AtPositionUtils {

    /**
     * Every signature is searched from index 0, so two entries with the same signature get the
     * same range. A signature that is not found gets begin -1.
     */
    public static void computeAtPositions(List<AtInfo> atList, String content){
        if (CollectionUtils2.isEmpty(atList)) {
            return;
        }

        for (AtInfo atInfo : atList) {
            String signature = atInfo.signature;
            int targetBegin = content.indexOf(signature);
            // end is inclusive. For content "hi @Bob" and signature "@Bob", begin is 3 and end is
            // 3 + 4 - 1 = 6.
            int targetEnd = signature.length() + targetBegin;
            atInfo.begin = targetBegin;
            atInfo.end = targetEnd - 1;
        }

        Collections.sort(atList, new AtInfoComparator());

        // order must be set after the sort so that it is the rank by begin position, with 0 for
        // the earliest mention.
        for (int i = 0; i < atList.size(); i++) {
            AtInfo atInfo = atList.get(i);
            atInfo.order = i;
        }
    }

    public static void computeChatAtPositions(List<ChatGroupAtInfo> atList, String content){
        if (CollectionUtils2.isEmpty(atList)) {
            return;
        }

        // Holds, for each name, the begin of its last hit. The next entry with that name is
        // searched from that begin plus the name length.
        Map<String, Integer> finds = new HashMap<>();

        for (ChatGroupAtInfo atInfo : atList) {
            String atName = atInfo.atName;
            Integer index = finds.get(atName);
            if (index != null) {
                index += atName.length();
            } else {
                index = 0;
            }
            // For "@A hi @A" with two "@A" entries, the first search starts at 0 and finds 0. The
            // second starts at 2 and finds 6. A miss gives -1, and -1 is stored as the next base.
            int targetBegin = content.indexOf(atName, index);
            finds.put(atName, targetBegin);
            int targetEnd = atName.length() + targetBegin;
            atInfo.begin = targetBegin;
            atInfo.end = targetEnd - 1;
        }
    }


    public static void computeTagPositions(List<InnerTag> tagList, String content) {
        if (CollectionUtils2.isEmpty(tagList)) {
            return;
        }
        // This is the running search start, so tags must be listed in the order they appear in the
        // text. A tag that is missing gets start -1 and moves the search back near the start.
        int tagEnd = 0;
        for (InnerTag innerTag : tagList) {
            String name = innerTag.name;
            int targetBegin = content.indexOf(name, tagEnd);
            tagEnd = targetBegin + name.length();
            innerTag.start = targetBegin;
            innerTag.end = tagEnd - 1;
        }
        Collections.sort(tagList, new InnerTagComparator());
    }

    /**
     * Orders tags by ascending start. Collections.sort is stable, so tags with equal starts keep
     * their list order.
     */
    public static class InnerTagComparator implements Comparator<InnerTag> {
        @Override
        public int compare(InnerTag tag1, InnerTag tag2) {
            if (tag1.start == tag2.start) {
                return 0;
            }
            return tag1.start < tag2.start ? -1 : 1;
        }
    }

    /**
     * Orders mentions by ascending begin. Equal begins, such as duplicate signatures, keep their
     * list order because the sort is stable.
     */
    public static class AtInfoComparator implements Comparator<AtInfo> {
        @Override
        public int compare(AtInfo at1, AtInfo at2) {
            if (at1.begin == at2.begin) {
                return 0;
            }
            return at1.begin < at2.begin ? -1 : 1;
        }
    }

}

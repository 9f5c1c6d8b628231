// Stand-in for the media SDK's photo-to-video tracking helper (slmediasdk, not served): the SDK's
// own analytics, which this build does not collect.
package com.quarolor.slmediasdkandroid.p2v.ui.view;

public final class P2VEventUtilsV2 {

    private P2VEventUtilsV2() {
    }

    public static void trackClickChooseMusic() {
    }

    public static void trackChooseVideoTemplate(String templateId, String templateName, int imageCount) {
    }
}

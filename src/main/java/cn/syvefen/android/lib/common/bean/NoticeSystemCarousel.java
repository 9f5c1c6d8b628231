package cn.syvefen.android.lib.common.bean;

import java.io.Serializable;

/**
 * One picture of the system-notice carousel (NoticeSystem.carousel), as the notice list answer
 * carries it. Nothing in the app reads its fields yet, so none are declared; the JSON's fields
 * are skipped when it is parsed.
 */
public class NoticeSystemCarousel implements Serializable {
}

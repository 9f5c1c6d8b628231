package cn.syvefen.android.client.component.middle.platform.bean;

/**
 * The kinds of the little tip messages (JSON messages of type 35 that hold a CommonTipTextBean):
 * the type string carried in the bean tells the chat row how to draw the tip and where its link goes.
 */
public enum CommonTiTypeEnum {
    AI_CHAT_RESTART("AI_CHAT_RESTART"),
    AUDIT_AUTISTIC_TODAY("AUDIT_AUTISTIC_TODAY"),
    BUBBLE_COOL("BUBBLE_COOL"),
    BUZZ_LICIT_GUIDE("BUZZ_LICIT_GUIDE"),
    LUCKY_STAR_COLLECT("LUCKY_STAR_COLLECT"),
    LUCKY_STAR_PROCESS("LUCKY_STAR_PROCESS"),
    PENDANT_GUIDE_TIP("PENDANT_GUIDE_TIP"),
    RABBIT_ACTIVITY("RABBIT_ACTIVITY"),
    SMART_REPLY_GUIDE("SMART_REPLY_GUIDE");

    private final String type;

    CommonTiTypeEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}

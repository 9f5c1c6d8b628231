/*
 * Carries a type code with text content; the class defines 0 as agree and 1 as refuse.
 */
package app.chat2;

public class MateResponse {
    public int type;
    public String content;
    //灵魂伴侣用于聊天处是否同意指标呀，同意
    public static final int SOULMATEAGREE = 0;
    //灵魂伴侣用于聊天处是否同意指标呀，不同意
    public static final int SOULMATEREFUSE = 1;

    public MateResponse(int type, String content) {
        this.type = type;
        this.content = content;
    }
}

package cn.syvefen.lib.sensetime.ui.page.handcard.model;

import java.io.Serializable;

/** The data of an answer-card background resource: colour, icon, horizontal and vertical pictures. */
public class MRAnswerResExtMo implements Serializable {
    public String colorValue;
    public String iconUrl;
    public String horizontalBackgroundImgUrl;
    public String verticalBackgroundImgUrl;
}

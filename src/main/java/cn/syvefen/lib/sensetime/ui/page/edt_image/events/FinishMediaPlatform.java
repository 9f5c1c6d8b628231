package cn.syvefen.lib.sensetime.ui.page.edt_image.events;

import java.io.Serializable;

/**
 * @Description: 结束多媒体平台
 */
public class FinishMediaPlatform implements Serializable {
}

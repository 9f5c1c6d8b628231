package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * The server's check of an entered birthday.
 */
public class AgeCheck implements Serializable {
}

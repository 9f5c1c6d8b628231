package com.syvefen.ringgift.bean;

import java.io.Serializable;

/**
 * One item of a backpack page (BackPackInfo.containItems).
 */
public class BackPackItem implements Serializable {
}

package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * Version of the buzz (associate) word list. No caller reads a field of it yet.
 */
public class AssociateVersionBean implements Serializable {
}

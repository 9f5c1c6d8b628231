package cn.syvefen.android.client.component.middle.platform.model.api.cons;

/**
 * The role of an account.
 */
public enum Role {
    USER,
    ADMIN
}

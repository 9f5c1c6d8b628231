// Stand-in for the app's open share SDK (cn.talvafen.android.share.sdk, not in the tree or on a
// registry): the answer to a share request; the app reads none of it.
package cn.talvafen.android.share.sdk.modelbase;

public class IAPBaseResp {
}

// Stand-in for the RTC SDK wrapper (cn.syvefen.android.lib.media), whose Zego/Agora engines no registry
// serves and whose native libraries cannot load here. Answers a token request.
package cn.syvefen.android.lib.media.zego.interfaces;

public interface IFetchTokenResultBlock {
    void fetchTokenResult(String token);
}

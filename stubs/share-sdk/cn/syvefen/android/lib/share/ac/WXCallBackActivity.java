// Stand-in for the share SDK's WeChat callback page (cn.syvefen.android.lib.share.ac.WXCallBackActivity),
// the base of the app's wxapi.WXEntryActivity, which WeChat starts with its answers. The SDK is served by
// no registry. It shows nothing of its own: the subclass handles the answer and finishes.
package cn.syvefen.android.lib.share.ac;

import android.app.Activity;

public class WXCallBackActivity extends Activity {
}

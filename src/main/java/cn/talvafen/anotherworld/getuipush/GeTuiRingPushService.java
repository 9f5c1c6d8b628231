/*
 * Subclasses the push SDK's PushService without changes, so it keeps the SDK's behavior.
 */
package cn.talvafen.anotherworld.getuipush;

import com.igexin.sdk.PushService;

public class GeTuiRingPushService extends PushService {
}

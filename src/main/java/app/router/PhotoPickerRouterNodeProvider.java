/*
 * Registers one activity route under "/newphotopicker/" that points at PhotoPreviewActivity, with
 * an empty interceptor list and an empty parameter map. getRouterNodes builds a new one-element
 * list on every call.
 */
package app.router;

import cn.syvefen.android.lib.photopicker.ui.PhotoPreviewActivity;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;
import routing.RouterNodeFactory;
import app.router2.RouterInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhotoPickerRouterNodeProvider implements IRouterNodeProvider {

    @Override
    public List getRouterNodes() {
        List routes = new ArrayList<>();

        // 图片预览页
        Class<PhotoPreviewActivity> cmpcls3 = PhotoPreviewActivity.class;
        ArrayList<RouterInterceptor> cmparr3 = new ArrayList<>();
        HashMap<String, Integer> cparams3 = new HashMap<>();
        // The preview route passes -1 as the last argument, as every createNode call in these
        // providers does.
        routes.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/newphotopicker/photoPreviewActivity", cmpcls3, cparams3, cmparr3, -1));
        return routes;
    }
}

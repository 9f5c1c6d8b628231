/*
 * Registers CodeCreatorService as a component-service node at "/zxing/CodeCreatorService". It is
 * built with createServiceNode, so it has no interceptors or parameters, and each call returns a
 * new one-element list.
 */
package app.router;

import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;
import routing.RouterNodeFactory;
import qrcode.CodeCreatorService;

import java.util.ArrayList;
import java.util.List;

public class ZxingRouterNodeProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        List mCurrentRouteNodes = new ArrayList<>();
        // 二维码生成服务
        mCurrentRouteNodes.add(RouterNodeFactory.createServiceNode(NodeType.COMPONENT_SERVICE, "/zxing/CodeCreatorService", CodeCreatorService.class));

        return mCurrentRouteNodes;
    }
}

/*
 * Builds the camera routing table: getRouterNodes makes six activity nodes and one
 * component-service node through RouterNodeFactory and returns them together in one list. Each
 * activity node pairs a path string with a target class, an empty parameter map, an interceptor
 * list and -1. Only the square camera route gets an interceptor. The class has no fields, and each
 * call builds new filter lists and parameter maps.
 */
package app.router;

import app.camera.CameraServiceImpl;
import app.route.SquareCameraInterceptor;
import app.router2.RouterInterceptor;
import cn.syvefen.lib.sensetime.ui.CardCameraActivity;
import cn.syvefen.lib.sensetime.ui.PublishCameraActivity;
import cn.syvefen.lib.sensetime.ui.SquareCameraActivity;
import cn.syvefen.lib.sensetime.ui.page.cartoon.CartoonCameraActivity;
import cn.syvefen.lib.sensetime.ui.page.edt_image.SquareCameraEditActivity;
import cn.syvefen.lib.sensetime.ui.page.launch_expression.TakeExpressionActivity;
import cn.cynevel.android.component.facade.template.IRouterNodeProvider;
import cn.cynevel.android.component.node.NodeType;
import routing.RouterNodeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 相机路由
 */
public class CameraRouterNodeProvider implements IRouterNodeProvider {
    @Override
    public List getRouterNodes() {
        // Raw List, filled as the blocks below run, so the returned order is the order in which
        // the blocks appear.
        List list = new ArrayList<>();

        {
            // Each block has its own scope, so filters, params and target can be declared again
            // for every route. An empty list attaches no interceptor, and an empty map registers
            // no parameter entries.
            final ArrayList<RouterInterceptor> filters = new ArrayList<>();
            final HashMap<String, Integer> params = new HashMap<>();
            list.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/camera/takeExpression", TakeExpressionActivity.class, params, filters, -1));
        }


        {
            final Class<SquareCameraEditActivity> target = SquareCameraEditActivity.class;
            final ArrayList<RouterInterceptor> filters = new ArrayList<>();
            final HashMap<String, Integer> params = new HashMap<>();
            list.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/camera/SquareCameraEditActivity", target, params, filters, -1));
        }

        {
            final Class<CartoonCameraActivity> target = CartoonCameraActivity.class;
            final ArrayList<RouterInterceptor> filters = new ArrayList<>();
            final HashMap<String, Integer> params = new HashMap<>();
            list.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/camera/CartoonCameraActivity", target, params, filters, -1));
        }

        //名片相机
        {
            final Class<CardCameraActivity> target = CardCameraActivity.class;
            final ArrayList<RouterInterceptor> filters = new ArrayList<>();
            final HashMap<String, Integer> params = new HashMap<>();
            list.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/camera/cardCameraActivity", target, params, filters, -1));
        }
        //发布相机
        {
            final Class<PublishCameraActivity> target = PublishCameraActivity.class;
            final ArrayList<RouterInterceptor> filters = new ArrayList<>();
            final HashMap<String, Integer> params = new HashMap<>();
            list.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/camera/publishCameraActivity", target, params, filters, -1));
        }
        //广场相机

        {
            final Class<SquareCameraActivity> target = SquareCameraActivity.class;
            final ArrayList<RouterInterceptor> filters = new ArrayList<>();
            // SquareCameraInterceptor is added to filters before createNode receives the list, so
            // it is attached to this route only.
            filters.add(new SquareCameraInterceptor());
            final HashMap<String, Integer> params = new HashMap<>();
            list.add(RouterNodeFactory.createNode(NodeType.ACTIVITY, "/camera/squareCameraActivity", target, params, filters, -1));
        }

        {
            final Class<CameraServiceImpl> target = CameraServiceImpl.class;
            // Goes through createServiceNode rather than createNode, with no params, filters or -1
            // argument. Its key also has no leading slash, unlike the activity paths.
            list.add(RouterNodeFactory.createServiceNode(NodeType.COMPONENT_SERVICE, "square/camera", target));
        }


        return list;
    }
}

package app.router;

/**
 * The "publish" route group: the /publish/* pages, whose table stands in ExpressionRouterProvider.
 */
public class PublishRouterProvider extends ExpressionRouterProvider {
}

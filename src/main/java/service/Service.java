package service;

/**
 * The service that factory.ServiceFactory creates. Its one caller only makes it; it holds no state
 * and nothing says more about it.
 */
public class Service {
}

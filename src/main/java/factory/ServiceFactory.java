/*
 * Factory whose create method builds a new Service on every call.
 */
package factory;

import service.Service;

/**
 * 服务工厂
 */
public class ServiceFactory {

    /**
     * 创建service
     */
    public static Service create() {
        return new Service();
    }
}

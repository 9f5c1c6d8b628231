package app.reflect.descriptor

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.load.kotlin.c_2
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.d_2

// 1. 创建运行时模块描述
class ModuleContext private constructor(
    val components: d_2,
    val moduleResolver: ModuleResolver
) {

    val module: ModuleDescriptor
        get() = components.p()

    companion object {
        // Each call builds a fresh set of components and a resolver; nothing is cached here, so
        // keep the returned context instead of calling again.
        fun create(classLoader: ClassLoader): ModuleContext {
            val javaClassFinder = ReflectClassFinder(classLoader)

            val deserializationComponentsForJava =
                c_2.a(
                    javaClassFinder,
                    ReflectClassFinder(Unit::class.java.classLoader),
                    ForwardMessageEvent(classLoader),
                    "runtime module for $classLoader",
                    CollectionUtils,
                    ReflectSourceElementFactory
                )
            val components = deserializationComponentsForJava.a().a()

            // Reuses the same finder instance passed to c_2.a, so the resolver and the components
            // look up classes through one loader.
            val moduleResolver =
                ModuleResolver(deserializationComponentsForJava.b(), javaClassFinder)

            return ModuleContext(components, moduleResolver)
        }

    }
}

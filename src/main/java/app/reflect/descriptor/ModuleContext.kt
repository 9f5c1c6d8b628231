package app.reflect.descriptor

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.PackagePartScopeCache
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectJavaClassFinder
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClassFinder
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.RuntimeErrorReporter
import kotlin.reflect.jvm.internal.impl.load.kotlin.DeserializationComponentsForJava
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationComponents

// 1. 创建运行时模块描述
class ModuleContext private constructor(
    val components: DeserializationComponents,
    val moduleResolver: PackagePartScopeCache
) {

    val module: ModuleDescriptor
        get() = components.moduleDescriptor

    companion object {
        // Each call builds a fresh set of components and a resolver; nothing is cached here, so
        // keep the returned context instead of calling again.
        fun create(classLoader: ClassLoader): ModuleContext {
            val javaClassFinder = ReflectKotlinClassFinder(classLoader)

            // The served kotlin-reflect's classes carry no Kotlin metadata: the typed value reads the static `Companion`
            // field (the bare `DeserializationComponentsForJava.Companion.` names the nested class, without the method).
            val companion: DeserializationComponentsForJava.Companion = DeserializationComponentsForJava.Companion
            val deserializationComponentsForJava =
                companion.createModuleData(
                    javaClassFinder,
                    ReflectKotlinClassFinder(Unit::class.java.classLoader),
                    ReflectJavaClassFinder(classLoader),
                    "runtime module for $classLoader",
                    RuntimeErrorReporter.INSTANCE,
                    ReflectSourceElementFactory
                )
            val components = deserializationComponentsForJava.deserializationComponentsForJava.components

            // Reuses the same finder instance passed to createModuleData, so the resolver and the components
            // look up classes through one loader.
            val moduleResolver =
                PackagePartScopeCache(deserializationComponentsForJava.deserializedDescriptorResolver, javaClassFinder)

            return ModuleContext(components, moduleResolver)
        }

    }
}

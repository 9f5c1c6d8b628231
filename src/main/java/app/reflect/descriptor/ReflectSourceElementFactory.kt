/*
 * Supplies the source-element factory that ModuleContext passes to createModuleData. Each Java
 * element is wrapped in a ReflectSourceElement, which returns that element and reports no source
 * file.
 */
package app.reflect.descriptor

import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaElement
import kotlin.reflect.jvm.internal.impl.load.java.sources.JavaSourceElement
import kotlin.reflect.jvm.internal.impl.load.java.sources.JavaSourceElementFactory
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement

object ReflectSourceElementFactory : JavaSourceElementFactory {
    override fun source(javaElement: JavaElement): JavaSourceElement {
        // Throws ClassCastException for any JavaElement that is not a ReflectJavaElement.
        return ReflectSourceElement(javaElement as ReflectJavaElement)
    }

    class ReflectSourceElement(private val element: ReflectJavaElement) : JavaSourceElement {

        override fun getJavaElement(): ReflectJavaElement = element

        /**
         * No source file is reported for any element.
         */
        override fun getContainingFile(): SourceFile = SourceFile.NO_SOURCE_FILE

        override fun toString(): String {
            // The nested class's binary name is used, so the text starts with
            // "app.reflect.descriptor.ReflectSourceElementFactory$ReflectSourceElement: ".
            return ReflectSourceElement::class.java.name + ": " + element
        }


    }
}

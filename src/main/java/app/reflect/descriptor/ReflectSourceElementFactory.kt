package app.reflect.descriptor

import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.m_2
import kotlin.reflect.jvm.internal.impl.load.java.sources.JavaSourceElement
import kotlin.reflect.jvm.internal.impl.load.java.sources.JavaSourceElementFactory
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement

object ReflectSourceElementFactory : JavaSourceElementFactory {
    override fun source(javaElement: JavaElement): JavaSourceElement {
        // Throws ClassCastException for any JavaElement that is not an m_2.
        return ReflectSourceElement(javaElement as m_2)
    }

    class ReflectSourceElement(override val javaElement: m_2) : JavaSourceElement {

        /**
         * Elements made here have no backing source file, so every one reports NO_SOURCE_FILE.
         */
        override val containingFile: SourceFile
            get() = SourceFile.NO_SOURCE_FILE

        override fun toString(): String {
            return ReflectSourceElement::class.java.name + ": " + javaElement
        }


    }
}

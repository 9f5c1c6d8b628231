/*
 * Offers a fixed set of class ids for well-known JVM annotations. It also checks a compiled Kotlin
 * class for the repeatable-annotation container meta-annotation. The check walks the class's
 * annotations with a visitor that flips a shared BooleanRef, and the caller reads that flag after
 * the walk.
 */
package app.jvm.annotation

import java.util.LinkedHashSet
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.java.JvmAbi
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.name.ClassId

object JvmAnnotationChecker {
    /**
     * Holds the ids of the Kotlin metadata, JetBrains NotNull and Nullable, Target, Retention and
     * Documented annotations, in that insertion order.
     */
    private val annotationClassIds: Set<ClassId> = run {
        val names = arrayOf(
            JvmAnnotationNames.METADATA_FQ_NAME,
            JvmAnnotationNames.JETBRAINS_NOT_NULL_ANNOTATION,
            JvmAnnotationNames.JETBRAINS_NULLABLE_ANNOTATION,
            JvmAnnotationNames.TARGET_ANNOTATION,
            JvmAnnotationNames.RETENTION_ANNOTATION,
            JvmAnnotationNames.DOCUMENTED_ANNOTATION
        )
        names.mapTo(LinkedHashSet(), { ClassId.topLevel(it) })
    }
    private val repeatableAnnotationId: ClassId = ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)

    fun getAnnotationClassIds() = annotationClassIds

    /**
     * The flag starts false, so this returns true only if the visitor meets the id from JvmAbi.INSTANCE.getREPEATABLE_ANNOTATION_CONTAINER_META_ANNOTATION().
     */
    fun hasRepeatableAnnotation(klass: KotlinJvmBinaryClass): Boolean {
        // BooleanRef lets the nested visitor write the result, which this method reads once
        // loadClassAnnotations returns.
        val ref = BooleanRef()
        klass.loadClassAnnotations(AnnotationFinder(ref), null)
        return ref.element
    }

    // Sets the flag once an annotation with the id given by JvmAbi.INSTANCE.getREPEATABLE_ANNOTATION_CONTAINER_META_ANNOTATION() is visited
    private class AnnotationFinder(private val ref: BooleanRef) : KotlinJvmBinaryClass.AnnotationVisitor {
        override fun visitEnd() {
        }

        override fun visitAnnotation(classId: ClassId, source: SourceElement): KotlinJvmBinaryClass.AnnotationArgumentVisitor? {
            if (classId == JvmAbi.INSTANCE.getREPEATABLE_ANNOTATION_CONTAINER_META_ANNOTATION()) {
                ref.element = true
            }
            // Returning null means the arguments of the visited annotations are never read.
            return null
        }
    }
}

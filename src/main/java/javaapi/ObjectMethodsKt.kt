package javaapi

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifierType
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMember
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod

private fun hasObjectParameter(method: JavaMethod): Boolean {
    // A missing or extra parameter, or a type that is not a classifier type, counts as no match.
    val type = (method.valueParameters.singleOrNull()?.type as? JavaClassifierType)
            ?: return false
    val classifier = type.classifier
    return classifier is JavaClass && classifier.fqName?.asString() == "java.lang.Object"
}

/**
 * Matches Object's signatures by name: toString and hashCode with no parameters, and equals whose
 * only parameter is java.lang.Object.
 */
private fun isObjectMethodSignature(method: JavaMethod): Boolean {
    return when (method.name.asString()) {
        "toString", "hashCode" -> {
            method.valueParameters.isEmpty()
        }

        "equals" -> {
            hasObjectParameter(method)
        }

        else -> {
            false
        }
    }
}

/**
 * True only for an interface method that redeclares one of those Object methods.
 */
fun JavaMember.isInterfaceObjectMethod(): Boolean {
    return containingClass.isInterface && this is JavaMethod && isObjectMethodSignature(this)
}

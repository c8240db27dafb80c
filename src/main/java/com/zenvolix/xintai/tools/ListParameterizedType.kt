/*
 * Describes List<T> for reflection, with the constructor's class as the only type argument and no
 * owner type.
 */
package com.zenvolix.xintai.tools

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ListParameterizedType(clazz: Class<*>) : ParameterizedType {
  override fun getRawType(): Type {
    // On the JVM, MutableList maps to java.util.List.
    return MutableList::class.java
  }

  override fun getOwnerType(): Type? {
    return null
  }

  override fun getActualTypeArguments(): Array<Type> {
    return arrayOf(elementClass)
  }

  @JvmField
  var elementClass: Class<*> = clazz

}

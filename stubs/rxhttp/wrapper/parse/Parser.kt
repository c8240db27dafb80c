// Stand-in for RxHttp's Parser and TypeParser: turn an OkHttp Response into a value of the type given at construction.
package rxhttp.wrapper.parse

import okhttp3.Response
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

fun interface Parser<T> {
    fun onParse(response: Response): T
}

abstract class TypeParser<T> : Parser<T> {
    @JvmField
    protected val types: Array<Type>

    /** Takes the type argument of the subclass's supertype, as `object : TypeParser<Foo>() {}`. */
    protected constructor() {
        val superType = javaClass.genericSuperclass
        types = if (superType is ParameterizedType) superType.actualTypeArguments else arrayOf(Any::class.java)
    }

    protected constructor(type: Type) {
        types = arrayOf(type)
    }
}

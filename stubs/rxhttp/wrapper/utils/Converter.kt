// Stand-in for RxHttp's convertTo and javaTypeOf: read a response body (decoded when the request asks for it) into a generic type with Gson.
package rxhttp.wrapper.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import okhttp3.Response
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.param.DecoderTag
import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/** As RxHttp's GsonUtil: a String read from an object or array is that JSON's text. */
val gson: Gson = GsonBuilder()
    .registerTypeAdapter(String::class.java, JsonDeserializer { json, _, _ -> if (json is JsonPrimitive) json.asString else json.toString() })
    .create()

/** The body as text: a non-2xx status throws HttpStatusCodeException; the result decoder runs unless the request turned it off. */
fun Response.bodyString(): String {
    val text = body?.string() ?: ""
    if (!isSuccessful) throw HttpStatusCodeException(this, text)
    val decode = request.tag(DecoderTag::class.java)?.enabled ?: true
    return if (decode) RxHttpPlugins.onResultDecoder(text) else text
}

@Suppress("UNCHECKED_CAST")
fun <R> Response.convertTo(type: Type): R {
    val text = bodyString()
    if (type == String::class.java) return text as R
    return gson.fromJson<R>(text, type) ?: throw IllegalStateException("Empty response body")
}

fun <R> Response.convertTo(rawType: Class<*>, vararg types: Type): R {
    val args = types.map { if (it is Class<*> && it.isPrimitive) it.kotlin.javaObjectType else it }
    return convertTo(if (args.isEmpty()) rawType else TypeToken.getParameterized(rawType, *args.toTypedArray()).type)
}

fun <R> Response.convertTo(rawType: KClass<*>, vararg types: Type): R = convertTo(rawType.java, *types)

@OptIn(ExperimentalStdlibApi::class)
inline fun <reified T> javaTypeOf(): Type = typeOf<T>().javaType

// Stand-in for the outside HTTP runtime: only the members this client calls.
package aws.smithy.kotlin.runtime.http

import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import java.util.TreeMap

/**
 * Only POST exists here; the library's HttpMethod also has GET, PUT, DELETE and others.
 */
enum class HttpMethod { POST }

sealed class HttpBody {
    object Empty : HttpBody()
    abstract class Bytes : HttpBody() {
        abstract fun bytes(): ByteArray
    }
}

suspend fun HttpBody.readAll(): ByteArray? = (this as? HttpBody.Bytes)?.bytes()?.takeIf { it.isNotEmpty() }

fun Int.isSuccess() = this in 200..299

class Headers {
    private val values = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER)
    val entries: Set<Map.Entry<String, String>> get() = values.entries
    operator fun get(name: String) = values[name]
    operator fun set(name: String, value: String) { values[name] = value }
    fun setMissing(name: String, value: String) { values.putIfAbsent(name, value) }
}

// Stand-in for the outside HTTP engine: the default one sends for real on java.net.http (HTTP/1.1).
package aws.smithy.kotlin.runtime.http.engine

import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import kotlinx.coroutines.future.await
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest

interface HttpClientEngine {
    suspend fun roundTrip(endpoint: String, request: HttpRequestBuilder): HttpResponse
}

class DefaultHttpEngine : HttpClientEngine {
    private val client = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build()

    override suspend fun roundTrip(endpoint: String, request: HttpRequestBuilder): HttpResponse {
        val bytes = (request.body as? HttpBody.Bytes)?.bytes() ?: ByteArray(0)
        val builder = HttpRequest.newBuilder(URI.create(endpoint.trimEnd('/') + request.url.path))
            .method(request.method.name, HttpRequest.BodyPublishers.ofByteArray(bytes))
        request.headers.entries.forEach { builder.header(it.key, it.value) }
        val response = client.sendAsync(builder.build(), java.net.http.HttpResponse.BodyHandlers.ofByteArray()).await()
        val headers = Headers()
        // Keeps only each header's first value; smithy-kotlin Headers keep every value of a
        // repeated header.
        response.headers().map().forEach { (name, values) -> headers[name] = values.first() }
        return HttpResponse(response.statusCode(), headers, ByteArrayContent(response.body()))
    }
}

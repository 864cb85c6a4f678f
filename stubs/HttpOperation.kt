// Stand-in for the outside HTTP runtime's operation runner: serialize, apply the installed features,
// send through the engine, deserialize.
package aws.smithy.kotlin.runtime.http.operation

import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.engine.HttpClientEngine
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.response.HttpResponse

interface HttpSerialize<T> {
    suspend fun serialize(context: ExecutionContext, input: T): HttpRequestBuilder
}

interface HttpDeserialize<T> {
    suspend fun deserialize(context: ExecutionContext, response: HttpResponse): T
}

fun interface Feature {
    fun modify(context: ExecutionContext, request: HttpRequestBuilder)
}

interface FeatureFactory<C> {
    fun create(configure: (C) -> Unit): Feature
}

class SdkHttpOperation<I, O>(
    private val serializer: HttpSerialize<I>,
    private val deserializer: HttpDeserialize<O>,
    private val operationName: String,
) {
    private val features = mutableListOf<Feature>()

    fun <C> install(factory: FeatureFactory<C>, configure: (C) -> Unit) {
        features += factory.create(configure)
    }

    suspend fun roundTrip(engine: HttpClientEngine, endpoint: String, input: I): O {
        val context = ExecutionContext(operationName)
        val request = serializer.serialize(context, input)
        features.forEach { it.modify(context, request) }
        return deserializer.deserialize(context, engine.roundTrip(endpoint, request))
    }
}

/*
 * Turns an error response body into a ConcurrentModificationException. The class reads the whole
 * body and, when bytes are returned, passes them to the helper, which fills the builder's message
 * from the JSON "message" key. The exception is built and returned, not thrown, which leaves the
 * caller to decide how to raise it.
 */
package aws.sdk.kotlin.services.cognitoidentity.transform

import aws.sdk.kotlin.services.cognitoidentity.model.ConcurrentModificationException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class ConcurrentModificationExceptionDeserializer : HttpDeserialize<ConcurrentModificationException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ConcurrentModificationException {
        val builder = ConcurrentModificationException.Builder()

        // When readAll yields null the parse step is skipped, and the exception is built with no
        // message.
        response.body.readAll()?.let { deserializeConcurrentModificationExceptionError(builder, it) }
        return builder.build()
    }
}

/**
 * Keys other than "message" are consumed with skipValue. If "message" appears twice, the last
 * value is kept.
 */
internal fun deserializeConcurrentModificationExceptionError(builder: ConcurrentModificationException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

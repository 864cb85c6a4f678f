/*
 * Builds typed exceptions from error response bodies, filling in only the message. Each
 * deserializer reads the whole body with readAll; when that gives bytes, deserializeErrorMessage
 * scans the top-level JSON object for a field named message, skipping all others, and the result
 * goes to the exception's builder. They ignore status, headers and context, so the caller must
 * choose the class from the error code first and attach metadata afterwards, as
 * throwUntagResourceError does with a response rebuilt from bytes it already read.
 */
package aws.sdk.kotlin.services.cognitoidentity.transform

import aws.sdk.kotlin.services.cognitoidentity.model.*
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

/**
 * Returns null when the object has no message field; if message appears twice the later value
 * wins, because each match overwrites the variable, so {"message":"a","message":"b"} gives b.
 */
internal fun deserializeErrorMessage(payload: ByteArray): String? {
    val deserializer = JsonDeserializer(payload)
    // Descriptors are local and rebuilt on each call; findNextFieldIndex reports a match by this
    // descriptor's index, which is why it must be registered in OBJ_DESCRIPTOR.
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    var message: String? = null
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Runs until findNextFieldIndex returns null at the object's end; skipValue consumes
        // unknown fields so extra content does not stop the scan.
        loop@while (true) {
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return message
}

/**
 * A null from readAll skips parsing and leaves message null; the classes below repeat this pattern
 * for their own types.
 */
class InternalErrorExceptionDeserializer : HttpDeserialize<InternalErrorException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): InternalErrorException =
        InternalErrorException.Builder().apply { message = response.body.readAll()?.let(::deserializeErrorMessage) }.build()
}

class InvalidParameterExceptionDeserializer : HttpDeserialize<InvalidParameterException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): InvalidParameterException =
        InvalidParameterException.Builder().apply { message = response.body.readAll()?.let(::deserializeErrorMessage) }.build()
}

class LimitExceededExceptionDeserializer : HttpDeserialize<LimitExceededException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): LimitExceededException =
        LimitExceededException.Builder().apply { message = response.body.readAll()?.let(::deserializeErrorMessage) }.build()
}

class NotAuthorizedExceptionDeserializer : HttpDeserialize<NotAuthorizedException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): NotAuthorizedException =
        NotAuthorizedException.Builder().apply { message = response.body.readAll()?.let(::deserializeErrorMessage) }.build()
}

class ResourceConflictExceptionDeserializer : HttpDeserialize<ResourceConflictException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ResourceConflictException =
        ResourceConflictException.Builder().apply { message = response.body.readAll()?.let(::deserializeErrorMessage) }.build()
}

class ResourceNotFoundExceptionDeserializer : HttpDeserialize<ResourceNotFoundException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ResourceNotFoundException =
        ResourceNotFoundException.Builder().apply { message = response.body.readAll()?.let(::deserializeErrorMessage) }.build()
}

class TooManyRequestsExceptionDeserializer : HttpDeserialize<TooManyRequestsException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): TooManyRequestsException =
        TooManyRequestsException.Builder().apply { message = response.body.readAll()?.let(::deserializeErrorMessage) }.build()
}

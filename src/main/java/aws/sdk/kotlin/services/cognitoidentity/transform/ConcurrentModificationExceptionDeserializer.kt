package aws.sdk.kotlin.services.cognitoidentity.transform

import aws.sdk.kotlin.services.cognitoidentity.model.ConcurrentModificationException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

/**
 * Builds the exception from the response body; the status code is not checked here.
 */
class ConcurrentModificationExceptionDeserializer : HttpDeserialize<ConcurrentModificationException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ConcurrentModificationException {
        val builder = ConcurrentModificationException.Builder()

        // With no body the exception is still returned, just without a message.
        response.body.readAll()?.let { deserializeConcurrentModificationExceptionError(builder, it) }
        return builder.build()
    }
}

package aws.sdk.kotlin.services.cognitoidentity.transform

import aws.sdk.kotlin.services.cognitoidentity.model.CreateIdentityPoolResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class CreateIdentityPoolOperationDeserializer : HttpDeserialize<CreateIdentityPoolResponse> {
    /**
     * Error statuses never reach the body parser; throwCreateIdentityPoolError is expected to
     * throw.
     */
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): CreateIdentityPoolResponse {
        if (!response.status.isSuccess()) {
            throwCreateIdentityPoolError(context, response)
        }
        val builder = CreateIdentityPoolResponse.Builder()

        // An empty body yields a response with every field unset instead of failing.
        response.body.readAll()?.let { deserializeCreateIdentityPoolOperationBody(builder, it) }
        return builder.build()
    }
}

package aws.sdk.kotlin.services.cognitoidentity.transform

import aws.sdk.kotlin.services.cognitoidentity.model.UpdateIdentityPoolResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class UpdateIdentityPoolOperationDeserializer : HttpDeserialize<UpdateIdentityPoolResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): UpdateIdentityPoolResponse =
        if (!response.status.isSuccess()) {
            throwUpdateIdentityPoolError(context, response)
        } else {
            UpdateIdentityPoolResponse.Builder().apply {
                // When readAll yields null, nothing is parsed and the builder's fields keep their
                // defaults.
                response.body.readAll()?.also { deserializeUpdateIdentityPoolOperationBody(this, it) }
            }.build()
        }
}

package aws.sdk.kotlin.services.cognitoidentity.transform

import aws.sdk.kotlin.services.cognitoidentity.model.UpdateIdentityPoolRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url

class UpdateIdentityPoolOperationSerializer : HttpSerialize<UpdateIdentityPoolRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UpdateIdentityPoolRequest): HttpRequestBuilder =
        HttpRequestBuilder().apply {
            method = HttpMethod.POST
            url {
                // The path is always the root, and nothing from the input goes into the URL.
                path = "/"
            }
            // The body is built even when every input field is null.
            body = ByteArrayContent(serializeUpdateIdentityPoolOperationBody(context, input))
            if (body !is HttpBody.Empty) {
                // setMissing keeps any Content-Type already set on the request.
                headers.setMissing("Content-Type", "application/x-amz-json-1.1")
            }
        }
}

// Stand-in for the outside service runtime's HTTP error helpers.
package aws.sdk.kotlin.runtime.http

import aws.sdk.kotlin.runtime.AwsServiceException
import aws.sdk.kotlin.runtime.protocol.json.ErrorDetails
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.response.HttpResponse

fun setAseErrorMetadata(exception: AwsServiceException, response: HttpResponse, details: ErrorDetails?) {
    exception.errorCode = details?.code
    exception.errorMessage = details?.message
    exception.requestId = response.headers["x-amzn-RequestId"]
    exception.response = response
}

fun HttpResponse.withPayload(payload: ByteArray?) =
    HttpResponse(status, headers, payload?.let { ByteArrayContent(it) } ?: HttpBody.Empty)

/*
 * Turns an UpdateIdentityPool HTTP response into an UpdateIdentityPoolResponse or a thrown
 * exception. deserialize branches on the status code. A failure goes to
 * throwUpdateIdentityPoolError, which reads the whole body once, parses the error code and hands a
 * response wrapped around those bytes to the matching exception deserializer. A success reads the
 * body and passes it to deserializeUpdateIdentityPoolOperationBody, which fills the builder field
 * by field. The per-field decoders there must stay in step with the descriptors registered in
 * OBJ_DESCRIPTOR, since fields are matched through descriptor indices.
 */
package aws.sdk.kotlin.services.cognitoidentity.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.cognitoidentity.model.CognitoIdentityException
import aws.sdk.kotlin.services.cognitoidentity.model.CognitoIdentityProvider
import aws.sdk.kotlin.services.cognitoidentity.model.UpdateIdentityPoolResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class UpdateIdentityPoolOperationDeserializer : HttpDeserialize<UpdateIdentityPoolResponse> {
    /**
     * This is an expression body: the error branch returns Nothing, so the if/else still has the
     * response type.
     */
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): UpdateIdentityPoolResponse =
        if (!response.status.isSuccess()) {
            throwUpdateIdentityPoolError(context, response)
        } else {
            UpdateIdentityPoolResponse.Builder().apply {
                // When readAll gives null, no field is set and build() runs on an untouched
                // builder, so every property keeps its default.
                response.body.readAll()?.also { deserializeUpdateIdentityPoolOperationBody(this, it) }
            }.build()
        }
}

/**
 * Returns Nothing: every path through this function ends in a throw, including a failure to parse
 * the error itself.
 */
internal suspend fun throwUpdateIdentityPoolError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The body has already been read into payload, so the exception deserializers below get this
    // wrapped response carrying those bytes instead of the original one.
    val wrappedResponse = response.withPayload(payload)
    // If the error body cannot be parsed, the parse failure becomes the cause of a generic
    // CognitoIdentityException. That exception gets metadata with null error details and is thrown
    // at once, skipping the code dispatch.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        val err = CognitoIdentityException("Failed to parse response as 'awsJson1_1' error", ex)
        setAseErrorMetadata(err, wrappedResponse, null)
        throw err
    }

    // Error codes are matched as exact strings. A null or unlisted code falls to the else branch
    // and yields a generic CognitoIdentityException with the parsed message.
    val exception = when (errorDetails.code) {
    "ConcurrentModificationException" -> ConcurrentModificationExceptionDeserializer().deserialize(context, wrappedResponse)
    "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedResponse)
    "NotAuthorizedException" -> NotAuthorizedExceptionDeserializer().deserialize(context, wrappedResponse)
    "ResourceConflictException" -> ResourceConflictExceptionDeserializer().deserialize(context, wrappedResponse)
    "InternalErrorException" -> InternalErrorExceptionDeserializer().deserialize(context, wrappedResponse)
    "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedResponse)
    "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedResponse)
    "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> CognitoIdentityException(errorDetails.message)
    }
    // Metadata from the wrapped response and the parsed details is attached to every exception,
    // known or generic, before it is thrown.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

/**
 * Builds the field descriptors, registers them in OBJ_DESCRIPTOR, then walks the JSON object key
 * by key. findNextFieldIndex is compared with each registered descriptor's index, so a descriptor
 * left out of OBJ_DESCRIPTOR would never match its branch. If a key appears twice, the later value
 * overwrites the builder property.
 */
@OptIn(ExperimentalStdlibApi::class)
internal fun deserializeUpdateIdentityPoolOperationBody(builder: UpdateIdentityPoolResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val ALLOWCLASSICFLOW_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("AllowClassicFlow"))
    val ALLOWUNAUTHENTICATEDIDENTITIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("AllowUnauthenticatedIdentities"))
    val COGNITOIDENTITYPROVIDERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("CognitoIdentityProviders"))
    val DEVELOPERPROVIDERNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DeveloperProviderName"))
    val IDENTITYPOOLID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("IdentityPoolId"))
    val IDENTITYPOOLNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("IdentityPoolName"))
    val IDENTITYPOOLTAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("IdentityPoolTags"))
    val OPENIDCONNECTPROVIDERARNS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("OpenIdConnectProviderARNs"))
    val SAMLPROVIDERARNS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("SamlProviderARNs"))
    val SUPPORTEDLOGINPROVIDERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("SupportedLoginProviders"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ALLOWCLASSICFLOW_DESCRIPTOR)
        field(ALLOWUNAUTHENTICATEDIDENTITIES_DESCRIPTOR)
        field(COGNITOIDENTITYPROVIDERS_DESCRIPTOR)
        field(DEVELOPERPROVIDERNAME_DESCRIPTOR)
        field(IDENTITYPOOLID_DESCRIPTOR)
        field(IDENTITYPOOLNAME_DESCRIPTOR)
        field(IDENTITYPOOLTAGS_DESCRIPTOR)
        field(OPENIDCONNECTPROVIDERARNS_DESCRIPTOR)
        field(SAMLPROVIDERARNS_DESCRIPTOR)
        field(SUPPORTEDLOGINPROVIDERS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Runs until findNextFieldIndex returns null, which is the null branch below.
        loop@while (true) {
            when (findNextFieldIndex()) {
                ALLOWCLASSICFLOW_DESCRIPTOR.index -> builder.allowClassicFlow = deserializeBoolean()
                ALLOWUNAUTHENTICATEDIDENTITIES_DESCRIPTOR.index -> builder.allowUnauthenticatedIdentities = deserializeBoolean()
                // Each non-null element is decoded by deserializeCognitoIdentityProviderDocument,
                // which is given the outer deserializer so it reads from the same position in the
                // payload.
                COGNITOIDENTITYPROVIDERS_DESCRIPTOR.index -> builder.cognitoIdentityProviders =
                    deserializer.deserializeList(COGNITOIDENTITYPROVIDERS_DESCRIPTOR) {
                        val col0 = mutableListOf<CognitoIdentityProvider>()
                        while (hasNextElement()) {
                            // null elements are consumed and dropped
                            val el0 = if (nextHasValue()) { deserializeCognitoIdentityProviderDocument(deserializer) } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                DEVELOPERPROVIDERNAME_DESCRIPTOR.index -> builder.developerProviderName = deserializeString()
                IDENTITYPOOLID_DESCRIPTOR.index -> builder.identityPoolId = deserializeString()
                IDENTITYPOOLNAME_DESCRIPTOR.index -> builder.identityPoolName = deserializeString()
                IDENTITYPOOLTAGS_DESCRIPTOR.index -> builder.identityPoolTags =
                    deserializer.deserializeMap(IDENTITYPOOLTAGS_DESCRIPTOR) {
                        val map0 = mutableMapOf<String, String>()
                        // A null value hits continue after deserializeNull, so its key is dropped
                        // entirely. For example, {"a":"x","b":null} yields {a=x}. A repeated key
                        // keeps its last value.
                        while (hasNextEntry()) {
                            val k0 = key()
                            val v0 = if (nextHasValue()) { deserializeString() } else { deserializeNull(); continue }
                            map0[k0] = v0
                        }
                        map0
                    }
                OPENIDCONNECTPROVIDERARNS_DESCRIPTOR.index -> builder.openIdConnectProviderArNs =
                    deserializer.deserializeList(OPENIDCONNECTPROVIDERARNS_DESCRIPTOR) {
                        val col0 = mutableListOf<String>()
                        while (hasNextElement()) {
                            // Null elements are consumed and skipped, so ["arn1", null, "arn2"]
                            // becomes a two-element list.
                            val el0 = if (nextHasValue()) { deserializeString() } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                SAMLPROVIDERARNS_DESCRIPTOR.index -> builder.samlProviderArNs =
                    deserializer.deserializeList(SAMLPROVIDERARNS_DESCRIPTOR) {
                        val col0 = mutableListOf<String>()
                        while (hasNextElement()) {
                            val el0 = if (nextHasValue()) { deserializeString() } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                // Follows the same rules as IdentityPoolTags: null values drop their keys, and
                // later duplicates overwrite earlier ones.
                SUPPORTEDLOGINPROVIDERS_DESCRIPTOR.index -> builder.supportedLoginProviders =
                    deserializer.deserializeMap(SUPPORTEDLOGINPROVIDERS_DESCRIPTOR) {
                        val map0 = mutableMapOf<String, String>()
                        while (hasNextEntry()) {
                            val k0 = key()
                            val v0 = if (nextHasValue()) { deserializeString() } else { deserializeNull(); continue }
                            map0[k0] = v0
                        }
                        map0
                    }
                // The null branch leaves the loop at the end of the object. Unrecognized keys take
                // the else branch, where skipValue consumes their value so parsing continues with
                // the next key.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

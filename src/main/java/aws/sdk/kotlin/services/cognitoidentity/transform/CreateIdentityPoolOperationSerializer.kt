/*
 * Builds the HTTP request for CreateIdentityPool. The serializer class fixes the method and path,
 * asks serializeCreateIdentityPoolOperationBody for the JSON bytes, and sets them as the body with
 * a JSON 1.1 content type. The body function writes only the request fields that are set. It
 * passes each identity-provider item to serializeCognitoIdentityProviderDocument on the same JSON
 * serializer so that each item nests inside the open list.
 */
package aws.sdk.kotlin.services.cognitoidentity.transform

import aws.sdk.kotlin.services.cognitoidentity.model.CreateIdentityPoolRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

class CreateIdentityPoolOperationSerializer : HttpSerialize<CreateIdentityPoolRequest> {
    override suspend fun serialize(context: ExecutionContext, input: CreateIdentityPoolRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        // The method and path are fixed, so the request body alone carries the operation's input
        // fields.
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }

        val payload = serializeCreateIdentityPoolOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // setMissing keeps any Content-Type header that is already present and adds the JSON 1.1
        // type only when there is none.
        if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        return builder
    }
}

/**
 * Returns the bytes of one JSON object. Key order follows the calls below, not the order of the
 * descriptor list.
 */
internal fun serializeCreateIdentityPoolOperationBody(context: ExecutionContext, input: CreateIdentityPoolRequest): ByteArray {
    val serializer = JsonSerializer()
    // Each descriptor's JSON name becomes the wire key, so a renamed key changes the request the
    // service receives.
    val ALLOWCLASSICFLOW_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("AllowClassicFlow"))
    val ALLOWUNAUTHENTICATEDIDENTITIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("AllowUnauthenticatedIdentities"))
    val COGNITOIDENTITYPROVIDERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("CognitoIdentityProviders"))
    val DEVELOPERPROVIDERNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DeveloperProviderName"))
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
        field(IDENTITYPOOLNAME_DESCRIPTOR)
        field(IDENTITYPOOLTAGS_DESCRIPTOR)
        field(OPENIDCONNECTPROVIDERARNS_DESCRIPTOR)
        field(SAMLPROVIDERARNS_DESCRIPTOR)
        field(SUPPORTEDLOGINPROVIDERS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.allowClassicFlow?.let { field(ALLOWCLASSICFLOW_DESCRIPTOR, it) }
        // allowUnauthenticatedIdentities is written on every call, unlike the optional fields
        // around it.
        field(ALLOWUNAUTHENTICATEDIDENTITIES_DESCRIPTOR, input.allowUnauthenticatedIdentities)
        // A null collection is left out entirely, but an empty one still writes its key. For
        // example, an empty cognitoIdentityProviders list gives "CognitoIdentityProviders":[].
        if (input.cognitoIdentityProviders != null) {
            listField(COGNITOIDENTITYPROVIDERS_DESCRIPTOR) {
                for (item0 in input.cognitoIdentityProviders) {
                    // The provider is written through the outer serializer so its object lands
                    // inside this list.
                    serializeCognitoIdentityProviderDocument(serializer, item0)
                }
            }
        }
        input.developerProviderName?.let { field(DEVELOPERPROVIDERNAME_DESCRIPTOR, it) }
        input.identityPoolName?.let { field(IDENTITYPOOLNAME_DESCRIPTOR, it) }
        if (input.identityPoolTags != null) {
            mapField(IDENTITYPOOLTAGS_DESCRIPTOR) {
                // Entries are written in the map's own iteration order.
                input.identityPoolTags.forEach { (key, value) -> entry(key, value) }
            }
        }
        if (input.openIdConnectProviderArNs != null) {
            listField(OPENIDCONNECTPROVIDERARNS_DESCRIPTOR) {
                for (item0 in input.openIdConnectProviderArNs) {
                    serializeString(item0)
                }
            }
        }
        if (input.samlProviderArNs != null) {
            listField(SAMLPROVIDERARNS_DESCRIPTOR) {
                for (item0 in input.samlProviderArNs) {
                    serializeString(item0)
                }
            }
        }
        // A null map writes no key, while an empty map writes "SupportedLoginProviders":{}.
        if (input.supportedLoginProviders != null) {
            mapField(SUPPORTEDLOGINPROVIDERS_DESCRIPTOR) {
                input.supportedLoginProviders.forEach { (key, value) -> entry(key, value) }
            }
        }
    }
    // This is read only after serializeStruct returns, so the bytes hold the complete object.
    return serializer.toByteArray()
}

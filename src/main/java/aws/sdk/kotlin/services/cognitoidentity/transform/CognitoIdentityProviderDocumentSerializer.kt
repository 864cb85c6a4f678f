/*
 * Writes a CognitoIdentityProvider as one JSON object through a serializer the caller provides.
 * The CreateIdentityPool request body writer calls it for each item of its provider list, so the
 * object nests inside the list that is already open.
 */
package aws.sdk.kotlin.services.cognitoidentity.transform

import aws.sdk.kotlin.services.cognitoidentity.model.CognitoIdentityProvider
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun serializeCognitoIdentityProviderDocument(serializer: Serializer, input: CognitoIdentityProvider) {
    val CLIENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ClientId"))
    val PROVIDERNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ProviderName"))
    val SERVERSIDETOKENCHECK_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("ServerSideTokenCheck"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CLIENTID_DESCRIPTOR)
        field(PROVIDERNAME_DESCRIPTOR)
        field(SERVERSIDETOKENCHECK_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null string produces no key rather than a JSON null. providerName is written before
        // clientId, which changes only the key order.
        input.providerName?.let { field(PROVIDERNAME_DESCRIPTOR, it) }
        input.clientId?.let { field(CLIENTID_DESCRIPTOR, it) }
        // serverSideTokenCheck is written only when true, so a false value emits no key at all.
        if (input.serverSideTokenCheck) field(SERVERSIDETOKENCHECK_DESCRIPTOR, input.serverSideTokenCheck)
    }
}

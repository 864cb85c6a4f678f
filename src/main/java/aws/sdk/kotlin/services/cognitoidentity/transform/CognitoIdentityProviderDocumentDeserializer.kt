/*
 * Reads one JSON object into a CognitoIdentityProvider by filling a builder as the deserializer
 * reports which registered field comes next. The CreateIdentityPool response reader calls it once
 * for each non-null list element, passing its own deserializer.
 */
package aws.sdk.kotlin.services.cognitoidentity.transform

import aws.sdk.kotlin.services.cognitoidentity.model.CognitoIdentityProvider
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeCognitoIdentityProviderDocument(deserializer: Deserializer): CognitoIdentityProvider {
    val builder = CognitoIdentityProvider.Builder()

    // Each descriptor pairs a JSON key with a serial kind. The when branches below match on the
    // index of these registered descriptors.
    val CLIENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ClientId"))
    val PROVIDERNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ProviderName"))
    val SERVERSIDETOKENCHECK_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("ServerSideTokenCheck"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CLIENTID_DESCRIPTOR)
        field(PROVIDERNAME_DESCRIPTOR)
        field(SERVERSIDETOKENCHECK_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop ends only when findNextFieldIndex returns null. Unknown keys are consumed with
        // skipValue so parsing continues. A repeated known key overwrites the earlier builder
        // value.
        loop@while (true) {
            when (findNextFieldIndex()) {
                CLIENTID_DESCRIPTOR.index -> builder.clientId = deserializeString()
                PROVIDERNAME_DESCRIPTOR.index -> builder.providerName = deserializeString()
                SERVERSIDETOKENCHECK_DESCRIPTOR.index -> builder.serverSideTokenCheck = deserializeBoolean()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // Any field missing from the JSON keeps the builder's default value.
    return builder.build()
}

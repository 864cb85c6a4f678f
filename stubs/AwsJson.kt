// Stand-in for the outside service runtime's JSON protocol pieces.
package aws.sdk.kotlin.runtime.protocol.json

import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.operation.Feature
import aws.smithy.kotlin.runtime.http.operation.FeatureFactory
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

object AwsJsonProtocol : FeatureFactory<AwsJsonProtocol.Config> {
    class Config {
        var serviceShapeName = ""
        var version = ""
    }

    override fun create(configure: (Config) -> Unit): Feature {
        val config = Config().also(configure)
        return Feature { context, request ->
            request.headers["X-Amz-Target"] = "${config.serviceShapeName}.${context.operationName}"
            request.headers.setMissing("Content-Type", "application/x-amz-json-${config.version}")
        }
    }
}

class ErrorDetails(val code: String?, val message: String?)

object RestJsonErrorDeserializer {
    fun deserialize(headers: Headers, payload: ByteArray?): ErrorDetails {
        var code = headers["X-Amzn-Errortype"]
        var message: String? = null
        val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("__type"))
        val CODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("code"))
        val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
        val CAPITAL_MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(TYPE_DESCRIPTOR)
            field(CODE_DESCRIPTOR)
            field(MESSAGE_DESCRIPTOR)
            field(CAPITAL_MESSAGE_DESCRIPTOR)
        }
        if (payload != null) JsonDeserializer(payload).deserializeStruct(OBJ_DESCRIPTOR) {
            loop@while (true) {
                when (findNextFieldIndex()) {
                    TYPE_DESCRIPTOR.index, CODE_DESCRIPTOR.index -> deserializeString().let { if (code == null) code = it }
                    MESSAGE_DESCRIPTOR.index, CAPITAL_MESSAGE_DESCRIPTOR.index -> message = deserializeString()
                    null -> break@loop
                    else -> skipValue()
                }
            }
        }
        return ErrorDetails(code?.substringAfter('#')?.substringBefore(':'), message)
    }
}

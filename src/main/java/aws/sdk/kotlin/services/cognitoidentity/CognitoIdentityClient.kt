/*
 * Client for three identity-pool calls, each sent the same way: the suspend method builds a new
 * SdkHttpOperation from that call's serializer, deserializer and operation name, installs the JSON
 * protocol and User-Agent features with per-call configs, and passes the request to roundTrip with
 * the configured engine and endpoint. The client keeps no state beyond its Config, which is
 * read-only once built, so the calls do not depend on one another's order.
 */
package aws.sdk.kotlin.services.cognitoidentity

import aws.sdk.kotlin.runtime.http.middleware.AwsUserAgentMetadata
import aws.sdk.kotlin.runtime.http.middleware.UserAgent
import aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol
import aws.sdk.kotlin.services.cognitoidentity.model.*
import aws.sdk.kotlin.services.cognitoidentity.transform.*
import aws.smithy.kotlin.runtime.http.engine.DefaultHttpEngine
import aws.smithy.kotlin.runtime.http.engine.HttpClientEngine
import aws.smithy.kotlin.runtime.http.operation.SdkHttpOperation

internal val awsUserAgentMetadata = AwsUserAgentMetadata("cognitoidentity", "0.1.0")

class CognitoIdentityClient(val config: Config) {
    class Config private constructor(builder: Builder) {
        val endpoint: String = builder.endpoint
        val httpClientEngine: HttpClientEngine = builder.httpClientEngine

        class Builder {
            /**
             * No default: build() reads it at once, so building before assigning an endpoint
             * throws UninitializedPropertyAccessException.
             */
            lateinit var endpoint: String
            /**
             * Each new Builder constructs its own DefaultHttpEngine, even if the field is replaced
             * afterwards.
             */
            var httpClientEngine: HttpClientEngine = DefaultHttpEngine()

            fun build() = Config(this)
        }
    }

    suspend fun createIdentityPool(input: CreateIdentityPoolRequest): CreateIdentityPoolResponse {
        val op = SdkHttpOperation(CreateIdentityPoolOperationSerializer(), CreateIdentityPoolOperationDeserializer(), "CreateIdentityPool")
        op.install(AwsJsonProtocol, CreateIdentityPoolProtocolConfig)
        op.install(UserAgent, CreateIdentityPoolUserAgentConfig)
        return op.roundTrip(config.httpClientEngine, config.endpoint, input)
    }

    suspend fun updateIdentityPool(input: UpdateIdentityPoolRequest): UpdateIdentityPoolResponse {
        val op = SdkHttpOperation(UpdateIdentityPoolOperationSerializer(), UpdateIdentityPoolOperationDeserializer(), "UpdateIdentityPool")
        op.install(AwsJsonProtocol, UpdateIdentityPoolServiceConfig)
        op.install(UserAgent, UpdateIdentityPoolUserAgentConfig)
        return op.roundTrip(config.httpClientEngine, config.endpoint, input)
    }

    suspend fun untagResource(input: UntagResourceRequest): UntagResourceResponse {
        val op = SdkHttpOperation(UntagResourceOperationSerializer(), UntagResourceOperationDeserializer(), "UntagResource")
        op.install(AwsJsonProtocol, UntagResourceServiceConfig)
        op.install(UserAgent, UntagResourceUserAgentConfig)
        return op.roundTrip(config.httpClientEngine, config.endpoint, input)
    }
}

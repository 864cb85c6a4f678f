/*
 * As a function object, writes the service shape name and protocol version 1.1 into the JSON
 * protocol config.
 */
package aws.sdk.kotlin.services.cognitoidentity

import aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol

private object TagResourceServiceConfig : (AwsJsonProtocol.Config) -> Unit {
    override fun invoke(config: AwsJsonProtocol.Config) {
        config.serviceShapeName = "AWSCognitoIdentityService"
        config.version = "1.1"
    }
}

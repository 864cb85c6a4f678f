/*
 * As a function object, fills in the JSON protocol config's service shape name and protocol
 * version 1.1.
 */
package aws.sdk.kotlin.services.cognitoidentity

import aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol

private object UnlinkDeveloperIdentityServiceConfig : (AwsJsonProtocol.Config) -> Unit {
    override fun invoke(config: AwsJsonProtocol.Config) {
        config.serviceShapeName = "AWSCognitoIdentityService"
        config.version = "1.1"
    }
}

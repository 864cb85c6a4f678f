package aws.sdk.kotlin.services.cognitoidentity

import aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol

/**
 * Sets the AWS JSON protocol service shape name and version for the getIdentityPoolRoles operation.
 */
internal val GetIdentityPoolRolesProtocolConfig: (AwsJsonProtocol.Config) -> Unit = {
    it.serviceShapeName = "AWSCognitoIdentityService"
    it.version = "1.1"
}

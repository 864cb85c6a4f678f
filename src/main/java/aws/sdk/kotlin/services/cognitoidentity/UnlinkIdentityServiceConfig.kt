package aws.sdk.kotlin.services.cognitoidentity

import aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol

private object UnlinkIdentityServiceConfig : (AwsJsonProtocol.Config) -> Unit {
    override fun invoke(install: AwsJsonProtocol.Config) {
        // The shape name prefixes the operation name in the X-Amz-Target header.
        install.serviceShapeName = "AWSCognitoIdentityService"
        install.version = "1.1"
    }
}

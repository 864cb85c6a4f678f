package aws.sdk.kotlin.services.cognitoidentity

import aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol

internal object UpdateIdentityPoolServiceConfig : (AwsJsonProtocol.Config) -> Unit {
    override fun invoke(install: AwsJsonProtocol.Config) {
        install.serviceShapeName = "AWSCognitoIdentityService"
        // The request body is sent as application/x-amz-json-1.1.
        install.version = "1.1"
    }
}

package aws.sdk.kotlin.services.cognitoidentity

import aws.sdk.kotlin.runtime.http.middleware.UserAgent

/**
 * Configure static user agent metadata for the createIdentityPool operation.
 */
internal val CreateIdentityPoolUserAgentConfig: (UserAgent.Config) -> Unit = {
    it.staticMetadata = awsUserAgentMetadata
}

package aws.sdk.kotlin.services.cognitoidentity

import aws.sdk.kotlin.runtime.http.middleware.UserAgent

/**
 * Configure static user agent metadata for the deleteIdentityPool operation.
 */
internal val DeleteIdentityPoolUserAgentConfig: (UserAgent.Config) -> Unit = {
    it.staticMetadata = awsUserAgentMetadata
}

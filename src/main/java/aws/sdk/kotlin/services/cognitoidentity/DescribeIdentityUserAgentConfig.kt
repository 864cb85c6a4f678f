package aws.sdk.kotlin.services.cognitoidentity

import aws.sdk.kotlin.runtime.http.middleware.UserAgent

/**
 * Configure static user agent metadata for the describeIdentity operation.
 */
internal val DescribeIdentityUserAgentConfig: (UserAgent.Config) -> Unit = {
    it.staticMetadata = awsUserAgentMetadata
}

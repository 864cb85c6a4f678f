package aws.sdk.kotlin.services.cognitoidentity

import aws.sdk.kotlin.runtime.http.middleware.UserAgent

/**
 * Configure static user agent metadata for the describeIdentityPool operation.
 */
internal val DescribeIdentityPoolUserAgentConfig: (UserAgent.Config) -> Unit = {
    it.staticMetadata = awsUserAgentMetadata
}

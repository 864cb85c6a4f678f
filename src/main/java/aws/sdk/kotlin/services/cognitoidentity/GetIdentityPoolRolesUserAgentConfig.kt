package aws.sdk.kotlin.services.cognitoidentity

import aws.sdk.kotlin.runtime.http.middleware.UserAgent

/**
 * Configure static user agent metadata for the getIdentityPoolRoles operation.
 */
internal val GetIdentityPoolRolesUserAgentConfig: (UserAgent.Config) -> Unit = {
    it.staticMetadata = awsUserAgentMetadata
}

/*
 * Read-only provider entry made through its Builder; names stay null unless set, while
 * serverSideTokenCheck cannot be null and defaults to false.
 */
package aws.sdk.kotlin.services.cognitoidentity.model

class CognitoIdentityProvider private constructor(builder: Builder) {
    val clientId: String? = builder.clientId
    val providerName: String? = builder.providerName
    val serverSideTokenCheck: Boolean = builder.serverSideTokenCheck

    class Builder {
        var clientId: String? = null
        var providerName: String? = null
        var serverSideTokenCheck: Boolean = false

        fun build() = CognitoIdentityProvider(this)
    }
}

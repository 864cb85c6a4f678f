/*
 * Request and response shapes for creating an identity pool, each made only through its nested
 * Builder and copied into read-only properties when build() runs. The response repeats the
 * request's fields and adds identityPoolId, which later calls use to address the pool. Every field
 * defaults to null except allowUnauthenticatedIdentities, a plain Boolean that starts at false and
 * so always has a value.
 */
package aws.sdk.kotlin.services.cognitoidentity.model

/**
 * Lists and maps are kept by reference, so a mutable collection changed after build() also changes
 * this request.
 */
class CreateIdentityPoolRequest private constructor(builder: Builder) {
    val allowClassicFlow: Boolean? = builder.allowClassicFlow
    /**
     * Cannot be left unset: the serializer test expects "AllowUnauthenticatedIdentities":false in
     * a body that never assigns it.
     */
    val allowUnauthenticatedIdentities: Boolean = builder.allowUnauthenticatedIdentities
    val cognitoIdentityProviders: List<CognitoIdentityProvider>? = builder.cognitoIdentityProviders
    val developerProviderName: String? = builder.developerProviderName
    val identityPoolName: String? = builder.identityPoolName
    val identityPoolTags: Map<String, String>? = builder.identityPoolTags
    val openIdConnectProviderArNs: List<String>? = builder.openIdConnectProviderArNs
    val samlProviderArNs: List<String>? = builder.samlProviderArNs
    val supportedLoginProviders: Map<String, String>? = builder.supportedLoginProviders

    /**
     * A Builder can be reused; each build() takes a snapshot of the values at that moment.
     */
    class Builder {
        var allowClassicFlow: Boolean? = null
        var allowUnauthenticatedIdentities: Boolean = false
        var cognitoIdentityProviders: List<CognitoIdentityProvider>? = null
        var developerProviderName: String? = null
        var identityPoolName: String? = null
        var identityPoolTags: Map<String, String>? = null
        var openIdConnectProviderArNs: List<String>? = null
        var samlProviderArNs: List<String>? = null
        var supportedLoginProviders: Map<String, String>? = null

        fun build() = CreateIdentityPoolRequest(this)
    }
}

class CreateIdentityPoolResponse private constructor(builder: Builder) {
    val allowClassicFlow: Boolean? = builder.allowClassicFlow
    /**
     * If nothing sets it, this reads false rather than null, so absence and an explicit false look
     * the same.
     */
    val allowUnauthenticatedIdentities: Boolean = builder.allowUnauthenticatedIdentities
    val cognitoIdentityProviders: List<CognitoIdentityProvider>? = builder.cognitoIdentityProviders
    val developerProviderName: String? = builder.developerProviderName
    val identityPoolId: String? = builder.identityPoolId
    val identityPoolName: String? = builder.identityPoolName
    val identityPoolTags: Map<String, String>? = builder.identityPoolTags
    val openIdConnectProviderArNs: List<String>? = builder.openIdConnectProviderArNs
    val samlProviderArNs: List<String>? = builder.samlProviderArNs
    val supportedLoginProviders: Map<String, String>? = builder.supportedLoginProviders

    class Builder {
        var allowClassicFlow: Boolean? = null
        var allowUnauthenticatedIdentities: Boolean = false
        var cognitoIdentityProviders: List<CognitoIdentityProvider>? = null
        var developerProviderName: String? = null
        var identityPoolId: String? = null
        var identityPoolName: String? = null
        var identityPoolTags: Map<String, String>? = null
        var openIdConnectProviderArNs: List<String>? = null
        var samlProviderArNs: List<String>? = null
        var supportedLoginProviders: Map<String, String>? = null

        fun build() = CreateIdentityPoolResponse(this)
    }
}

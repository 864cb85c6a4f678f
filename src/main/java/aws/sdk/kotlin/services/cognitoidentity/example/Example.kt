/*
 * Runs create, update, untag and a failing update in sequence against the endpoint given as the
 * first command-line argument, printing each result. Later steps depend on earlier ones: the
 * update and the untag ARN both use the id returned by create. The last update targets a made-up
 * id to show how a service error arrives as a CognitoIdentityException with its code and request
 * id.
 */
package aws.sdk.kotlin.services.cognitoidentity.example

import aws.sdk.kotlin.services.cognitoidentity.CognitoIdentityClient
import aws.sdk.kotlin.services.cognitoidentity.model.*
import kotlinx.coroutines.runBlocking

fun main(args: Array<String>): Unit = runBlocking {
    // Without an argument, args[0] throws before any request is sent.
    val client = CognitoIdentityClient(CognitoIdentityClient.Config.Builder().apply { endpoint = args[0] }.build())
    val created = client.createIdentityPool(CreateIdentityPoolRequest.Builder().apply {
        identityPoolName = "example-pool"
        cognitoIdentityProviders = listOf(CognitoIdentityProvider.Builder().apply {
            providerName = "example-provider"
            clientId = "example-client"
            serverSideTokenCheck = true
        }.build())
        identityPoolTags = mapOf("team" to "identity", "stage" to "test")
        supportedLoginProviders = mapOf("example.com" to "example-app")
    }.build())
    // Nullable: if the response has no id, the text null ends up in the update request and the ARN
    // below.
    val id = created.identityPoolId
    println("created $id: ${created.identityPoolName}, tags ${created.identityPoolTags}, logins ${created.supportedLoginProviders}, provider ${created.cognitoIdentityProviders?.map { it.providerName }}")

    val updated = client.updateIdentityPool(UpdateIdentityPoolRequest.Builder().apply {
        identityPoolId = id
        identityPoolName = "example-pool-renamed"
        allowUnauthenticatedIdentities = true
        identityPoolTags = created.identityPoolTags
    }.build())
    println("updated ${updated.identityPoolId}: ${updated.identityPoolName}, unauthenticated ${updated.allowUnauthenticatedIdentities}")

    client.untagResource(UntagResourceRequest.Builder().apply {
        resourceArn = "arn:aws:cognito-identity:us-east-1:000000000000:identitypool/$id"
        tagKeys = listOf("stage")
    }.build())
    println("untagged stage from $id")

    // Only CognitoIdentityException is caught; transport or other failures end main with an
    // exception.
    try {
        client.updateIdentityPool(UpdateIdentityPoolRequest.Builder().apply {
            identityPoolId = "us-east-1:unknown"
            identityPoolName = "missing"
        }.build())
    } catch (e: CognitoIdentityException) {
        println("${e::class.simpleName}: ${e.message} (code ${e.errorCode}, request ${e.requestId})")
    }
}

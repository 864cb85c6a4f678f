/*
 * Exercises the serializers and deserializers directly, with no network: responses are built in
 * memory with a fixed request id, and request bodies are compared as exact JSON text.
 */
package aws.sdk.kotlin.services.cognitoidentity.transform

import aws.sdk.kotlin.services.cognitoidentity.model.*
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import kotlinx.coroutines.runBlocking
import kotlin.test.*

class TransformTest {
    private val context = ExecutionContext("Test")

    private fun response(status: Int, body: String) =
        HttpResponse(status, Headers().apply { this["x-amzn-RequestId"] = "req-1" }, ByteArrayContent(body.toByteArray()))

    // Status 400 sends the body down the error path; assertFailsWith also accepts subclasses, so
    // exact types are checked by the callers.
    private fun updateError(body: String) = assertFailsWith<CognitoIdentityException> {
        runBlocking { UpdateIdentityPoolOperationDeserializer().deserialize(context, response(400, body)) }
    }

    @Test
    fun errorResponsesBecomeTypedExceptions() {
        val known = updateError("""{"__type":"ns#ConcurrentModificationException:http://x","message":"busy"}""")
        assertIs<ConcurrentModificationException>(known)
        assertEquals(listOf("busy", "ConcurrentModificationException", "req-1"), listOf(known.message, known.errorCode, known.requestId))
        // With no __type, code supplies it; an unknown code gives the base class, and the
        // capitalised Message key still fills the message.
        val unknown = updateError("""{"code":"BrandNewException","Message":"new"}""")
        assertEquals(CognitoIdentityException::class to "new", unknown::class to unknown.message)
        assertTrue(updateError("{oops").message!!.startsWith("Failed to parse response"))
    }

    @Test
    fun bodiesUseTheWireNames() {
        val request = CreateIdentityPoolRequest.Builder().apply {
            identityPoolName = "p"
            // The provider's serverSideTokenCheck is false by default too, yet the expected body
            // has only ProviderName for it, unlike the top-level
            // AllowUnauthenticatedIdentities:false.
            cognitoIdentityProviders = listOf(CognitoIdentityProvider.Builder().apply { providerName = "prov" }.build())
            identityPoolTags = mapOf("k" to "v")
            samlProviderArNs = listOf("arn:saml")
        }.build()
        val body = runBlocking { CreateIdentityPoolOperationSerializer().serialize(context, request) }.body as HttpBody.Bytes
        assertEquals(
            """{"AllowUnauthenticatedIdentities":false,"CognitoIdentityProviders":[{"ProviderName":"prov"}],""" +
                """"IdentityPoolName":"p","IdentityPoolTags":{"k":"v"},"SamlProviderARNs":["arn:saml"]}""",
            body.bytes().decodeToString(),
        )
        // Unknown fields, a null list element, a null map value and a null provider must all be
        // dropped, as the three asserts below expect.
        val answer = """{"Extra":{"a":[1]},"OpenIdConnectProviderARNs":["a",null],"SupportedLoginProviders":{"x":null,"y":"z"},""" +
            """"CognitoIdentityProviders":[null,{"ProviderName":"p","Other":1}]}"""
        val pool = runBlocking { CreateIdentityPoolOperationDeserializer().deserialize(context, response(200, answer)) }
        assertEquals(listOf("a"), pool.openIdConnectProviderArNs)
        assertEquals(mapOf("y" to "z"), pool.supportedLoginProviders)
        assertEquals("p", pool.cognitoIdentityProviders!!.single().providerName)
    }
}

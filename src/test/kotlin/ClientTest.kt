/*
 * Runs the client end to end over HTTP against a local server from startIdentityService, which
 * shares the pools map with the test so stored pool JSON can be read by id. Each test instance
 * gets its own map, server and client, and stop() shuts the server after every test. Tests check
 * both the returned values and, where a call changes state, what the server stored.
 */
package aws.sdk.kotlin.services.cognitoidentity

import aws.sdk.kotlin.services.cognitoidentity.model.*
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import standin.startIdentityService
import kotlin.test.*

class ClientTest {
    private val pools = mutableMapOf<String, JsonObject>()
    private val server = startIdentityService(0, pools)
    // The endpoint uses the port read back from the server, since it was started with 0 instead of
    // a fixed port.
    private val client = CognitoIdentityClient(
        CognitoIdentityClient.Config.Builder().apply { endpoint = "http://127.0.0.1:${server.address.port}" }.build(),
    )

    @AfterTest
    fun stop() = server.stop(0)

    // Shared setup with fixed values that the tests assert on: tags a=1 and b=2 and one login
    // mapping.
    private fun create() = runBlocking {
        client.createIdentityPool(CreateIdentityPoolRequest.Builder().apply {
            identityPoolName = "pool"
            identityPoolTags = mapOf("a" to "1", "b" to "2")
            supportedLoginProviders = mapOf("login.example" to "app")
        }.build())
    }

    @Test
    fun createsPool() {
        val pool = create()
        assertTrue(pool.identityPoolId!!.startsWith("us-east-1:"))
        assertEquals("pool", pool.identityPoolName)
        assertEquals(mapOf("a" to "1", "b" to "2"), pool.identityPoolTags)
        assertEquals(mapOf("login.example" to "app"), pool.supportedLoginProviders)
    }

    @Test
    fun updatesPool() {
        val id = create().identityPoolId
        val pool = runBlocking {
            client.updateIdentityPool(UpdateIdentityPoolRequest.Builder().apply {
                identityPoolId = id
                identityPoolName = "renamed"
                allowUnauthenticatedIdentities = true
            }.build())
        }
        // listOf<Any?> is needed because the list mixes String? and Boolean; one comparison
        // reports all three values on failure.
        assertEquals(listOf<Any?>(id, "renamed", true), listOf(pool.identityPoolId, pool.identityPoolName, pool.allowUnauthenticatedIdentities))
        assertEquals("renamed", pools[id]!!["IdentityPoolName"].asString)
    }

    @Test
    fun untagsPool() {
        val id = create().identityPoolId
        runBlocking {
            client.untagResource(UntagResourceRequest.Builder().apply {
                resourceArn = "arn:aws:cognito-identity:us-east-1:000000000000:identitypool/$id"
                tagKeys = listOf("a")
            }.build())
        }
        // Removing key a from {a=1, b=2} must leave only b in what the server stored.
        assertEquals(setOf("b"), pools[id]!!.getAsJsonObject("IdentityPoolTags").keySet())
    }

    @Test
    fun serviceErrorsAreTyped() {
        val error = assertFailsWith<ResourceNotFoundException> {
            runBlocking {
                client.updateIdentityPool(UpdateIdentityPoolRequest.Builder().apply {
                    identityPoolId = "us-east-1:unknown"
                    identityPoolName = "missing"
                }.build())
            }
        }
        assertEquals("No identity pool us-east-1:unknown", error.message)
        assertEquals("ResourceNotFoundException", error.errorCode)
        assertNotNull(error.requestId)
    }
}

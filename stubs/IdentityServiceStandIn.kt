// A plain stand-in of the identity service, for the example and the tests: it keeps identity pools
// in memory and answers CreateIdentityPool, UpdateIdentityPool and UntagResource on 127.0.0.1.
package standin

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

private fun failure(type: String, message: String) = 400 to JsonObject().apply {
    addProperty("__type", type)
    addProperty("message", message)
}

fun startIdentityService(port: Int, pools: MutableMap<String, JsonObject> = ConcurrentHashMap()): HttpServer {
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    server.createContext("/") { exchange ->
        val target = exchange.requestHeaders.getFirst("X-Amz-Target").orEmpty()
        println("$target ${exchange.requestHeaders.getFirst("User-Agent")}")
        val input = JsonParser.parseString(exchange.requestBody.readBytes().decodeToString()).asJsonObject
        val operation = target.substringAfter('.')
        // Requests are answered without any check of signature or credentials, unlike the real
        // service, which rejects unsigned calls to these operations.
        val (status, answer) = when {
            operation in setOf("CreateIdentityPool", "UpdateIdentityPool") && input["IdentityPoolName"]?.asString.isNullOrBlank() ->
                failure("InvalidParameterException", "IdentityPoolName must not be blank")
            operation == "CreateIdentityPool" -> {
                // Ids always carry the us-east-1 prefix here, whatever the endpoint; the real
                // service prefixes the region it runs in.
                val id = "us-east-1:${UUID.randomUUID()}"
                input.addProperty("IdentityPoolId", id)
                pools[id] = input
                200 to input
            }
            operation == "UpdateIdentityPool" -> {
                val id = input["IdentityPoolId"]?.asString.orEmpty()
                if (pools.replace(id, input) != null) 200 to input else failure("ResourceNotFoundException", "No identity pool $id")
            }
            operation == "UntagResource" -> {
                val arn = input["ResourceArn"]?.asString.orEmpty()
                val pool = pools[arn.substringAfterLast('/')]
                pool?.getAsJsonObject("IdentityPoolTags")?.let { tags -> input.getAsJsonArray("TagKeys")?.forEach { tags.remove(it.asString) } }
                if (pool != null) 200 to JsonObject() else failure("ResourceNotFoundException", "No resource $arn")
            }
            else -> failure("UnknownOperationException", "No operation $target")
        }
        val bytes = answer.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/x-amz-json-1.1")
        exchange.responseHeaders.add("x-amzn-RequestId", UUID.randomUUID().toString())
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
    server.start()
    return server
}

fun main(args: Array<String>) {
    val server = startIdentityService(args.firstOrNull()?.toInt() ?: 8099)
    println("identity service stand-in on http://127.0.0.1:${server.address.port}")
}

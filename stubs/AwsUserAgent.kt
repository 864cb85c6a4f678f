// Stand-in for the outside service runtime's User-Agent feature.
package aws.sdk.kotlin.runtime.http.middleware

import aws.smithy.kotlin.runtime.http.operation.Feature
import aws.smithy.kotlin.runtime.http.operation.FeatureFactory

class AwsUserAgentMetadata(val serviceId: String, val version: String) {
    val userAgent get() = "$serviceId/$version kotlin/${KotlinVersion.CURRENT} java/${System.getProperty("java.version")}"
}

object UserAgent : FeatureFactory<UserAgent.Config> {
    class Config {
        lateinit var staticMetadata: AwsUserAgentMetadata
    }

    override fun create(configure: (Config) -> Unit): Feature {
        val config = Config().also(configure)
        // Sets only User-Agent; the SDK's UserAgent feature also sets x-amz-user-agent.
        return Feature { _, request -> request.headers["User-Agent"] = config.staticMetadata.userAgent }
    }
}

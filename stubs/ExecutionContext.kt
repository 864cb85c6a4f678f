// Stand-in for the outside client runtime's per-call context.
package aws.smithy.kotlin.runtime.client

class ExecutionContext(val operationName: String)

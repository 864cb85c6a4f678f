/*
 * Service errors: an open base class over AwsServiceException plus one final subclass per error
 * name, each built through a Builder that holds only the message. The error path picks a subclass
 * by matching the code parsed from the response against these class names, then attaches error
 * code, request id and response to the built object, since the builders have no fields for them.
 */
package aws.sdk.kotlin.services.cognitoidentity.model

import aws.sdk.kotlin.runtime.AwsServiceException

/**
 * Only the parse-failure path in throwUntagResourceError passes a cause; every other construction
 * shown leaves it null.
 */
open class CognitoIdentityException(message: String?, cause: Throwable? = null) : AwsServiceException(message, cause)

/**
 * Passes only the message up, so cause is always null for this class and the subclasses below.
 */
class ConcurrentModificationException private constructor(builder: Builder) : CognitoIdentityException(builder.message) {
    class Builder {
        var message: String? = null

        fun build() = ConcurrentModificationException(this)
    }
}

class InternalErrorException private constructor(builder: Builder) : CognitoIdentityException(builder.message) {
    class Builder {
        var message: String? = null

        fun build() = InternalErrorException(this)
    }
}

class InvalidParameterException private constructor(builder: Builder) : CognitoIdentityException(builder.message) {
    class Builder {
        var message: String? = null

        fun build() = InvalidParameterException(this)
    }
}

class LimitExceededException private constructor(builder: Builder) : CognitoIdentityException(builder.message) {
    class Builder {
        var message: String? = null

        fun build() = LimitExceededException(this)
    }
}

class NotAuthorizedException private constructor(builder: Builder) : CognitoIdentityException(builder.message) {
    class Builder {
        var message: String? = null

        fun build() = NotAuthorizedException(this)
    }
}

class ResourceConflictException private constructor(builder: Builder) : CognitoIdentityException(builder.message) {
    class Builder {
        var message: String? = null

        fun build() = ResourceConflictException(this)
    }
}

class ResourceNotFoundException private constructor(builder: Builder) : CognitoIdentityException(builder.message) {
    class Builder {
        var message: String? = null

        fun build() = ResourceNotFoundException(this)
    }
}

class TooManyRequestsException private constructor(builder: Builder) : CognitoIdentityException(builder.message) {
    class Builder {
        var message: String? = null

        fun build() = TooManyRequestsException(this)
    }
}

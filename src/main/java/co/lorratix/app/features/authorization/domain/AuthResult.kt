package co.lorratix.app.features.authorization.domain

/**
 * Result of authorization operation
 */
enum class AuthResult(val code: Int) {
    /**
     * Authorization is successful
     */
    SUCCESS(1),

    /**
     * Authorization is not required
     */
    NOT_REQUIRED(0),

    /**
     * Authorization operation has failed
     */
    FAILURE(-1),

    /**
     * Critical error has occurred at authorization process
     */
    ERROR(-2),

}

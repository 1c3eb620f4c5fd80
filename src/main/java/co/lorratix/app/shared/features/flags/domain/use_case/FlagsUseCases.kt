package co.lorratix.app.shared.features.flags.domain.use_case

data class FlagsUseCases(
    val checkVersion: CheckVersionUseCase,
    val registerUser: RegisterUserUseCase,
    val confirmUser: ConfirmUserUseCase,
    val sendMessage: SendMessageUseCase,
    val checkPhoneNumbers: CheckPhoneNumbersUseCase,
    val loadThread: LoadThreadUseCase
) {
    /**
     * Assigned after construction and kept out of equals and copy; reading it before then throws.
     */
    lateinit var replyToMessage: ReplyToMessageUseCase
}

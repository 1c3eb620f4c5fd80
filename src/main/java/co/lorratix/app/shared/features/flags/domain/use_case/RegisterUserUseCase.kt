/*
 * Registers a user by phone number through the flags repository and returns its Resource as is;
 * being a suspend call, it must run inside a coroutine.
 */
package co.lorratix.app.shared.features.flags.domain.use_case

import co.lorratix.app.core.util.Resource
import co.lorratix.app.shared.features.flags.domain.model.FlagsUser
import co.lorratix.app.shared.features.flags.domain.repository.FlagsRepository
import javax.inject.Inject

class RegisterUserUseCase @Inject constructor(
    private val repository: FlagsRepository
) {
    suspend operator fun invoke(phoneNumber: String): Resource<FlagsUser> {
        return repository.registerUser(phoneNumber)
    }
}

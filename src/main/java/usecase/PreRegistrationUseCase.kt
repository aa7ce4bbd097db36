package usecase

import com.google.firebase.auth.FirebaseUser
import data.UserRepository
import kotlinx.coroutines.flow.StateFlow

/**
 * The signed-in user for the screens (auth.AuthenticationController and
 * authentication.AuthenticationController in the view models).
 */
class PreRegistrationUseCase(userRepository: UserRepository) {
    val userFlow: StateFlow<FirebaseUser?> = userRepository.userFlow
    val authState: StateFlow<FirebaseUser?> get() = userFlow
}

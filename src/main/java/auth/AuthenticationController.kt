/*
 * Makes AuthenticationController another name for the pre-registration use case.
 */
package auth

typealias AuthenticationController = usecase.PreRegistrationUseCase

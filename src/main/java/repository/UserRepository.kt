/*
 * Makes data.UserRepository reachable under the same name in package repository.
 */
package repository

typealias UserRepository = data.UserRepository

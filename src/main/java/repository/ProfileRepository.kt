/*
 * Lets code in package repository use data.UserDao under the name ProfileRepository.
 */
package repository

typealias ProfileRepository = data.UserDao

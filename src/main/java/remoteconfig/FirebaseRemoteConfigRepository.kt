package remoteconfig

/**
 * The view models' name for the DI's RemoteConfigRepository: one class under both names.
 */
typealias FirebaseRemoteConfigRepository = data.RemoteConfigRepository

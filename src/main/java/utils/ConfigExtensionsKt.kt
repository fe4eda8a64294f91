package utils

import config.RemoteConfig

/**
 * The receiver is not used. This always returns the shared RemoteConfig instance.
 */
fun AppContext.getConfig(): RemoteConfig {
    return RemoteConfig.getInstance()
}

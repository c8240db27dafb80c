package com.zenvolix.xintai.module.launch

/**
 * The launcher's name in the app's other version; its callers (isPreviewingVersion, latestVersionInfo)
 * reach SplashActivity's companion through it, so there is one splash.
 */
typealias SplashScreenActivity = SplashActivity

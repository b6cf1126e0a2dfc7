package br.com.brabeza.cockpit

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Surefire's listener for the whole suite: Crashlytics, which the application starts, hands a crash on to the runtime's
 * default handler and exits when there is none; Android always has one, this JVM hasn't. Log it, as the device's log would.
 */
class DeviceUncaughtExceptionHandler : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("uncaught in ${thread.name}: $e") }
    }
}

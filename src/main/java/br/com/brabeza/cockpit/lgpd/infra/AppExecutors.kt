/*
 * Groups three executors: one background thread for disk work, a fixed pool of three threads for
 * network work, and one that posts each task to the main looper.
 */
package br.com.brabeza.cockpit.lgpd.infra

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class AppExecutors {

    val diskIO: Executor = Executors.newSingleThreadExecutor()
    val networkIO: Executor = Executors.newFixedThreadPool(3)
    val mainThread: Executor = MainThreadExecutor()

    class MainThreadExecutor : Executor {

        val mainThreadHandler: Handler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            mainThreadHandler.post(command)
        }
    }
}

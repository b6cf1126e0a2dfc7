/*
 * Groups the executors for disk, network and main-thread work into one object; each can be
 * replaced through the constructor.
 */
package br.com.brabeza.cockpit.core

import android.os.Handler
import android.os.Looper

import java.util.concurrent.Executor
import java.util.concurrent.Executors

class AppExecutors(
    val diskIO: Executor = Executors.newSingleThreadExecutor(),
    val networkIO: Executor = Executors.newFixedThreadPool(3),
    val mainThread: Executor = MainThreadExecutor()
) {
    class MainThreadExecutor : Executor {
        val mainThreadHandler = Handler(Looper.getMainLooper())
        /**
         * Posts to the main looper, so even calls from the main thread run later.
         */
        override fun execute(command: Runnable) {
            mainThreadHandler.post(command)
        }
    }
}

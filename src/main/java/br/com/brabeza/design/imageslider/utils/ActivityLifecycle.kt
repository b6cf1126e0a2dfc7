/*
 * Forwards a lifecycle's start and stop events to one shared handler, which may be null.
 */
package br.com.brabeza.design.imageslider.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

object ActivityLifecycle : LifecycleObserver {
	/**
	 * Being a singleton, it holds one handler at a time. A new assignment replaces the old one,
	 * and while it is null the events are dropped.
	 */
	var actionHandler: ViewActionHandler? = null

	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	fun start() {
		actionHandler?.onStart()
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	fun stop() {
		actionHandler?.onStop()
	}
}

package com.torritec.sdk.common.misc

/**
 * Field annotated with [Persist] do not require to be `null` on start and their values should be
 * restored automatically by the system on re-init. To understand if Activity is re-initialized or
 * not we could check `savedInstanceState` in `onCreate` method as it will be `null` for first time
 * creation and may not be `null` for re-initialized Activity.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class Persist

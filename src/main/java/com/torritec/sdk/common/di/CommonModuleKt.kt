/*
 * Registers a single shared Toaster, built from the Android context, in this Koin module.
 */
@file:JvmName("CommonModuleKt")

package com.torritec.sdk.common.di

import com.torritec.sdk.common.util.Toaster
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val COMMON_MODULE = module {
	single { Toaster.createInstance(androidContext()) }
}

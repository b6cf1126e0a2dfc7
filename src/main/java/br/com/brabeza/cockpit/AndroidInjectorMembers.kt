package br.com.brabeza.cockpit

import dagger.android.DaggerApplication
import dagger.android.DaggerApplication_MembersInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.DaggerAppCompatActivity
import dagger.android.support.DaggerAppCompatActivity_MembersInjector
import dagger.android.support.DaggerDialogFragment
import dagger.android.support.DaggerDialogFragment_MembersInjector
import dagger.android.support.DaggerFragment
import dagger.android.support.DaggerFragment_MembersInjector

/*
 * The component's injectors set `androidInjector` on the application, activities, fragments and
 * dialogs it injects. Dagger keeps that field package-private in its base classes and sets it
 * through its members injectors; these properties hand the value to them.
 */

@Suppress("UNCHECKED_CAST")
var DaggerApplication.androidInjector: DispatchingAndroidInjector<Any>
    get() = androidInjector() as DispatchingAndroidInjector<Any>
    set(value) = DaggerApplication_MembersInjector.injectAndroidInjector(this, value)

@Suppress("UNCHECKED_CAST")
var DaggerAppCompatActivity.androidInjector: DispatchingAndroidInjector<Any>
    get() = androidInjector() as DispatchingAndroidInjector<Any>
    set(value) = DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(this, value)

@Suppress("UNCHECKED_CAST")
var DaggerFragment.androidInjector: DispatchingAndroidInjector<Any>
    get() = androidInjector() as DispatchingAndroidInjector<Any>
    set(value) = DaggerFragment_MembersInjector.injectAndroidInjector(this, value)

@Suppress("UNCHECKED_CAST")
var DaggerDialogFragment.androidInjector: DispatchingAndroidInjector<Any>
    get() = androidInjector() as DispatchingAndroidInjector<Any>
    set(value) = DaggerDialogFragment_MembersInjector.injectAndroidInjector(this, value)

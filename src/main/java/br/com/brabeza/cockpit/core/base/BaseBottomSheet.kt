/*
 * Bottom sheet base that gets its fields from Dagger when attached and hands its injector on to
 * child fragments.
 */
package br.com.brabeza.cockpit.core.base

import android.content.Context

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

open class BaseBottomSheet @Inject constructor(): BottomSheetDialogFragment(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so injected fields are ready before the fragment's
        // own attach work.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}

package br.com.brabeza.cockpit.fragment

import br.com.brabeza.cockpit.core.base.BaseFragment

/**
 * The fragments of the app's own screens start from the base screen rules of [BaseFragment].
 */
typealias CoreFragment = BaseFragment

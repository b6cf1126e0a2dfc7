/*
 * Single-method contract asking the implementer to refresh its fragment.
 */
package br.com.brabeza.cockpit.core.base.interfaces

interface IFragmentManager {
    fun refreshFragment()
}

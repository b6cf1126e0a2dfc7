/*
 * Base for screen states that report whether they succeeded.
 */
package br.com.brabeza.cockpit.core.base

abstract class BaseViewState<E> {

    abstract val isSucess: Boolean




}

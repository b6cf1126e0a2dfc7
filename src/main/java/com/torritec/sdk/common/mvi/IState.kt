package com.torritec.sdk.common.mvi

/**
 * MVI state interface. It reacts on `Action`s and makes new `State` and new UI view matching new
 * `State`.
 */
interface IState {

	/**
	 * Returns a new state built from this one and the action.
	 */
	fun consumeAction(action: IAction): IState

}

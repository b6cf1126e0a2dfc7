package com.torritec.sdk.common.mvi

/**
 * MVI action interface.
 *
 * It is a partial result of the intent processing which is required to process `State` actually.
 * As may be a few actions for the single Intent, they must be combined into a single `State`.
 * Action can react on the `menu` too as you could launch new Intent from the menu
 */
interface IAction

package com.torritec.sdk.common.mvi

/** Placeholder, empty action. */
object EmptyAction : IAction

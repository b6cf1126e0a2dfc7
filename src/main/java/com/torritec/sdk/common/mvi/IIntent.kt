package com.torritec.sdk.common.mvi

/**
 * MVI intent interface.
 *
 * It reacts on `Intent`s, and represents user interaction with UI like pressing on buttons
 */
interface IIntent

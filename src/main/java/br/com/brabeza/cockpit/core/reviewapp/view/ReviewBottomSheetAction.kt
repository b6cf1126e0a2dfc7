/*
 * Which review sheet ReviewAppRoute shows: the app's own rating sheet (Wm), the store's official
 * in-app review, the invitation to rate in the store, or nothing.
 */
package br.com.brabeza.cockpit.core.reviewapp.view

sealed class ReviewBottomSheetAction {
    object Wm : ReviewBottomSheetAction()
    object ReviewInAppOfficial : ReviewBottomSheetAction()
    object SendStore : ReviewBottomSheetAction()
    object None : ReviewBottomSheetAction()
}

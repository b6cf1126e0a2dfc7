/*
 * Describes a selectable item with a mutable id, name and selection state.
 */
package com.torritec.sdk.common.model

interface ViewItem {
	var id: String
	var name: String
	var isSelected: Boolean
}

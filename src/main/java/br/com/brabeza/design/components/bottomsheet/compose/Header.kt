/*
 * Models the bottom sheet header as a closed set of three mutable variants: an image header, an
 * icon header and a plain title header. Each variant writes equals, hashCode and toString by hand
 * over its own fields, so two headers of the same variant with the same field values compare
 * equal. The titleWeight of HeaderIcon and HeaderPlain is lateinit, so it must be set before any
 * of those three methods runs.
 */
package br.com.brabeza.design.components.bottomsheet.compose

import androidx.compose.ui.text.font.FontWeight

sealed class Header {
    /**
     * Every field here starts as null, so a fresh instance can be compared and hashed at once;
     * with all fields null, hashCode gives 0*31+0 and then 0*31+0, which is 0.
     */
    class HeaderImage : Header() {
        var imageURL: String? = null
        var title: String? = null
        var titleWeight: FontWeight? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HeaderImage) return false
            if (imageURL != other.imageURL) return false
            if (title != other.title) return false
            if (titleWeight != other.titleWeight) return false
            return true
        }

        /**
         * The fields are vars, so this hash changes whenever one of them is reassigned.
         */
        override fun hashCode(): Int {
            var result = imageURL?.hashCode() ?: 0
            result = result * 31 + (title?.hashCode() ?: 0)
            return result * 31 + (titleWeight?.hashCode() ?: 0)
        }

        override fun toString(): String =
            "HeaderImage(imageURL=$imageURL, title=$title, titleWeight=$titleWeight)"
    }

    class HeaderIcon() : Header() {
        /** A header set up in one call, as other callers build it. */
        constructor(iconResourceId: Int?, title: String?, titleWeight: FontWeight) : this() {
            // Assigning titleWeight below initializes the lateinit field, which the no-argument
            // constructor leaves unset.
            this.iconResourceId = iconResourceId
            this.title = title
            this.titleWeight = titleWeight
        }

        lateinit var titleWeight: FontWeight
        var iconResourceId: Int? = null
        var title: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HeaderIcon) return false
            if (iconResourceId != other.iconResourceId) return false
            if (title != other.title) return false
            if (titleWeight != other.titleWeight) return false
            return true
        }

        override fun hashCode(): Int {
            var result = iconResourceId?.hashCode() ?: 0
            result = result * 31 + (title?.hashCode() ?: 0)
            // Reading titleWeight here throws UninitializedPropertyAccessException if it was never
            // assigned, while the nullable fields add 0 when null.
            return result * 31 + titleWeight.hashCode()
        }

        override fun toString(): String =
            "HeaderIcon(iconResourceId=$iconResourceId, title=$title, titleWeight=$titleWeight)"
    }

    class HeaderPlain : Header() {
        lateinit var titleWeight: FontWeight
        var title: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HeaderPlain) return false
            if (title != other.title) return false
            if (titleWeight != other.titleWeight) return false
            return true
        }

        override fun hashCode(): Int {
            val result = title?.hashCode() ?: 0
            return result * 31 + titleWeight.hashCode()
        }

        override fun toString(): String =
            "HeaderPlain(title=$title, titleWeight=$titleWeight)"
    }
}

/*
 * Holds a single Youtube entry describing a video, which may be null.
 */
package br.com.brabeza.cockpit.datastock.models.db

data class Videos(
    val youtube: Youtube?
)

package br.com.brabeza.design.imageeditor.model

import java.io.Serializable

open class ImageModel : Serializable {
    /**
     * Current state
     *
     * return ImageModel.State
     */
    /**
     * Define current state
     *
     * @param state
     */
    var state: State

    /**
     * Current image
     *
     * return String
     */
    /**
     * Define image url full
     *
     * @param url
     */
    var url: String

    /**
     * Position of image on list
     *
     * return Integer
     */
    /**
     * Define position of image [new value]
     *
     * @param position
     */
    var position: Int

    /**
     * Current status
     *
     * return ImageModel.Status
     */
    /**
     * Define current status
     *
     * @param status
     */
    var status: Status

    /**
     * Loading value
     */
    /**
     * Define loading value
     */
    var loading: Int? = null
    /**
     * Fallback source: getURL returns this whenever state is not EDITED, so it must stay valid
     * even after url changes.
     */
    var urlDefault: String
    /** Internal usage */
    /**
     * Define image is selected
     */
    /**
     * Return if image is selected
     *
     * return Boolean
     */
    internal var isSelected: Boolean

    /**
     * State
     */
    enum class State {
        NONE, EDITED
    }

    /**
     * Status
     */
    enum class Status {
        DEFAULT, ERROR, LOADING
    }

    /**
     * Initialize object
     *
     * @param url        (local or external) url
     * @param position   current index in list
     * @param urlDefault external url
     */
    constructor(url: String,
                position: Int,
                urlDefault: String,
                state: State = State.NONE,
                status: Status = Status.DEFAULT,
                loading: Int? = null,
                isSelected: Boolean = false) {
        // Defaults make a fresh image unedited, not loading, not selected, with status DEFAULT.
        this.state = state
        this.status = status
        this.loading = loading
        this.isSelected = isSelected
        this.url = url
        this.position = position
        this.urlDefault = urlDefault
    }

    /**
     * Return the right to using $state
     *
     * return String
     */
    fun getURL(): String = if (this.state == ImageModel.State.EDITED) this.url else this.urlDefault

}

/*
 * Holds the configuration values for a build: service base URLs, the version name, two optional
 * product IDs and an optional notification environment. All of them are passed in through one
 * constructor in which every parameter has a default.
 */
package br.com.brabeza.cockpit.core.base

import br.com.brabeza.cockpit.notification.BrabezaNotification

/**
 * Strings default to empty and the nullable values to null, so a caller names only the values a
 * given build supplies.
 */
class BuildConstants(

    BASE_URL_API_LOGIN: String = "",

    val BASE_URL_CRM:String = "",

    BASE_URL_PUSH: String = "",

    val BASE_URL_PROFILE_PICTURE: String = "",

    val BASE_URL: String = "",

    BASE_URL_STOCK_LEGACY: String = "",

    val BASE_URL_STOCK: String = "",

    BASE_URL_FOTOS:String = "",

    val BASE_URL_CRM_INTERNATIONAL_LEGACY:String = "",

    BASE_URL_BRABEZA:String = "",

    val BASE_URL_INTEGRACAO: String = "",

    val BASE_URL_COCKPIT: String = "",

    val BASE_URL_VIDEOMEETING: String = "",

    val VERSION_NAME: String = "",

    val BASE_URL_SEND_MESSAGE: String = "",

    val BASE_URL_STOCK_IMAGES: String = "",

    val PHOTO_360_PRODUCT_ID: Int? = null,

    val VIDEO_360_PRODUCT_ID: Int? = null,

    BASE_URL_DALMEDOR: String = "",

    val BASE_URL_UNIVERSITY: String = "",

    val NOTIFICATION_ENVIRONMENT: BrabezaNotification.Environment? = null
)

/*
 * Schema version that AppDb declares; raising it needs a registered migration from the previous
 * one.
 */
package com.torritec.sdk.repository.roomdb

internal const val APP_DB_CURRENT_VERSION = 7

/*
 * Shared string constants, mostly keys and labels for assets, VINs, media and accounts;
 * UserAccount.getEmail returns EMPTY_STRING when no email is set.
 */
package com.torritec.sdk.constants

const val ASSET_TYPE = "assetType"
const val ASSET_INDEX = "assetIndex"

const val ASSETS = "assets"

const val EMAIL = "email"

const val EMPTY_STRING = ""
const val ERROR = "error"
const val GROUP = "Group"
const val INVALID_LOGIN = "invalid login"
const val KEEP_MEDIA = "keepMedia"
const val NEW_VIN = "newVIN"
/**
 * The four-letter text "null", not a null reference.
 */
const val NULL = "null"
const val NUM_FILES_UPLOADED = "Number of Files Uploaded"
const val SPIN = "spin"
const val VIN = "VIN"
const val ASSET = "Asset"

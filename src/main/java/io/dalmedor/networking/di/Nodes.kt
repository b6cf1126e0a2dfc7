/*
 * String qualifiers that name Koin definitions, so the same type can be registered more than once.
 */
package io.dalmedor.networking.di

object Nodes {
    const val NODE_BASE_URL = "NODE_BASE_URL"
    const val NODE_NETWORKING_GSON = "NODE_NETWORKING_GSON"
    const val NODE_PAVE_BASE_URL = "NODE_PAVE_BASE_URL"
    const val NODE_PAVE_OKHTTP_CLIENT = "NODE_PAVE_OKHTTP_CLIENT"
    const val NODE_PAVE_RETROFIT = "NODE_PAVE_RETROFIT"
}

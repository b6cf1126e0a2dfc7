/*
 * Runtime-visible field marker that BrabezaExclusionStrategy uses to keep a field out of Gson.
 */
package br.com.brabeza.network.utils

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class Exclude

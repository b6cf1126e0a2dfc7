package com.torritec.sdk.common.usecases

/**
 * A use case of the SDK: one suspend call that takes its arguments (type P) and gives a result
 * (type R).
 */
interface BaseUseCase<in P, out R> {
    suspend operator fun invoke(vararg params: P): R
}

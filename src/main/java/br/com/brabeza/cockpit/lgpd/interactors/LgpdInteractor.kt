/*
 * Serves two roles, chosen by the constructor. Built from an LgpdRepository, it starts the terms
 * GET and POST resources and returns their LiveData. Built from an array of SequenceableLoader, it
 * acts as one media3 loader over all of them. The single repository field holds whichever object
 * was passed, and each method casts it to the type it needs. The terms methods therefore work only
 * on a repository-built instance, and the loader methods only on an array-built one. The loader
 * methods treat C.TIME_END_OF_SOURCE as "no more data" and combine the loaders by taking the
 * minimum position.
 */
package br.com.brabeza.cockpit.lgpd.interactors

import androidx.media3.common.C
import androidx.lifecycle.LiveData
import androidx.media3.exoplayer.LoadingInfo
import androidx.media3.exoplayer.source.SequenceableLoader
import br.com.brabeza.cockpit.lgpd.domain.LgpdErrorModel
import br.com.brabeza.cockpit.lgpd.domain.LgpdResponse
import br.com.brabeza.cockpit.lgpd.domain.PostResponse
import br.com.brabeza.cockpit.lgpd.domain.PostTermStatusModel
import br.com.brabeza.cockpit.lgpd.infra.Resource
import br.com.brabeza.cockpit.lgpd.infra.repositories.LgpdPostTermStatusResource
import br.com.brabeza.cockpit.lgpd.infra.repositories.LgpdTermResource
import br.com.brabeza.cockpit.lgpd.infra.repositories.LgpdRepository

@Suppress("UNCHECKED_CAST")
class LgpdInteractor : SequenceableLoader {
    // Holds either the repository or the composed loaders
    val repository: Any

    constructor(repository: LgpdRepository) {
        this.repository = repository
    }

    constructor(repository: Array<SequenceableLoader>) {
        this.repository = repository
    }

    /**
     * Finds the smallest next-load position among loaders that still have data. For example,
     * positions 5000, END and 3000 give 3000. If every loader is at END, or the array is empty,
     * END is returned.
     */
    override fun getNextLoadPositionUs(): Long {
        var minPositionUs = Long.MAX_VALUE
        for (loader in repository as Array<SequenceableLoader>) {
            val nextLoadPositionUs = loader.nextLoadPositionUs
            if (nextLoadPositionUs != C.TIME_END_OF_SOURCE) {
                minPositionUs = Math.min(minPositionUs, nextLoadPositionUs)
            }
        }
        return if (minPositionUs == Long.MAX_VALUE) C.TIME_END_OF_SOURCE else minPositionUs
    }

    /** The terms to answer, fetched from the LGPD API for the repository's tenant. */
    fun getTerms(): LiveData<Resource<LgpdResponse, LgpdErrorModel>> =
        (repository as LgpdRepository).let { LgpdTermResource(it, it.appExecutors).result }

    /** Sends the user's answer (accept, decline or question) to a term. */
    fun postTerms(model: PostTermStatusModel): LiveData<Resource<PostResponse, LgpdErrorModel>> =
        (repository as LgpdRepository).let { LgpdPostTermStatusResource(it, model, it.appExecutors).result }

    /**
     * Keeps making passes until one makes no progress. Each pass loads every loader that is at the
     * overall minimum next-load position or has fallen at or behind playback. The minimum is then
     * recomputed for the next pass. Returns true if any pass made progress.
     */
    override fun continueLoading(loadingInfo: LoadingInfo): Boolean {
        val positionUs = loadingInfo.playbackPositionUs
        var madeProgress: Boolean
        var madeProgressThisIteration: Boolean
        madeProgress = false
        do {
            val nextLoadPositionUs = getNextLoadPositionUs()
            // Every loader has reached the end of its source, so nothing is left to load.
            if (nextLoadPositionUs == C.TIME_END_OF_SOURCE) {
                break
            }
            madeProgressThisIteration = false
            for (loader in repository as Array<SequenceableLoader>) {
                val loaderNextLoadPositionUs = loader.nextLoadPositionUs
                val isAtNextLoadPosition = loaderNextLoadPositionUs == nextLoadPositionUs
                // For example, with playback at 2000 and loaders at 1000, 1500 and 4000, the
                // minimum is 1000. The first loader loads because it is at the minimum, and the
                // second because 1500 ≤ 2000; the third waits.
                if ((isAtNextLoadPosition || (loaderNextLoadPositionUs != C.TIME_END_OF_SOURCE && loaderNextLoadPositionUs <= positionUs))
                ) {
                    // Kotlin's `or` does not short-circuit, so continueLoading is called on every
                    // eligible loader even after one has reported progress.
                    madeProgressThisIteration = madeProgressThisIteration or loader.continueLoading(
                        loadingInfo
                    )
                }
            }
            madeProgress = madeProgress or madeProgressThisIteration
        } while (madeProgressThisIteration)
        return madeProgress
    }

    /**
     * Returns true as soon as any loader is loading, and false for an empty array.
     */
    override fun isLoading(): Boolean {
        for (loader in repository as Array<SequenceableLoader>) {
            if (loader.isLoading) {
                return true
            }
        }
        return false
    }

    /**
     * Same minimum rule as getNextLoadPositionUs, applied to buffered positions; a loader at END
     * does not limit the result.
     */
    override fun getBufferedPositionUs(): Long {
        var bufferedPositionUs = Long.MAX_VALUE
        for (loader in repository as Array<SequenceableLoader>) {
            val cachedPositionUs = loader.bufferedPositionUs
            if (cachedPositionUs != C.TIME_END_OF_SOURCE) {
                bufferedPositionUs = Math.min(bufferedPositionUs, cachedPositionUs)
            }
        }
        return if (bufferedPositionUs == Long.MAX_VALUE) C.TIME_END_OF_SOURCE else bufferedPositionUs
    }

    /**
     * Passes the position to every loader in array order.
     */
    override fun reevaluateBuffer(positionUs: Long) {
        for (loader in repository as Array<SequenceableLoader>) {
            loader.reevaluateBuffer(positionUs)
        }
    }
}

/*
 * Declares an abstract base that combines a metadata decoding entry point with hooks for override
 * descriptors. The public decode checks the buffer's backing data, then passes the buffer and that
 * data to the abstract decode that subclasses supply. conflict and addFakeOverride are left for
 * subclasses to implement.
 */
package com.google.common.primitives

import androidx.media3.common.Metadata
import androidx.media3.common.util.Assertions
import androidx.media3.extractor.metadata.MetadataInputBuffer
import java.nio.ByteBuffer
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor

internal abstract class IntsMethodsForWeb() {

    constructor(value: Int) : this()

    /**
     * Fails fast through checkArgument unless the data starts at position 0 and is array-backed
     * with array offset 0, so subclasses can index the backing array as the whole payload; the !!
     * throws if the buffer holds no data.
     */
    fun decode(buffer: MetadataInputBuffer): Metadata? {
        val data: ByteBuffer = buffer.data!!
        Assertions.checkArgument(
            data.position() == 0
                    && data.hasArray()
                    && data.arrayOffset() == 0
        )
        return decode(buffer, data)
    }

    /**
     * Forwards the collection straight to the member without filtering or copying it here.
     */
    fun setOverriddenDescriptors(
        member: CallableMemberDescriptor,
        overridden: MutableCollection<out CallableMemberDescriptor>
    ) {
        member.setOverriddenDescriptors(overridden)
    }

    abstract fun conflict(fromSuper: CallableMemberDescriptor, fromCurrent: CallableMemberDescriptor)

    abstract fun addFakeOverride(fakeOverride: CallableMemberDescriptor)

    /**
     * Gets the same buffer plus its data, which has already passed the checks above.
     */
    abstract fun decode(
        inputBuffer: MetadataInputBuffer,
        inputBufferData: ByteBuffer
    ): Metadata?
}

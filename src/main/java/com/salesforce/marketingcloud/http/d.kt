/*
 * Holds one HTTP response (status code, body, message, start and end times, headers) as an Android
 * Parcelable that can be passed between components. The nested builder a collects the values and
 * its a() creates the object, with missing headers becoming an empty map. The nested creator c
 * rebuilds an instance from a Parcel, reading fields in the same order writeToParcel writes them.
 * The companion shortcut builds a response with only a message and status code.
 */
package com.salesforce.marketingcloud.http

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap

class d(
    statusCode: Int,
    body: String?,
    message: String?,
    startTime: Long,
    endTime: Long,
    headers: Map<String, List<String>>
) : Parcelable {

    /**
     * Field letters don't match accessor letters: a() returns the body, b() the status code, c()
     * the end time, d() the headers, e() the message and f() the start time.
     */
    private val a: Int = statusCode
    private val b: String? = body
    private val c: String? = message
    private val d: Long = startTime
    private val e: Long = endTime
    private val f: Map<String, List<String>> = headers

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<d> = c()

        fun a(): a = d.a()

        @JvmStatic
        fun a(message: String, statusCode: Int): d {
            val time = System.currentTimeMillis()
            // Overloads are chosen by argument type: a(Int) sets the status code, b(String) the
            // message, b(Long) the start time and a(Long) the end time. Both times are the same
            // instant, so h() is 0, and the body stays null.
            return this.a()
                .a(statusCode)
                .b(message)
                .b(time)
                .a(time)
                .a()
        }
    }

    fun a(): String? = b

    fun b(): Int = a

    fun c(): Long = e

    fun d(): Map<String, List<String>> = f

    fun e(): String? = c

    fun f(): Long = d

    /**
     * Only 2xx codes count as success: 204 gives true, while 199 and 304 give false.
     */
    fun g(): Boolean = a in 200..299

    // duration between start and end time
    fun h(): Long = e - d

    override fun describeContents(): Int = 0

    /**
     * The order here must match createFromParcel exactly. Headers are written as a count followed
     * by key and list pairs.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(a)
        out.writeString(b)
        out.writeString(c)
        out.writeLong(d)
        out.writeLong(e)
        out.writeInt(f.size)
        for ((key, value) in f) {
            out.writeString(key)
            out.writeStringList(value)
        }
    }

    class c : Parcelable.Creator<d> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): d {
            val statusCode = parcel.readInt()
            val body = parcel.readString()
            val message = parcel.readString()
            val startTime = parcel.readLong()
            val endTime = parcel.readLong()
            val size = parcel.readInt()
            // A LinkedHashMap keeps headers in the order they were written. The capacity comes
            // from the written header count.
            val headers = LinkedHashMap<String?, List<String>?>(size)
            for (i in 0 until size) {
                val key = parcel.readString()
                headers[key] = parcel.createStringArrayList()
            }
            return d(statusCode, body, message, startTime, endTime, headers as Map<String, List<String>>)
        }

        override fun newArray(size: Int): Array<d?> = arrayOfNulls(size)
    }

    class a {
        private var a = 0
        private var b: String? = null
        private var c: String? = null
        private var d: Long = 0L
        private var e: Long = 0L
        private var f: Map<String, List<String>>? = null

        fun a(statusCode: Int): a {
            this.a = statusCode
            return this
        }

        fun b(startTime: Long): a {
            this.d = startTime
            return this
        }

        fun a(endTime: Long): a {
            this.e = endTime
            return this
        }

        fun b(message: String): a {
            this.c = message
            return this
        }

        fun a(body: String): a {
            this.b = body
            return this
        }

        fun a(headers: Map<String, List<String>>): a {
            this.f = headers
            return this
        }

        fun a(): d =
            d(
                a,
                b,
                c,
                d,
                e,
                f ?: emptyMap()
            )
    }
}

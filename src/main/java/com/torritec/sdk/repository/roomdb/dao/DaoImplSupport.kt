package com.torritec.sdk.repository.roomdb.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import java.util.Date
import java.util.concurrent.Callable

/*
 * What Room's processor would write into each DAO's *_Impl (no annotation processor runs in this
 * build): run a query and read its rows, run a write statement, insert a row and return its id.
 * Values are bound as parameters; Boolean is stored as 0/1 and Date as epoch milliseconds, the way
 * DbTypeConverter stores it. Column names are those of the tables that AppDb_Impl creates.
 */

internal fun <T> RoomDatabase.select(sql: String, vararg args: Any?, row: (Cursor) -> T): List<T> {
    assertNotSuspendingTransaction()
    return query(sql, args.map(::sqlValue).toTypedArray()).use { c ->
        val rows = ArrayList<T>(c.count)
        while (c.moveToNext()) rows.add(row(c))
        rows
    }
}

internal fun RoomDatabase.write(sql: String, vararg args: Any?): Long {
    assertNotSuspendingTransaction()
    return runInTransaction(Callable {
        compileStatement(sql).use { stmt ->
            args.forEachIndexed { i, arg ->
                when (val v = sqlValue(arg)) {
                    null -> stmt.bindNull(i + 1)
                    is Long -> stmt.bindLong(i + 1, v)
                    is Int -> stmt.bindLong(i + 1, v.toLong())
                    else -> stmt.bindString(i + 1, v.toString())
                }
            }
            if (sql.startsWith("INSERT")) stmt.executeInsert() else stmt.executeUpdateDelete().toLong()
        }
    })
}

private fun sqlValue(arg: Any?): Any? = when (arg) {
    is Boolean -> if (arg) 1L else 0L
    is Date -> arg.time
    else -> arg
}

internal fun Cursor.text(column: String): String? =
    getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }

internal fun Cursor.long(column: String): Long? =
    getColumnIndexOrThrow(column).let { if (isNull(it)) null else getLong(it) }

internal fun Cursor.date(column: String): Date? = long(column)?.let { Date(it) }

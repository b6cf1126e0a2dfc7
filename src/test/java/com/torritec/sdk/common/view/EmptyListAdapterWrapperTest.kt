/*
 * Shows a RecyclerView wrapped in EmptyListAdapterWrapper, with real measuring and layout, and
 * reads the text of its first row. With no items, or with no inner adapter at all, that row is the
 * wrapper's message. Once the inner adapter has an item, the row shows that item. Changes go
 * through the inner adapter's own notify calls, so the tests also check that the wrapper follows
 * them.
 */
package com.torritec.sdk.common.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.torritec.sdk.common.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The wrapper's message row in a list, while its adapter goes from empty to one item. */
@RunWith(RobolectricTestRunner::class)
class EmptyListAdapterWrapperTest {

    /**
     * A minimal inner adapter whose rows are bare TextViews holding each name.
     */
    private class Names : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val names = mutableListOf<String>()
        override fun getItemCount() = names.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = names[position]
        }
    }

    private fun shown(list: RecyclerView): String {
        // An exact 400×400 measure and layout places the children synchronously, so getChildAt(0)
        // is the row on screen now.
        val size = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY)
        list.measure(size, size)
        list.layout(0, 0, 400, 400)
        val row = list.getChildAt(0)
        // The message row is found through its R.id.message view. Otherwise the row is one of
        // Names' bare TextViews.
        return (row.findViewById<TextView>(R.id.message) ?: row as TextView).text.toString()
    }

    @Test
    fun firstAndLastItemSwapWithTheMessageRow() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val names = Names()
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = EmptyListAdapterWrapper(names, "Nenhum item")
        }
        assertEquals("Nenhum item", shown(list))

        names.names += "Ana"
        // Only the inner adapter is notified, so "Ana" replacing the message shows the wrapper
        // passes on the insert.
        names.notifyItemInserted(0)
        assertEquals("Ana", shown(list))

        names.names.clear()
        // Removing the only item must bring the message row back.
        names.notifyItemRemoved(0)
        assertEquals("Nenhum item", shown(list))
    }

    @Test
    fun noAdapterShowsTheMessageRow() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            // With a null inner adapter the wrapper still shows its message row.
            adapter = EmptyListAdapterWrapper<Names>(null, "Nenhum item")
        }
        assertEquals("Nenhum item", shown(list))
    }
}

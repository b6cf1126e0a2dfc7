/*
 * Models a Gson-mapped response that lists the filter and sort options for a vehicle listing, with
 * one nullable section per option group, each holding a title and a list of id/description items.
 * Two companion factories build partial responses from legacy structures: parserFilter fills only
 * condition and statusIntegration, and parserOrder fills only order. Every other section stays
 * null in what they return, so callers read only the fields set by the parser they used. Parsed
 * items take their id from their position in the legacy option list.
 */
package br.com.brabeza.cockpit.datastock.models

import br.com.brabeza.cockpit.datastock.models.legacy.LegacyFilter
import br.com.brabeza.cockpit.datastock.models.legacy.LegacyOrder
import com.google.gson.annotations.SerializedName
import java.util.Locale

data class FilterVehicleResponse(
    @SerializedName("channel")
    val channel: Channel? = null,
    @SerializedName("condition")
    val condition: Condition? = null,
    @SerializedName("order")
    val order: Order? = null,
    @SerializedName("qtyItems")
    val qtyItems: QtyItems? = null,
    @SerializedName("statusIntegration")
    val statusIntegration: StatusIntegration? = null,
    @SerializedName("regionalization")
    val regionalization: StatusIntegration? = null,
    @SerializedName("priceType")
    val priceType: PriceType? = null,
    val limitedLead: LimitedLead? = null
) {

    companion object {
        /**
         * Scans legacy filters and converts only the keys "vehicle_type" and "status"; any other
         * key is skipped, an empty list returns both sections null, and a repeated key overwrites
         * the earlier result, so the last match wins.
         */
        fun parserFilter(legacyFilter: List<LegacyFilter>): FilterVehicleResponse {
            var condition: Condition? = null
            var statusIntegration: StatusIntegration? = null

            legacyFilter.forEach { filter ->
                when (filter.key) {
                    "vehicle_type" -> {
                        val conditionItems = mutableListOf<Condition.Item>()
                        // Ids follow option order, e.g. options ["new", "used"] give items (0,
                        // "new") and (1, "used"); null options leave the item list empty.
                        filter.options?.forEachIndexed { index, s ->
                            conditionItems.add(
                                Condition.Item(
                                    description = s.toString(),
                                    id = index
                                )
                            )
                        }
                        condition = Condition(
                            items = conditionItems,
                            title = filter.name
                                ?.replaceFirstChar {
                                    // Capitalizes only the first character using the default
                                    // locale, e.g. "condição" becomes "Condição", and leaves an
                                    // already uppercase or non-letter start unchanged.
                                    if (it.isLowerCase()) it.titlecase(Locale.getDefault())
                                    else it.toString()
                                }.toString(),
                            key = filter.key
                        )
                    }

                    "status" -> {
                        val statusItems = mutableListOf<StatusIntegration.Item>()
                        filter.options?.forEachIndexed { index, s ->
                            statusItems.add(
                                StatusIntegration.Item(
                                    description = s.toString(),
                                    id = index
                                )
                            )
                        }

                        // Unlike the condition title, the status title is copied as-is without
                        // capitalizing.
                        statusIntegration = StatusIntegration(
                            items = statusItems,
                            title = filter.name.toString(),
                            key = filter.key
                        )
                    }
                }
            }

            // Only the two sections gathered above are set here; order and the rest come from
            // other sources.
            return FilterVehicleResponse(
                condition = condition,
                statusIntegration = statusIntegration
            )
        }

        /**
         * A null legacy order gives a response whose order is null, while a non-null order with
         * null options still yields an Order with an empty item list.
         */
        fun parserOrder(order: LegacyOrder?): FilterVehicleResponse {
            val orderItems = mutableListOf<Order.Item>()
            order?.options?.forEachIndexed { index, s ->
                orderItems.add(Order.Item(description = s, id = index))
            }
            val parsedOrder = order?.let { Order(items = orderItems, title = it.name, key = it.key) }
            return FilterVehicleResponse(order = parsedOrder)
        }
    }


    data class Channel(
        @SerializedName("items")
        val items: List<Item>,
        @SerializedName("title")
        val title: String
    ) {
        /**
         * Channel items carry an icon besides the description that the other item types share.
         */
        data class Item(
            @SerializedName("description")
            val description: String,
            @SerializedName("icon")
            val icon: String,
            @SerializedName("id")
            val id: Int
        )
    }

    data class Condition(
        @SerializedName("items")
        val items: List<Item>,
        @SerializedName("title")
        val title: String,
        val key: String?
    ) {
        data class Item(
            @SerializedName("description")
            val description: String,
            @SerializedName("id")
            val id: Int
        )
    }

    data class LimitedLead(
        @SerializedName("title")
        val title: String,
        @SerializedName("items")
        val items: List<Item>
    ) {
        data class Item(
            @SerializedName("id")
            val id: Int,
            @SerializedName("description")
            val description: String,
        )
    }

    data class Order(
        @SerializedName("items")
        val items: List<Item>,
        @SerializedName("title")
        val title: String,
        val key: String?
    ) {
        /**
         * description is nullable here because parserOrder copies legacy options without
         * converting them to text.
         */
        data class Item(
            @SerializedName("description")
            val description: String?,
            @SerializedName("id")
            val id: Int
        )
    }

    data class PriceType(
        @SerializedName("title")
        val title: String,
        @SerializedName("items")
        val items: List<Item>
    ) {
        data class Item(
            @SerializedName("id")
            val id: Int,
            @SerializedName("description")
            val description: String,
        )
    }

    data class QtyItems(
        @SerializedName("items")
        val items: List<Item>,
        @SerializedName("title")
        val title: String
    ) {
        data class Item(
            @SerializedName("description")
            val description: String,
            @SerializedName("id")
            val id: Int
        )
    }

    /**
     * Used for both statusIntegration and regionalization; only statusIntegration is filled by
     * parserFilter.
     */
    data class StatusIntegration(
        @SerializedName("items")
        val items: List<Item>,
        @SerializedName("title")
        val title: String,
        val key: String?
    ) {
        data class Item(
            @SerializedName("description")
            val description: String,
            @SerializedName("id")
            val id: Int
        )
    }
}

/*
 * Turns a list of state items into a key-to-value map for a request body. The feature-flag item
 * keyed "ff" is reshaped according to the mode. Mode 0 drops it. Mode 1 replaces its array with
 * the JSON built by featuresFlagsAsJson. Mode 2 moves each formatted flag into the "experiments"
 * array. Any other mode keeps the item as it is. Items with a null key are left out of the map in
 * modes 0, 2 and unknown modes.
 */
package com.instabug.library.featuresflags

import com.instabug.library.featuresflags.constants.FFMode
import com.instabug.library.featuresflags.mappers.featuresFlagsAsJson
import com.instabug.library.model.State
import org.json.JSONArray
import org.json.JSONException

class EnhancementRequestBodyParams {
    @Throws(JSONException::class)
    fun getModifiedStateItemsList(
        stateItems: List<State.StateItem<*>>?,
        @FFMode featureFlagConfigMode: Int,
    ): Map<String, Any?> {
        // A null list returns an empty map at once. The copy lets the removals and additions below
        // leave the caller's list unchanged, although the items themselves are shared.
        val modifiedStateItems: MutableList<State.StateItem<*>> = stateItems?.toMutableList() ?: return emptyMap()

        when (featureFlagConfigMode) {
            0 -> {
                // For example, items ff, os and one with a null key give a map holding only os.
                val updatedFeaturesFlagItems = modifiedStateItems.filter { it.key != "ff" }
                return updatedFeaturesFlagItems.filter { it.key != null }.associate { it.key!! to it.value }
            }

            1 -> {
                val featureFlagsItem = modifiedStateItems.firstOrNull { it.key == "ff" }
                if (featureFlagsItem != null) {
                    // Removing the item before adding its replacement keeps a single ff entry,
                    // which now comes last in the map.
                    modifiedStateItems.remove(featureFlagsItem)

                    // The cast requires the ff value to be a JSONArray; any other value throws
                    // ClassCastException.
                    val featureFlagsArray = featureFlagsItem.value as JSONArray
                    val featureJson = featuresFlagsAsJson(featureFlagsArray)
                    val mergedFeaturesFlagJSONObject = State.StateItem<Any>("ff", featureJson)
                    modifiedStateItems.add(mergedFeaturesFlagJSONObject)
                }
                return modifiedStateItems.filter { it.key != null }.associate { it.key!! to it.value }
            }

            2 -> {
                // Move the feature flags into the "experiments" item, creating it when absent
                val featureFlagsItem = modifiedStateItems.firstOrNull { it.key == "ff" }
                if (featureFlagsItem != null) {
                    // Removing the item keeps the ff key out of the map this mode returns.
                    modifiedStateItems.remove(featureFlagsItem)

                    val experimentsItem = modifiedStateItems.firstOrNull { it.key == "experiments" }
                    if (experimentsItem != null) {
                        val featureFlagsArray = featureFlagsItem.value as JSONArray
                        for (index in 0 until featureFlagsArray.length()) {
                            val jsonObject = featureFlagsArray.getJSONObject(index)
                            // Each formatted flag is put into the existing experiments JSONArray
                            // itself, so that array also changes for anyone else who holds it.
                            val formattedFeatureFlag = HelperMethods.formatFeaturesFlagList(jsonObject)
                            (experimentsItem.value as JSONArray).put(formattedFeatureFlag)
                        }
                    } else {
                        // With no experiments item, a new one is appended holding only the
                        // formatted flags; for example, two flags give an array of two.
                        val featureFlagsArray = featureFlagsItem.value as JSONArray
                        val experimentsArray = JSONArray()
                        for (index in 0 until featureFlagsArray.length()) {
                            val jsonObject = featureFlagsArray.getJSONObject(index)
                            experimentsArray.put(HelperMethods.formatFeaturesFlagList(jsonObject))
                        }
                        modifiedStateItems.add(State.StateItem<Any>("experiments", experimentsArray))
                    }
                }
            }

            else -> {
                // Unknown modes pass every item through unchanged, ff included.
                return modifiedStateItems.filter { it.key != null }.associate { it.key!! to it.value }
            }
        }

        // Only mode 2 reaches this line. If a key appears twice, associate keeps the last item's
        // value.
        return modifiedStateItems.filter { it.key != null }.associate { it.key!! to it.value }
    }

}

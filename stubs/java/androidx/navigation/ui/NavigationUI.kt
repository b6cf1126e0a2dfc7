/*
 * A plain stand-in for AndroidX Navigation UI (navigation-ui is not served at the 2.8 line this
 * build uses), written for this build: the members the app calls, doing their work through the
 * served navigation runtime.
 */
package androidx.navigation.ui

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.customview.widget.Openable
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import com.google.android.material.navigation.NavigationBarView

class AppBarConfiguration(
    topLevelDestinationIds: Set<Int>,
    drawerLayout: Openable? = null,
    fallbackOnNavigateUpListener: () -> Boolean = { false }
) {
    val topLevelDestinations: Set<Int> = topLevelDestinationIds
    val openableLayout: Openable? = drawerLayout
    val fallbackOnNavigateUpListener: () -> Boolean = fallbackOnNavigateUpListener

    fun isTopLevelDestination(destination: NavDestination): Boolean = destination.id in topLevelDestinations
}

object NavigationUI {
    /** Navigates to the destination (or nested graph) whose id is the item's id, popping up to the graph's start. */
    @JvmStatic
    fun onNavDestinationSelected(item: MenuItem, navController: NavController): Boolean {
        val options = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setRestoreState(true)
            .setPopUpTo(navController.graph.findStartDestination().id, inclusive = false, saveState = true)
            .build()
        return try {
            navController.navigate(item.itemId, null, options)
            navController.currentDestination?.hierarchy?.any { it.id == item.itemId } == true
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    @JvmStatic
    fun navigateUp(navController: NavController, configuration: AppBarConfiguration): Boolean {
        val current = navController.currentDestination
        val openable = configuration.openableLayout
        return if (openable != null && current != null && configuration.isTopLevelDestination(current)) {
            openable.open()
            true
        } else {
            navController.navigateUp() || configuration.fallbackOnNavigateUpListener()
        }
    }
}

/** Shows the destination's label as the title and an up arrow away from top-level destinations. */
fun Toolbar.setupWithNavController(
    navController: NavController,
    configuration: AppBarConfiguration = AppBarConfiguration(setOf(navController.graph.findStartDestination().id))
) {
    navController.addOnDestinationChangedListener { _, destination, _ ->
        destination.label?.let { title = it }
        navigationIcon = if (configuration.isTopLevelDestination(destination) && configuration.openableLayout == null) {
            null
        } else {
            androidx.appcompat.content.res.AppCompatResources.getDrawable(
                context, androidx.appcompat.R.drawable.abc_ic_ab_back_material
            )
        }
    }
    setNavigationOnClickListener { NavigationUI.navigateUp(navController, configuration) }
}

/** Selecting an item navigates to its destination; the selection follows the destination or the graph holding it. */
fun NavigationBarView.setupWithNavController(navController: NavController) {
    setOnItemSelectedListener { item -> NavigationUI.onNavDestinationSelected(item, navController) }
    navController.addOnDestinationChangedListener { _, destination, _ ->
        for (index in 0 until menu.size()) {
            val item = menu.getItem(index)
            if (destination.hierarchy.any { it.id == item.itemId }) item.isChecked = true
        }
    }
}

package br.com.brabeza.cockpit.crm

import android.view.View
import androidx.fragment.app.Fragment
import android.view.ViewGroup
import android.widget.Button
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.utils.MenuScreenItem
import br.com.brabeza.cockpit.view.MainActivity
import br.com.brabeza.cockpit.view.login.LoginActivity
import br.com.brabeza.cockpit.view.login.SplashScreenActivity
import br.com.brabeza.design.components.fields.InputText
import br.com.brabeza.webmotorsrevendedor.production.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Robolectric

/** The program from its launcher: the splash opens the login screen, where the user logs in, which opens the main screen. */
fun StartedProgramTest.startMain(email: String = "vendedor@loja.test", password: String = "segredo1"): MainActivity {
    val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
    val login = Robolectric.buildActivity(LoginActivity::class.java, nextStarted(splash)).setup().get()
    login.findViewById<InputText>(R.id.itEmail).setText(email)
    login.findViewById<InputText>(R.id.itPassword).setText(password)
    login.findViewById<Button>(R.id.btnLogin).performClick()
    return Robolectric.buildActivity(MainActivity::class.java, nextStarted(login)).setup().get()
}

private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

/** Taps [item] in the main screen's menu tab, as the user does. */
fun StartedProgramTest.openFromMenu(main: MainActivity, item: MenuScreenItem) {
    main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.nav_menu
    fun entry() = views(main.window.decorView).filterIsInstance<ViewRootForTest>()
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        .firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "menuItem${item.id}" }
    waitUntil { entry() != null }
    entry()!!.config[SemanticsActions.OnClick].action!!.invoke()
}

/** The screen of type [T] that the main screen's navigation host shows, once it shows one (resumed, with its menu). */
inline fun <reified T : Fragment> StartedProgramTest.shownIn(main: MainActivity): T {
    var screen: T? = null
    waitUntil { screen = main.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.filterIsInstance<T>()?.firstOrNull(); screen?.isResumed == true }
    return screen!!
}

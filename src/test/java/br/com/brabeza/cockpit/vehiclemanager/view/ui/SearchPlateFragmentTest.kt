package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.crm.startMain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

/** Creating an ad from the drawer's "include vehicle": the plate search, against the stand-in server (store 101). */
@RunWith(RobolectricTestRunner::class)
class SearchPlateFragmentTest : StartedProgramTest() {

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The semantics of every window on screen (the versions sheet opens in a window of its own). */
    private fun nodes() = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
        .flatMap { views(it) }.filterIsInstance<ViewRootForTest>()
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun shows(text: String) = nodes().any { text in it.texts() }

    private fun tap(text: String) =
        nodes().last { text in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()

    /** Types [plate] into the plate field and asks for it. */
    private fun search(plate: String) {
        nodes().single { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(plate))
        tap("Buscar")
    }

    @Test
    fun anUnknownPlateIsToldAndAKnownOneBringsItsVersions() {
        // logged in from the launcher: the login caches the masks that the main screen and its screens each wait for
        val main = startMain("gerente@loja.test", "segredo2")
        main.onMenuIncludeVehicleClick()
        // typed, as by a user, once the screen has focused its field (500 ms after it opens)
        waitUntil { nodes().any { it.config.getOrNull(SemanticsProperties.Focused) == true } }

        // the harmless mistake: a plate the catalog doesn't know gets the screen's own message
        search("ZZZ9Z99")
        waitUntil { shows("Placa não encontrada") }

        // a known plate brings the versions of its model year to pick from
        search("QWE1R23")
        waitUntil { shows("1.0 DRIVE") }
    }
}

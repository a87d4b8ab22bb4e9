/*
 * Shared Robolectric harness for the Android tests. Each test starts MainActivity against a local
 * stub horoscope server and drives the Compose UI only through semantics nodes. start() prepares
 * the preference and the settings file before building the activity, then points BackendConnection
 * at the server and waits for the licence badge; stop() tears both down. Lookups walk every
 * composition root, and clicks and text entry invoke semantics actions. Each action is followed by
 * idle(), so the next lookup sees the recomposed tree.
 */
package com.dalmeno.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.io.File
import java.time.Duration
import java.util.prefs.Preferences
import localization.EnglishStrings as S
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import repository.BackendConnection
import stubs.startHoroscopeServer

/**
 * The Android start under Robolectric, its composition walked through the semantics tree. One job a
 * class: each class runs in a JVM of its own (surefire reuseForks=false), as Compose's frame clock
 * keeps the first test's Choreographer for the rest of a JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
abstract class ActivityTestBase {
    protected val server = startHoroscopeServer(0)
    protected lateinit var controller: ActivityController<MainActivity>
    /**
     * Read through controller on every access, so it is usable only after start() has assigned
     * controller.
     */
    protected val activity get() = controller.get()

    @Before
    fun start() {
        // java.util.prefs user preferences outlive the JVM, so this key is cleared before every
        // activity start.
        Preferences.userRoot().node("DalmeNo").remove("first_seen")
        val files = RuntimeEnvironment.getApplication().filesDir
        // Written before setup() so the activity starts with English for both languages, which
        // keeps the S strings used for lookups matching what is shown.
        File(files, "app_settings.json").writeText("""{"appLanguage":"en","horoscopeLanguage":"en","themeName":"ROYAL_MAROON"}""")
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        BackendConnection.baseUrl = "http://127.0.0.1:${server.address.port}"
        // The badge text is the readiness signal for every test; waitFor gives up after 20
        // seconds.
        waitFor("the licence badge") { node { it.text().contains("(15 நாள்)") } != null }
    }

    @After
    fun stop() {
        controller.pause().stop().destroy()
        server.stop(0)
    }

    /** The composition roots: the activity's, and that of the dialog shown last. */
    protected fun composeRoots(): List<ViewRootForTest> =
        listOfNotNull(activity.findViewById<ViewGroup>(android.R.id.content), ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)
            .mapNotNull { composeRoot(it) }

    /**
     * Unmerged trees keep a button's label as a node of its own, which is why click() climbs to a
     * clickable ancestor.
     */
    protected fun roots(): List<SemanticsNode> = composeRoots().map { it.semanticsOwner.unmergedRootSemanticsNode }

    /**
     * Depth-first: the view itself when it is a Compose root, else the first root found among its
     * children in order, else null.
     */
    protected fun composeRoot(v: View): ViewRootForTest? =
        v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

    /**
     * Text holds a list, so all fragments and any editable text are joined with spaces; a node
     * with neither gives an empty string.
     */
    protected fun SemanticsNode.text() =
        (config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(config.getOrNull(SemanticsProperties.EditableText))).joinToString(" ")

    protected fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * Roots are reversed so a showing dialog's tree is searched before the activity's, and the
     * first match in pre-order wins.
     */
    protected fun node(match: (SemanticsNode) -> Boolean): SemanticsNode? = roots().asReversed().flatMap { it.all() }.firstOrNull(match)

    /** The nearest node at or above [n] that can be clicked (texts sit inside their buttons). */
    protected fun clickable(n: SemanticsNode): SemanticsNode =
        if (n.config.getOrNull(SemanticsActions.OnClick) != null) n else clickable(n.parent!!)

    /**
     * Matches by substring on text or content description, so icon-only buttons are found by
     * description; a miss throws naming the text.
     */
    protected fun click(text: String) {
        val n = node { it.text().contains(text) || it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true }
            ?: error("no node '$text'")
        clickable(n).config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /**
     * The field is the first node with a SetText action whose subtree holds the label, since a
     * text field's label sits inside it.
     */
    protected fun type(label: String, value: String) {
        val field = node { it.config.getOrNull(SemanticsActions.SetText) != null && it.all().any { c -> c.text().contains(label) } }
            ?: error("no field '$label'")
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        idle()
    }

    /** Runs the main looper a frame ahead, so that recompositions and layouts happen. */
    protected fun idle() {
        // Robolectric keeps the main looper paused, so its clock must be advanced for posted
        // frames and coroutines to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // Layout is forced too, so newly composed nodes and their bounds are current for the next
        // lookup.
        composeRoots().forEach { it.measureAndLayoutForTest() }
    }

    protected fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            idle()
            if (condition()) return
            // On timeout the message lists every non-blank text in all roots, showing what was on
            // screen instead.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; shown: " + roots().flatMap { it.all() }.map { it.text() }.filter { it.isNotBlank() } }
            Thread.sleep(50)
        }
    }

    protected fun calculate() {
        // Date and time are typed as bare digits, 01111998 and 0610, with no separators.
        type(S.fieldName, "Ravi")
        type(S.fieldDob, "01111998")
        type(S.fieldTob, "0610")
        click(S.btnCalculate)
        waitFor("the dashboard") { node { it.text().contains(S.titlePlanetaryPositions) } != null }
    }
}

/*
 * Starts the desktop app. Platform hooks are installed in AppPlatform first; then one undecorated
 * 1280 by 820 window hosts App. App receives the window's maximised state and its minimise,
 * maximise-toggle and close actions, plus a drag handler built on WindowDraggableArea so the app's
 * own title bar can move the window.
 */
package desktop

import androidx.compose.foundation.window.WindowDraggableArea
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.WindowPlacement
import androidx.compose.ui.window.application
import androidx.compose.ui.window.rememberWindowState
import components.WindowDragHandler
import java.awt.Desktop
import java.awt.FileDialog
import java.awt.Frame
import java.awt.Toolkit
import java.awt.datatransfer.StringSelection
import java.io.File
import java.net.URI
import platform.AppPlatform
import unnamed.App

/** The desktop start: an undecorated window whose title bar the app draws itself. */
fun main() {
    // Installed before application starts, so every hook is set before App first composes.
    registerPlatformHooks()
    application {
        val state = rememberWindowState(width = 1280.dp, height = 820.dp)
        // Undecorated, so there is no system title bar; App's callbacks below stand in for its
        // buttons.
        Window(onCloseRequest = ::exitApplication, state = state, title = "Horoscope", undecorated = true) {
            val dragHandler = object : WindowDragHandler {
                @Composable
                override fun DragArea(modifier: Modifier, content: @Composable () -> Unit) {
                    WindowDraggableArea(modifier) { content() }
                }
            }
            // isMaximized is read from the window state, so App recomposes with the new value once
            // the toggle changes placement.
            App(
                isMaximized = state.placement == WindowPlacement.Maximized,
                onMinimize = { state.isMinimized = true },
                onMaximizeToggle = {
                    state.placement = if (state.placement == WindowPlacement.Maximized) WindowPlacement.Floating else WindowPlacement.Maximized
                },
                onClose = ::exitApplication,
                dragHandler = dragHandler,
            )
        }
    }
}

/** The desktop's ways to open a link, copy text, pick an image and open a file or its folder. */
private fun registerPlatformHooks() {
    AppPlatform.openUrl = { url -> desktopAction { browse(URI(url)) } }
    AppPlatform.copyToClipboard = { text -> Toolkit.getDefaultToolkit().systemClipboard.setContents(StringSelection(text), null) }
    // The load dialog is modal and returns once closed; a cancel leaves file null, so onPicked
    // receives null instead of a path.
    AppPlatform.pickImageFile = { onPicked ->
        val dialog = FileDialog(null as Frame?, "Image", FileDialog.LOAD)
        dialog.setFilenameFilter { _, name -> name.lowercase().matches(Regex(".*\\.(png|jpe?g|gif|bmp|webp)")) }
        dialog.isVisible = true
        onPicked(dialog.file?.let { File(dialog.directory, it).absolutePath })
    }
    AppPlatform.openFile = { file -> desktopAction { open(file) } }
    // A plain file opens its parent folder, and a directory opens itself.
    AppPlatform.openFolder = { file -> desktopAction { open(if (file.isDirectory) file else file.absoluteFile.parentFile) } }
}

/** Runs [action] on the AWT desktop; where the desktop refuses, it is only reported. */
private fun desktopAction(action: Desktop.() -> Unit) {
    try {
        Desktop.getDesktop().action()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

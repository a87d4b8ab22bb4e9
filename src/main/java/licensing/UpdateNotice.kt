/*
 * Holds two update views. UpdateNoticeBanner is a light strip drawn only when the last handshake
 * reports a newer version that is not forced, and its button just calls back. UpdateCheckDialog
 * fetches version info from LicenseManager when it opens. It then shows a spinner, an offline
 * note, a download offer or an up-to-date note.
 */
package licensing

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import platform.AppPlatform
import theme.AppTheme

/** A strip telling of a newer version (not a forced one), with a button to the update check. */
@Composable
fun UpdateNoticeBanner(licenseState: HandshakeResponse?, onCheckForUpdates: () -> Unit) {
    // Nothing is drawn before any handshake exists, when the update is forced, or when
    // latest_version is not newer than the installed version.
    if (licenseState == null || licenseState.force_update || !LicenseManager.isNewer(licenseState.latest_version)) return
    Surface(modifier = Modifier.fillMaxWidth(), color = Color(0xFFE0F2FE)) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text the row's free width so it can wrap while the button keeps
            // its size. The announcement is appended after a dot only when it is non-blank.
            Text(
                "🆕 New version ${licenseState.latest_version} available (installed ${LicenseManager.installedVersion})" +
                    if (licenseState.announcement.isNotBlank()) " · ${licenseState.announcement}" else "",
                modifier = Modifier.weight(1f),
                color = Color(0xFF0C4A6E),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold
            )
            // The banner only reports the click; the caller chooses what to open.
            Button(onClick = onCheckForUpdates, contentPadding = PaddingValues(horizontal = 12.dp, vertical = 4.dp)) {
                Text("Update", fontSize = 11.sp)
            }
        }
    }
}

/** Asks the licence server for the latest version and offers its download when it is newer. */
@Composable
fun UpdateCheckDialog(theme: AppTheme, licenseState: HandshakeResponse?, onDismiss: () -> Unit) {
    // Starts true so that the first frame shows the spinner instead of the offline note.
    var checking by remember { mutableStateOf(true) }
    var info by remember { mutableStateOf<VersionInfo?>(null) }
    // Keyed on Unit, the fetch runs once while the dialog stays composed. Reopening the dialog
    // fetches again, and leaving composition cancels the fetch.
    LaunchedEffect(Unit) {
        info = LicenseManager.fetchVersionInfo()
        checking = false
    }
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(
            modifier = Modifier.fillMaxWidth(0.94f).widthIn(max = 440.dp),
            shape = RoundedCornerShape(20.dp),
            color = Color(0xFF0F172A),
            border = BorderStroke(1.2.dp, theme.accentColor)
        ) {
            Column(
                modifier = Modifier.padding(22.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                Text("புதுப்பிப்பு (Check for updates)", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                Text("Installed: ${LicenseManager.installedVersion}", color = Color(0xFF94A3B8), fontSize = 12.sp)
                // The fetched info comes first and the handshake second. While info is null, the
                // when below stops at the offline note before latest is used.
                val latest = info?.latest_version ?: licenseState?.latest_version
                // The branch order matters. E.g. when the fetch is done and info holds a version
                // newer than the installed one, the download offer shows; when the version is
                // equal or older, the up-to-date note shows.
                when {
                    checking -> CircularProgressIndicator(modifier = Modifier.size(28.dp), color = theme.accentColor)
                    info == null -> Text("Couldn't check for updates (offline).", color = Color(0xFFFDE68A), fontSize = 12.sp)
                    latest != null && LicenseManager.isNewer(latest) -> {
                        Text("Version $latest is available.", color = Color(0xFF2DD4BF), fontSize = 12.sp)
                        // The URL comes from the fetched info first, then from the handshake, and
                        // otherwise falls back to an empty string.
                        Button(
                            onClick = { AppPlatform.openUrl?.invoke(info?.download_url ?: licenseState?.download_url ?: "") },
                            colors = ButtonDefaults.buttonColors(containerColor = theme.accentColor)
                        ) { Text("Download") }
                    }
                    else -> Text("You have the latest version.", color = Color(0xFF2DD4BF), fontSize = 12.sp)
                }
                // Close is offered in every state, also while the check is running.
                TextButton(onClick = onDismiss) { Text("Close", color = Color(0xFF94A3B8)) }
            }
        }
    }
}

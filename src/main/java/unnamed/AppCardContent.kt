/*
 * Draws the header strip of the main card: an icon, title and subtitle chosen by the current view
 * mode, then either the PDF export controls or a match result. AppCardContent holds MutableState
 * references that its caller shares with it, so reading them inside the composables makes this
 * strip recompose when the caller changes them. Content is the entry point and lays out a desktop
 * or a mobile arrangement. ExportButtons and pdfStatusText supply the export controls and their
 * status line, and MatchResultSurface frames the match result shown in matching mode.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.MenuBook
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.io.File
import kotlinx.coroutines.CoroutineScope
import localization.AppStrings
import localization.HoroscopeLanguage
import model.CityItem
import model.HoroscopeResponse
import model.MatchResponse
import platform.AppPlatform
import repository.HoroscopeRepository
import storage.AstrologerProfile
import theme.AppTheme
import theme.CrimsonRed
import theme.EmeraldGreen
import theme.TextMuted

/**
 * Every MutableState is passed in by reference rather than created here, so the card reads the
 * same values as the rest of the screen. The ones that exportPdf takes are handed on unchanged.
 */
internal class AppCardContent(
    private val strings: AppStrings,
    private val isMobile: Boolean,
    private val selectedMode: MutableState<ViewMode>,
    private val currentTheme: MutableState<AppTheme>,
    private val coroutineScope: CoroutineScope,
    private val repository: HoroscopeRepository,
    private val pdfExportStatus: MutableState<String?>,
    private val horoscopeData: MutableState<HoroscopeResponse?>,
    private val isLoading: MutableState<Boolean>,
    private val dobStr: MutableState<String>,
    private val tobStr: MutableState<String>,
    private val amPm: MutableState<String>,
    private val astrologerProfile: MutableState<AstrologerProfile>,
    private val name: MutableState<String>,
    private val gender: MutableState<String>,
    private val selectedCityItem: MutableState<CityItem?>,
    private val horoscopeLanguage: MutableState<HoroscopeLanguage>,
    private val lastExportedPdfFile: MutableState<File?>,
    private val matchResult: MutableState<MatchResponse?>
){

        /**
         * Must be called from inside a Column, since it is a ColumnScope extension. It draws one
         * padded Column with a title row, and on mobile adds a status line and a button row
         * stacked under it.
         */
        @Composable
        fun ColumnScope.Content(){
            // This local shadows the selectedMode field, so later checks reach the MutableState
            // through this@AppCardContent.
            val selectedMode = selectedMode.value
            // The when is used as an expression and has no else branch, so it has to cover every
            // ViewMode. Adding a mode means adding its icon and its breadcrumb strings here.
            val (modeIcon, modeTitle, modeSubtitle) = when (selectedMode) {
                ViewMode.DASHBOARD -> Triple(
                    Icons.Default.Dashboard,
                    strings.breadcrumbDashboard,
                    strings.breadcrumbDashboardSub
                )

                ViewMode.SIMPLE -> Triple(
                    Icons.Default.Description,
                    strings.breadcrumbSimple,
                    strings.breadcrumbSimpleSub
                )

                ViewMode.COMPLETE -> Triple(
                    Icons.Default.MenuBook,
                    strings.breadcrumbComplete,
                    strings.breadcrumbCompleteSub
                )

                ViewMode.MATCHING -> Triple(
                    Icons.Default.Favorite,
                    strings.breadcrumbMatching,
                    strings.breadcrumbMatchingSub
                )
            }

            // Spacing applies only on mobile, where status and buttons stack below the title row.
            // On desktop the buttons share the title row.
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = if (isMobile) 10.dp else 14.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(if (isMobile) 8.dp else 0.dp)
            ) {
                // SpaceBetween pushes the title group to the left edge and, on desktop, the
                // buttons or match result to the right edge.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // The weight with fill = false lets the title group shrink when space is short
                    // but not stretch. The trailing buttons keep their natural width, and a long
                    // title is cut off with an ellipsis instead of pushing them off the row.
                    Row(
                        modifier = Modifier.weight(1f, fill = false),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // The icon badge is the theme's primary colour at 12% alpha, with the icon
                        // in the full colour. For example, it is 32 dp with a 16 dp icon on mobile
                        // and 36 dp with an 18 dp icon on desktop.
                        Surface(
                            modifier = Modifier.size(if (isMobile) 32.dp else 36.dp),
                            shape = CircleShape,
                            color = currentTheme.value.primaryColor.copy(alpha = 0.12f)
                        ) {
                            Box(contentAlignment = Alignment.Center) {
                                Icon(
                                    imageVector = modeIcon,
                                    contentDescription = null,
                                    tint = currentTheme.value.primaryColor,
                                    modifier = Modifier.size(if (isMobile) 16.dp else 18.dp)
                                )
                            }
                        }

                        Column {
                            Text(
                                text = modeTitle,
                                color = currentTheme.value.primaryDark,
                                fontSize = if (isMobile) 13.sp else 13.5.sp,
                                fontWeight = FontWeight.Bold,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            // The subtitle appears only on desktop, which keeps the mobile title
                            // to one short line.
                            if ((!isMobile)) {
                                Text(
                                    text = modeSubtitle,
                                    color = TextMuted,
                                    fontSize = 11.sp
                                )
                            }
                        }
                    }

                    // On desktop the trailing slot holds the export buttons in every mode except
                    // MATCHING. In MATCHING it holds the match surface, but only once matchResult
                    // has a value, and stays empty until then.
                    if ((!isMobile)) {
                        if (this@AppCardContent.selectedMode.value != ViewMode.MATCHING) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                ExportButtons(repository = repository)
                            }
                        } else if (matchResult.value != null) {
                            MatchResultSurface(strings, matchResult)
                        }
                    }
                }

                // On desktop the status gets a line of its own under the title row, so a long file
                // name leaves the title and the export buttons their room.
                if (!isMobile && this@AppCardContent.selectedMode.value != ViewMode.MATCHING) pdfStatusText(pdfExportStatus)
                // On mobile the same content moves below the title row. It is spaced 8 dp apart by
                // the Column's arrangement.
                if (isMobile) {
                    if (this@AppCardContent.selectedMode.value != ViewMode.MATCHING) {
                        pdfStatusText(pdfExportStatus)
                        // Up to four buttons can be wider than a phone screen, so this row scrolls
                        // sideways instead of squeezing or clipping them.
                        Row(
                            modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            ExportButtons(repository = repository)
                        }
                    } else if (matchResult.value != null) {
                        MatchResultSurface(strings, matchResult)
                    }
                }
            }
        }

        /**
         * Shows nothing while the status is null. When there is text, it is coloured green if it
         * begins with the check-mark emoji and red otherwise, so any message without that prefix,
         * for example an error text, is shown in red.
         */
        @Composable
        private fun pdfStatusText(status: MutableState<String?>) {
            val status = status.value
            if (status != null) {
                Text(
                    text = status,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = if (status.startsWith("✅")) EmeraldGreen else CrimsonRed
                )
            }
        }

        /**
         * Emits the two export buttons and, when there is a file on disk, an open button and a
         * folder button. It emits them directly into whichever Row its caller supplies, so the
         * same buttons serve both the desktop and the mobile layout.
         */
        @Composable
        private fun ExportButtons(repository: HoroscopeRepository) {
            // Export stays disabled until horoscope data exists and while a load is running. This
            // keeps an export from starting with no data or with data that is being replaced.
            val canExport = horoscopeData.value != null && !isLoading.value
            val exportPadding = if (isMobile) 10.dp else 12.dp

            // The two export buttons differ only in their colour and in the last argument to
            // exportPdf, "simple" here and "complete" below.
            Button(
                onClick = {
                    exportPdf(coroutineScope ,strings,repository,dobStr ,pdfExportStatus ,tobStr ,amPm ,astrologerProfile,name,gender, selectedCityItem,horoscopeLanguage,lastExportedPdfFile, "simple")
                },
                enabled = canExport,
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = currentTheme.value.accentColor,
                    contentColor = Color.White
                ),
                contentPadding = PaddingValues(horizontal = exportPadding, vertical = 6.dp)
            ) { Text(strings.exportSimple) }

            Button(
                onClick = {
                    exportPdf(coroutineScope ,strings,repository,dobStr ,pdfExportStatus ,tobStr ,amPm ,astrologerProfile,name,gender, selectedCityItem,horoscopeLanguage,lastExportedPdfFile, "complete")
                },
                enabled = canExport,
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = currentTheme.value.primaryColor,
                    contentColor = Color.White
                ),
                contentPadding = PaddingValues(horizontal = exportPadding, vertical = 6.dp)
            ) { Text(strings.exportComplete) }

            // The open and folder buttons are shown only when a file has been recorded and still
            // exists on disk. A file deleted outside the app hides them the next time this
            // recomposes.
            val lastFile = lastExportedPdfFile.value
            if (lastFile != null && lastFile.exists()) {
                // openFile is nullable on AppPlatform, so the safe call makes this click do
                // nothing on a platform that does not provide it. The same applies to shareFile
                // and openFolder below.
                FilledTonalButton(
                    onClick = { AppPlatform.openFile?.invoke(lastExportedPdfFile.value!!) },
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.filledTonalButtonColors(
                        containerColor = currentTheme.value.primaryDark,
                        contentColor = Color.White
                    ),
                    contentPadding = PaddingValues(horizontal = 10.dp, vertical = 6.dp)
                ) { Text(strings.openFile) }

                // The label is always strings.openFolder, even on Android, where this button
                // shares the file instead.
                OutlinedButton(
                    onClick = {
                        if (isMobile) {
                            // Android shares the exported file; other platforms open its folder
                            val target = lastExportedPdfFile.value!!
                            if (AppPlatform.isAndroid) {
                                AppPlatform.shareFile?.invoke(target)
                            } else {
                                AppPlatform.openFolder?.invoke(target)
                            }
                        } else {
                            // On desktop this button always opens the file's folder and never
                            // shares it.
                            AppPlatform.openFolder?.invoke(lastExportedPdfFile.value!!)
                        }
                    },
                    shape = RoundedCornerShape(8.dp),
                    contentPadding = PaddingValues(horizontal = if (isMobile) 10.dp else 8.dp, vertical = 6.dp)
                ) { Text(strings.openFolder) }
            }
        }

        /**
         * Gives the match result a pale green rounded card with a darker green 1 dp border. It
         * passes the strings and the matchResult state straight through to MatchResultContent.
         */
        @Composable
        private fun MatchResultSurface(strings: AppStrings,matchResult: MutableState<MatchResponse?>){
            Surface(
                shape = RoundedCornerShape(8.dp),
                color = Color(0xFFDCFCE7),
                border = BorderStroke(1.dp, Color(0xFF86EFAC))
            ) {
                MatchResultContent(strings,matchResult)
            }
        }

}

/*
 * Renders the boy side's rasi picker inside an exposed dropdown box: a read-only text field shows
 * the chosen rasi, and a menu lists every entry of TAMIL_RASIS. All state sits in three
 * MutableState holders passed in by the caller: the rasi index, the menu's expanded flag, and the
 * star index, which this code may also rewrite. Picking an item stores its index and closes the
 * menu. It then checks the current star against the new rasi with nakshatraPadaForRasi, and
 * replaces it only when that lookup rejects it.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenu
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import localization.AppStrings
import model.NAKSHATRAS
import model.TAMIL_RASIS
import model.nakshatraPadaForRasi

/**
 * Slot for the boy side's Rasi ExposedDropdownMenuBox.
 */
internal class BoyRasiDropdownContent(
    private val boyRasiIdx: MutableState<Int>,
    private val strings: AppStrings,
    private val expandedBRasi: MutableState<Boolean>,
    private val boyStarIdx: MutableState<Int>,
) {

    /**
     * Running the body in the box scope makes menuAnchor available, which ties the text field to
     * the menu's position and toggling.
     */
    @Composable
    operator fun invoke(scope: ExposedDropdownMenuBoxScope): Unit = scope.run {
    val tamilRasis = TAMIL_RASIS
    val idx = boyRasiIdx.value
    // An index outside the list, such as -1, shows an empty field instead of throwing.
    val boyRasiLabel = if (idx in tamilRasis.indices) tamilRasis[idx] else ""
    // Typed input is ignored, so the field changes only through boyRasiIdx.
    OutlinedTextField(
        value = boyRasiLabel,
        onValueChange = {},
        readOnly = true,
        label = { Text(strings.boyRasi) },
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expandedBRasi.value) },
        modifier = Modifier.menuAnchor(ExposedDropdownMenuAnchorType.PrimaryNotEditable).fillMaxWidth(),
    )
    // Dismissing clears the shared flag, which keeps the trailing icon's arrow in step with the
    // menu.
    ExposedDropdownMenu(
        expanded = expandedBRasi.value,
        onDismissRequest = { expandedBRasi.value = false },
    ) {
        // This idx shadows the outer one and is the item's position, which becomes the stored rasi
        // index.
        tamilRasis.forEachIndexed { idx, label ->
            DropdownMenuItem(
                text = { Text(label) },
                onClick = {
                    boyRasiIdx.value = idx
                    expandedBRasi.value = false
                    val starIdxNow = boyStarIdx.value
                    // Auto-advance star to the rasi's first star when rasi is first picked.
                    if (starIdxNow == null) {
                        boyStarIdx.value = NAKSHATRAS.indices.first { nakshatraPadaForRasi(it, idx) != null }
                    } else if (nakshatraPadaForRasi(starIdxNow, idx) == null) {
                        // Previously-selected star is invalid for the new rasi – reset to first valid star.
                        val firstValid = (0 until NAKSHATRAS.size).firstOrNull {
                            // The lowest star index whose lookup for the new rasi is non-null
                            // wins, and a star the new rasi already accepts keeps its selection.
                            nakshatraPadaForRasi(it, idx) != null
                        }
                        // Every rasi holds padas of some nakshatra, so firstValid is never null
                        // and the 0 fallback is not reached.
                        boyStarIdx.value = firstValid ?: 0
                    }
                },
            )
        }
    }
}
}

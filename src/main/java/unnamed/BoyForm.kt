/*
 * Renders the groom's birth-detail form: name, date of birth, time of birth with an AM/PM choice,
 * and a tappable city row. Every field writes straight into MutableState holders passed in by the
 * caller, so each edit recomposes this form and any other reader of the same holders. The date and
 * time fields store digits only and leave display formatting to their visual transformations. The
 * city row shows whatever boyCityItem holds and, when tapped, only raises the dialog flag.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import localization.AppStrings
import model.CityItem

/**
 * Composable content object that reads and writes the caller's MutableState holders, so every edit
 * lands in state the caller owns.
 */
internal class BoyForm(
    private val strings: AppStrings,
    private val boyName: androidx.compose.runtime.MutableState<String>,
    private val boyDob: androidx.compose.runtime.MutableState<String>,
    private val boyTob: androidx.compose.runtime.MutableState<String>,
    private val boyAmPm: androidx.compose.runtime.MutableState<String>,
    private val showBoyCityDialog: androidx.compose.runtime.MutableState<Boolean>,
    private val boyCityItem: androidx.compose.runtime.MutableState<CityItem?>
) {
    /**
     * Being an operator, invoke lets an instance be called like a function, such as boyForm(),
     * inside composable content; it reads every holder, so a change to any of them recomposes the
     * form.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(10.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The heading colour is a fixed blue, not taken from a theme.
            Text(
                text = strings.groomSection,
                color = Color(0xFF1E3A8A),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
            // The name is stored exactly as typed, with no filtering or length limit.
            OutlinedTextField(
                value = boyName.value,
                onValueChange = { boyName.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { AppGroomNameLabel(strings) },
                singleLine = true
            )
            // Non-digits are dropped and at most 8 digits kept, so pasting 12/05/1990 stores
            // 12051990. The state holds only raw digits, and DateVisualTransformation handles how
            // they are displayed.
            OutlinedTextField(
                value = boyDob.value,
                onValueChange = { input -> boyDob.value = input.filter(Char::isDigit).take(8) },
                modifier = Modifier.fillMaxWidth(),
                label = { AppDobLabel(strings) },
                placeholder = { AppDobPlaceholder(strings) },
                visualTransformation = DateVisualTransformation(),
                singleLine = true
            )
            // The time field keeps at most four digits, so typing 07:45 stores 0745. AM/PM lives
            // in a separate holder, and the hour and minute values are not range-checked here.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // Weights 1.2 : 0.9 : 0.9 give the time field 1.2/3.0 = 40% of the row width left
                // after spacing.
                OutlinedTextField(
                    value = boyTob.value,
                    onValueChange = { input -> boyTob.value = input.filter(Char::isDigit).take(4) },
                    modifier = Modifier.weight(1.2f),
                    label = { AppTobLabel(strings) },
                    placeholder = { AppTobPlaceholder(strings) },
                    visualTransformation = TimeVisualTransformation(),
                    singleLine = true
                )
                // The chips act as a pair by exact string match; any value other than "AM" or "PM"
                // leaves both unselected.
                FilterChip(
                    selected = boyAmPm.value == "AM",
                    onClick = { boyAmPm.value = "AM" },
                    modifier = Modifier.weight(0.9f),
                    label = { amChipLabel() }
                )
                // Tapping a chip that is already selected writes the same value again, so a
                // selection can be switched but never cleared from this row.
                FilterChip(
                    selected = boyAmPm.value == "PM",
                    onClick = { boyAmPm.value = "PM" },
                    modifier = Modifier.weight(0.9f),
                    label = { pmChipLabel() }
                )
            }
            // A click only sets showBoyCityDialog to true; this form never sets it back to false.
            Surface(
                onClick = { showBoyCityDialog.value = true },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                color = Color.White,
                border = BorderStroke(1.dp, Color(0xFF93C5FD))
            ) {
                // boyCityItem may be null, and that value is passed on as it stands.
                AppBoyCityContent(strings, boyCityItem)
            }
        }
    }
}

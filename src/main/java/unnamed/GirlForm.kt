/*
 * Builds the bride's section of a form: birth date, birth time with an AM/PM choice, and a
 * birthplace picker. It holds no state of its own. Every edit is written straight into
 * MutableState holders passed in by the caller, so the caller reads the results from them. The
 * caller also decides what happens when the city dialog flag is raised.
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
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import localization.AppStrings

import model.CityItem

import theme.DarkMaroon

/**
 * All parameters are caller-owned states. Writing to them here triggers recomposition, which
 * redraws the fields with the new values.
 */
@Composable
internal fun GirlForm(
    strings: AppStrings,
    girlDob: MutableState<String>,
    girlTob: MutableState<String>,
    girlAmPm: MutableState<String>,
    showGirlCityDialog: MutableState<Boolean>,
    girlCityItem: MutableState<CityItem?>
) {
    Column(modifier = Modifier.padding(10.dp), verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.Start) {
        Text(text = strings.brideSection, color = DarkMaroon, fontSize = 12.sp, fontWeight = FontWeight.Bold)
        // Date and time fields keep only digits; the visual transformations add the separators
        OutlinedTextField(value = girlDob.value, onValueChange = { raw -> girlDob.value = raw.filter { it.isDigit() }.take(8) }, modifier = Modifier.fillMaxWidth(), label = { Text(strings.dob) }, placeholder = { Text("ddmmyyyy") }, visualTransformation = DateVisualTransformation(), singleLine = true)
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
            // Keeps at most four digits, so typing "10:3a0" stores "1030". The weights 1.2, 0.9
            // and 0.9 give the time field 1.2/3.0, or 40%, of the row width left after spacing.
            OutlinedTextField(value = girlTob.value, onValueChange = { raw -> girlTob.value = raw.filter { it.isDigit() }.take(4) }, modifier = Modifier.weight(1.2f), label = { Text(strings.time) }, placeholder = { Text("2410") }, visualTransformation = TimeVisualTransformation(), singleLine = true)
            // The two chips share one string, so selecting one clears the other. If girlAmPm holds
            // neither "AM" nor "PM", no chip shows as selected.
            FilterChip(selected = girlAmPm.value == "AM", onClick = { girlAmPm.value = "AM" }, label = { Text("AM", fontSize = 9.sp) }, modifier = Modifier.weight(.9f))
            FilterChip(selected = girlAmPm.value == "PM", onClick = { girlAmPm.value = "PM" }, label = { Text("PM", fontSize = 9.sp) }, modifier = Modifier.weight(.9f))
        }
        // Clicking only sets the dialog flag to true. Showing the dialog, closing it and filling
        // girlCityItem happen wherever that flag is observed.
        Surface(onClick = { showGirlCityDialog.value = true }, modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(8.dp), color = Color.White, border = BorderStroke(1.dp, Color(0xFFFDBA74))) {
            Row(modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("📍", fontSize = 18.sp)
                // A null city shows the prompt text instead. The !! reads below depend on this
                // check.
                if (girlCityItem.value != null) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(text = girlCityItem.value!!.poiName, color = DarkMaroon, fontSize = 11.sp, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                        // Joins country and state with a middle dot. For example, country "India"
                        // and state "Kerala" give "India · Kerala".
                        Text(text = "${girlCityItem.value!!.countryName} · ${girlCityItem.value!!.state}", color = Color(0xFF8a6270), fontSize = 9.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    }
                } else {
                    Text(strings.selectCity, color = Color(0xFF7a8a8e), fontSize = 11.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
            }
        }
    }
}

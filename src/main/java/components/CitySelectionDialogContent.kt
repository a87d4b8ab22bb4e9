/*
 * Draws the body of a city-picker dialog: a header with a close button, two tabs, and either a
 * searchable city list or a form for custom coordinates. All changing values live in MutableState
 * objects passed in by the caller. This class reads them to draw and writes to them from input
 * callbacks, and keeps no state of its own. filteredCities arrives already narrowed: nothing here
 * filters it by searchQuery or selectedCategory. Both tabs finish the same way, passing a CityItem
 * to onCitySelected and then calling onDismissRequest. The form path first checks name, latitude,
 * longitude and offset, in that order.
 */
package components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import model.CityItem

import theme.crimsonRed
import theme.royalMaroon
import theme.softGoldBg
import theme.templeGold
import theme.textMuted

/**
 * Holds only references: each MutableState is owned and remembered by the caller, so writes made
 * here (tab clicks, typing, chip taps, preset buttons, errors) survive recomposition and are
 * visible to the caller. currentCityId is matched against CityItem.id only to highlight one row.
 * categories pairs an id, which is stored in selectedCategory, with a label, which is shown on the
 * chip.
 */
private class CitySelectionDialogContent(
    private val filteredCities: List<CityItem>,
    private val currentCityId: String,
    private val onCitySelected: (CityItem) -> Unit,
    private val onDismissRequest: () -> Unit,
    private val selectedTab: MutableState<Int>,
    private val searchQuery: MutableState<String>,
    private val categories: List<Pair<String, String>>,
    private val selectedCategory: MutableState<String>,
    private val customName: MutableState<String>,
    private val customLatStr: MutableState<String>,
    private val customLonStr: MutableState<String>,
    private val customTzStr: MutableState<String>,
    private val customError: MutableState<String?>
) {
    /**
     * As an operator invoke, an instance is called like a function,
     * CitySelectionDialogContent(...)(), from inside a composable. Every value is read fresh from
     * the states on each recomposition.
     */
    @Composable
    operator fun invoke() {
        // Stacks the header, the tab row and the active tab's content top to bottom. The tab
        // content uses weight(1f), so it takes whatever height the header and tabs leave over.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // 1. HEADER (TEMPLE STYLE)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Left side of the header: a circular badge plus a title and subtitle.
                // SpaceBetween on the outer row pushes the close button to the far right.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Header badge
                    Surface(
                        modifier = Modifier.size(38.dp),
                        shape = CircleShape,
                        color = royalMaroon.copy(alpha = 0.12f)
                    ) {
                        Box(contentAlignment = Alignment.Center) {
                            Text(text = "⚙️", fontSize = 18.sp)
                        }
                    }
                    Column {
                        Text(
                            text = "🌍 உலகளாவிய பிறந்த ஊர் தேர்வு",
                            color = royalMaroon,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Text(
                            text = "315+ நகரங்கள் & தனிப்பயன் அட்சரேகை/தீர்க்கரேகை",
                            color = textMuted,
                            fontSize = 11.5.sp
                        )
                    }
                }
                // Closes without choosing anything: only onDismissRequest runs, and onCitySelected
                // is not called.
                IconButton(onClick = onDismissRequest) {
                    Text(text = "✕", color = textMuted, fontSize = 18.sp)
                }
            }

            // 2. TABS ROW
            TabRow(
                selectedTabIndex = selectedTab.value,
                containerColor = softGoldBg.copy(alpha = 0.5f),
                contentColor = royalMaroon
            ) {
                // Index 0 shows the city list. The content switch further down tests only for 0,
                // so any other value of selectedTab, not just 1, shows the custom form.
                Tab(
                    selected = selectedTab.value == 0,
                    onClick = { selectedTab.value = 0 },
                    text = {
                        Text(
                            text = "\uD83C\uDF0D உலக நகரங்கள் (Global)",
                            fontSize = 12.sp
                        )
                    },
                    selectedContentColor = royalMaroon,
                    unselectedContentColor = textMuted
                )
                Tab(
                    selected = selectedTab.value == 1,
                    onClick = { selectedTab.value = 1 },
                    text = {
                        Text(
                            text = "➕ தனிப்பயன் ஆயத்தொலைவு (Custom Coords)",
                            fontSize = 12.sp
                        )
                    },
                    selectedContentColor = royalMaroon,
                    unselectedContentColor = textMuted
                )
            }

            // 3. TABS CONTENT
            if (selectedTab.value == 0) {
                // SEARCH BAR
                OutlinedTextField(
                    value = searchQuery.value,
                    onValueChange = { searchQuery.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = {
                        Text(
                            text = "நகரத்தைத் தேடுங்கள்...",
                            fontSize = 13.sp
                        )
                    },
                    leadingIcon = {
                        Text(text = "🔍", fontSize = 14.sp)
                    },
                    trailingIcon = {
                        if (searchQuery.value.isNotEmpty()) {
                            // Clearing sets the query to an empty string, which also hides this
                            // button, because the trailing icon is drawn only while the query is
                            // non-empty.
                            IconButton(onClick = { searchQuery.value = "" }) {
                                Text(text = "✕", color = textMuted, fontSize = 13.sp)
                            }
                        }
                    },
                    singleLine = true,
                    shape = RoundedCornerShape(10.dp)
                )

                // CATEGORY CHIPS ROW
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    // Draws one chip per pair, in list order. A chip looks selected when its id
                    // equals selectedCategory. If no id matches, no chip is highlighted. Tapping a
                    // chip only stores its id, and the list changes only when the caller supplies
                    // a different filteredCities.
                    for ((catId, catLabel) in categories) {
                        FilterChip(
                            selected = selectedCategory.value == catId,
                            onClick = { selectedCategory.value = catId },
                            label = {
                                Text(text = catLabel, fontSize = 11.sp)
                            },
                            colors = FilterChipDefaults.filterChipColors(
                                selectedContainerColor = royalMaroon,
                                selectedLabelColor = Color.White
                            )
                        )
                    }
                }

                // LIST PREVIEW LABEL
                Text(
                    text = "${filteredCities.size} இடங்கள் கண்டறியப்பட்டது",
                    color = textMuted,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium
                )

                // CITIES LIST (LazyColumn)
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    // Uses city.id as the stable item key, so ids must be unique within
                    // filteredCities, since LazyColumn does not accept duplicate keys. The same id
                    // is what marks the current city.
                    items(filteredCities, key = { it.id }) { city ->
                        val isSelected = city.id == currentCityId
                        // The row whose id equals currentCityId is drawn bold in royalMaroon.
                        // Other rows keep the inherited colour and normal weight.
                        Text(
                            text = city.name,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // The city is handed over before the dialog is dismissed, so
                                    // the caller receives the selection while the dialog is still
                                    // open.
                                    onCitySelected(city)
                                    onDismissRequest()
                                }
                                .padding(horizontal = 12.dp, vertical = 10.dp),
                            color = if (isSelected) royalMaroon else Color.Unspecified,
                            fontSize = 13.sp,
                            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                        )
                    }
                    // With an empty list, the count label above reads 0 and this single fallback
                    // item shows a no-match message inside the same scrolling area.
                    if (filteredCities.isEmpty()) {
                        item {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 30.dp),
                                verticalArrangement = Arrangement.spacedBy(4.dp),
                                horizontalAlignment = Alignment.Start
                            ) {
                                Text(
                                    text = "பொருந்தக்கூடிய ஊர் பெயர் எதுவும் இல்லை",
                                    color = textMuted,
                                    fontSize = 12.sp
                                )
                            }
                        }
                    }
                }
            } else {
                // 4. CUSTOM COORDINATES FORM
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(top = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Warning/Instructions Card
                    Surface(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(10.dp),
                        color = softGoldBg.copy(alpha = 0.4f),
                        border = BorderStroke(1.dp, templeGold.copy(alpha = 0.3f))
                    ) {
                        // Static help text for the form. It is laid out with a tight line height
                        // so the long paragraph stays compact inside the tinted card.
                        Text(
                            text = "உலகத்தின் எந்தவொரு இடத்தின் துல்லியமான அட்சரேகை, தீர்க்கரேகை மற்றும் நேர மண்டலத்தை (Timezone) குறிப்பிடுங்கள் அல்லது பிரபல நகரங்கள் மூலம் பஞ்சாங்க நேர விதிகளை அமைத்துக் கொள்ளவும்.",
                            modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp),
                            color = textMuted,
                            fontSize = 11.sp,
                            lineHeight = 14.sp
                        )
                    }

                    // Name Input
                    OutlinedTextField(
                        value = customName.value,
                        onValueChange = { customName.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = {
                            Text(
                                text = "ஊர் பெயர் (உதா: New York / சென்னை)",
                                fontSize = 11.sp
                            )
                        },
                        placeholder = {
                            Text(
                                text = "பெயரை உள்ளிடவும்...",
                                fontSize = 12.sp
                            )
                        },
                        singleLine = true
                    )

                    // Lat & Lon Input Row
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // Latitude is kept as raw text and is not checked while typing. It is
                        // parsed only when Apply is pressed, so partial input such as "-" or "40."
                        // can sit in the field.
                        OutlinedTextField(
                            value = customLatStr.value,
                            onValueChange = { customLatStr.value = it },
                            modifier = Modifier.weight(1f),
                            label = {
                                Text(
                                    text = "அட்சரேகை (Lat)",
                                    fontSize = 11.sp
                                )
                            },
                            placeholder = {
                                Text(
                                    text = "உ.ம்: 40.7128",
                                    fontSize = 12.sp
                                )
                            },
                            singleLine = true
                        )
                        // Longitude follows the same rule: raw text, parsed and range-checked only
                        // on Apply.
                        OutlinedTextField(
                            value = customLonStr.value,
                            onValueChange = { customLonStr.value = it },
                            modifier = Modifier.weight(1f),
                            label = {
                                Text(
                                    text = "தீர்க்கரேகை (Lon)",
                                    fontSize = 11.sp
                                )
                            },
                            placeholder = {
                                Text(
                                    text = "உ.ம்: -74.0060",
                                    fontSize = 12.sp
                                )
                            },
                            singleLine = true
                        )
                    }

                    // Timezone Input
                    OutlinedTextField(
                        value = customTzStr.value,
                        onValueChange = { customTzStr.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = {
                            Text(
                                text = "நேர மண்டலம் (Timezone GMT Offset)",
                                fontSize = 11.sp
                            )
                        },
                        placeholder = {
                            Text(
                                text = "இந்தியாவிற்காக: 5.5 / நியூயார்க் (EST): -5.0",
                                fontSize = 12.sp
                            )
                        },
                        singleLine = true
                    )

                    // Presets Row
                    Text(
                        text = "விரைவு நேர மண்டலங்கள் (Quick Presets):",
                        color = textMuted,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // The row scrolls horizontally because nine preset buttons are wider than the
                    // dialog. Each button overwrites customTzStr with its offset string.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(6.dp)
                    ) {
                        val tzPresets = listOf(
                            "+5.5" to "🇮🇳 IST (+5.5)",
                            "+4.0" to "🇦🇪 GST (+4.0)",
                            "+3.0" to "🇶🇦 AST (+3.0)",
                            "+8.0" to "🇸🇬 SGT (+8.0)",
                            "+0.0" to "🇬🇧 GMT (0.0)",
                            "-5.0" to "🇺🇸 EST (-5.0)",
                            "-6.0" to "🇺🇸 CST (-6.0)",
                            "-8.0" to "🇺🇸 PST (-8.0)",
                            "+10.0" to "🇦🇺 AEST (+10.0)"
                        )
                        // A preset replaces the whole timezone text rather than appending to it,
                        // and it does not clear any error already shown.
                        for ((offset, label) in tzPresets) {
                            OutlinedButton(
                                onClick = { customTzStr.value = offset },
                                shape = RoundedCornerShape(8.dp),
                                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 2.dp)
                            ) {
                                Text(
                                    label,
                                    fontSize = 10.sp
                                )
                            }
                        }
                    }

                    // Custom Error Alert
                    if (customError.value != null) {
                        // Shows the message set by the last failed Apply. It stays on screen until
                        // another Apply stores a different message, because editing a field does
                        // not reset it.
                        Text(
                            text = customError.value!!,
                            color = crimsonRed,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }

                    // Apply button
                    Spacer(modifier = Modifier.weight(1f))
                    // The weighted Spacer above pushes this button to the bottom of the form. On
                    // click, the handler parses all three numbers, trims the name, and runs the
                    // checks in order. The first failure writes its message to customError and
                    // returns, so only one error shows at a time. Example: a name "Chennai" with
                    // lat "13.08", lon "200" and tz "5.5" passes the name and latitude checks and
                    // stops at longitude.
                    Button(
                        onClick = {
                            val lat = customLatStr.value.toDoubleOrNull()
                            val lon = customLonStr.value.toDoubleOrNull()
                            val tz = customTzStr.value.toDoubleOrNull()
                            val cName = customName.value.trim()
                            if (cName.isBlank()) {
                                // A name that is empty or only whitespace after trimming fails
                                // here before any number is looked at.
                                customError.value = "தயவுசெய்து ஊர் பெயரை உள்ளிடவும்."
                                return@Button
                            }
                            if (lat == null || lat !in -90.0..90.0) {
                                customError.value = "அட்சரேகை (Latitude) -90 முதல் 90 வரை சரியாக உள்ளிடவும்."
                                return@Button
                            }
                            if (lon == null || lon !in -180.0..180.0) {
                                // Longitude must parse and lie within -180..180 inclusive, so
                                // exactly -180.0 or 180.0 passes.
                                customError.value = "தீர்க்கரேகை (Longitude) -180 முதல் 180 வரை சரியாக உள்ளிடவும்."
                                return@Button
                            }
                            if (tz == null || tz !in -12.0..14.0) {
                                // The offset must parse and lie within -12..14 inclusive. "5.5"
                                // and "+5.5" both pass, while "15" or "UTC+5" fail.
                                customError.value = "நேர மண்டலம் (Timezone) -12 முதல் +14 வரை சரியாக உள்ளிடவும்."
                                return@Button
                            }
                            val customCity = CityItem(
                                "custom_" + cName.lowercase().replace(" ", "_"),
                                cName,
                                cName,
                                "Custom",
                                "World",
                                "🌐",
                                lat,
                                lon,
                                tz,
                                "WORLD"
                            )
                            onCitySelected(customCity)
                            onDismissRequest()
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(44.dp),
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = royalMaroon)
                    ) {
                        // Only the button label: a white, bold caption on the royalMaroon
                        // container. All the work happens in the onClick handler above. The id for
                        // the new item is "custom_" plus the lowercased name with spaces turned
                        // into underscores, so "New York" becomes "custom_new_york". Two custom
                        // entries with the same name therefore share an id.
                        Text(
                            text = "⚙️ இந்தத் தனிப்பயன் இருப்பிடத்தைப் பயன்படுத்து (Apply)",
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            color = Color.White
                        )
                    }
                }
            }
        }
    }
}

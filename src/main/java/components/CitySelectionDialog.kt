/*
 * Shows a modal picker that hands one CityItem back to the caller in one of two ways: by choosing
 * a row from a filtered city list, or by building a new item from typed coordinates. All state is
 * held in remembered variables at the top of CitySelectionDialog, above the tab switch, so the
 * search text, chosen category and custom-entry fields survive moving between the two tabs. The
 * list tab gets its rows from WorldwideCities.search, and it runs that search again only when the
 * query or the category changes. Both selection paths call onCitySelected with the item first and
 * onDismissRequest second, while the footer button only dismisses.
 */
package components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import model.CityItem
import theme.TamilFontFamily
import model.WorldwideCities

/**
 * CitySelectionDialog — World City Selection UI
 *
 * Features:
 * - 2 Tab system:
 *   1. Search & Categories — search cities + filter by region
 *   2. Custom Location — enter any GPS coordinates manually
 * - Live search by Tamil OR English name
 * - Category filter chips (Tamil Nadu, India, Sri Lanka, Gulf, USA/Canada, Europe, Asia, Australia, World)
 * - TNPSC tag badge on relevant cities
 * - Scrollable list with LazyColumn
 * - Exact coordinate badges shown beside city name
 */
@Composable
fun CitySelectionDialog(
    currentCityId: String,
    onDismissRequest: () -> Unit,
    onCitySelected: (CityItem) -> Unit
) {
    // Index of the visible tab. Only the two Tab onClick handlers write it, and they write only 0
    // or 1, so the indicator lookup tabPositions[selectedTab] always stays inside the two-entry
    // list. The content switch below treats any value other than 0 as the custom tab.
    var selectedTab by remember { mutableStateOf(0) }
    // Raw search text, passed to WorldwideCities.search unchanged. No trimming or case folding
    // happens in this composable, so any such handling is left to that search function.
    var searchQuery by remember { mutableStateOf("") }
    // Holds a category key, not its label. A chip shows as selected only when this equals the
    // first element of one of the pairs in categories. It starts at "ALL", which matches the first
    // chip, and is forwarded as-is to WorldwideCities.search.
    var selectedCategory by remember { mutableStateOf("ALL") }

    // Custom location tab state
    var customName by remember { mutableStateOf("") }
    // Latitude and longitude are kept as text so that partial input such as "-" or "13." can be
    // typed. They are parsed only when the save button is pressed, never while typing.
    var customLatStr by remember { mutableStateOf("") }
    var customLonStr by remember { mutableStateOf("") }
    var customTzStr by remember { mutableStateOf("+5.5") }
    // Message for the first failed check of the latest save attempt, or null when no message is
    // shown. Only the save button sets it, and only the quick-fill presets clear it, so editing a
    // field leaves an old message visible until the next press.
    var customError by remember { mutableStateOf<String?>(null) }

    // Pairs of filter key and chip label, shown in this order in the chip row. The key is what
    // goes into selectedCategory and WorldwideCities.search, and the label is display text only. A
    // new region needs a pair here whose key the search function recognises.
    val categories = listOf(
        "ALL" to "🌏 அனைத்தும்",
        "TN" to "🇮🇳 தமிழ்நாடு",
        "INDIA" to "🇮🇳 இந்தியா",
        "SRILANKA" to "🇱🇰 இலங்கை",
        "GULF" to "🇦🇪 வளைகுடா (GCC)",
        "USA_CANADA" to "🇺🇸 அமெரிக்கா / கனடா",
        "EUROPE" to "🇬🇧 ஐரோப்பா / UK",
        "ASIA" to "🇸🇬 ஆசியா",
        "AUSTRALIA" to "🇦🇺 ஆஸ்திரேலியா",
        "WORLD" to "🌍 பிற நாடுகள்"
    )

    // Get filtered list
    val filteredCities = remember(searchQuery, selectedCategory) {
        // Wrapped in remember keyed on both values, so the search runs again only when the query
        // or the category changes. A tab switch or a typed coordinate digit recomposes the dialog
        // but reuses the cached list.
        WorldwideCities.search(searchQuery, selectedCategory)
    }

    // usePlatformDefaultWidth = false drops the platform's default dialog width, so the Surface
    // modifiers below set the size.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // The width is 95% of the available space, capped at 620dp, and the height is 88%, capped
        // at 680dp. An 800dp by 900dp window gives 760dp, capped to 620dp, by 792dp, capped to
        // 680dp. A 400dp by 700dp window gives 380dp by 616dp, with neither cap applied.
        Surface(
            modifier = Modifier
                .fillMaxWidth(0.95f)
                .widthIn(max = 620.dp)
                .fillMaxHeight(0.88f)
                .heightIn(max = 680.dp),
            shape = RoundedCornerShape(18.dp),
            color = Color.White,
            shadowElevation = 10.dp
        ) {
            // Vertical stack of four parts: the gradient header, the tab row, the weighted content
            // area and a fixed footer with the cancel button.
            Column(modifier = Modifier.fillMaxSize()) {
                // ─── Header ───────────────────────────────────────────────────────
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            Brush.linearGradient(
                                colors = listOf(Color(0xFF0D47A1), Color(0xFF1A1A2E))
                            )
                        )
                        .padding(horizontal = 20.dp, vertical = 14.dp)
                ) {
                    Column {
                        // SpaceBetween places the title column at the start of the header row and
                        // the yellow badge at the end.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Column {
                                // The two title lines are static text with no state attached.
                                Text(
                                    "🌍 நகரத்தை தேர்ந்தெடுங்கள்",
                                    fontSize = 17.sp,
                                    color = Color.White.copy(alpha = 0.7f),
                                    fontFamily = TamilFontFamily,
                                    fontWeight = FontWeight.Medium
                                )
                                Text(
                                    "Select City | உலக நகர தேர்வு",
                                    fontSize = 15.sp,
                                    color = Color(0xFFBBDEFB),
                                    fontFamily = TamilFontFamily
                                )
                            }
                            // Exact location indicator
                            Box(
                                modifier = Modifier
                                    .clip(CircleShape)
                                    .background(Color(0xFFFFD54F))
                                    .padding(horizontal = 10.dp, vertical = 4.dp)
                            ) {
                                // Badge text with no click handler; it neither reads nor changes
                                // any state.
                                Text(
                                    "📍 மிகவ நுண்ணிய இட தேர்வு",
                                    fontSize = 8.sp,
                                    color = Color(0xFF1A1A1A),
                                    fontFamily = TamilFontFamily,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }
                    }
                }

                // ─── Tab Selection ────────────────────────────────────────────────
                TabRow(
                    selectedTabIndex = selectedTab,
                    containerColor = Color(0xFFF5F7FA),
                    contentColor = Color(0xFF0D47A1),
                    indicator = { tabPositions ->
                        TabRowDefaults.Indicator(
                            modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTab]),
                            color = Color(0xFF1565C0),
                            height = 3.dp
                        )
                    }
                ) {
                    // First tab, which shows the search field, the category chips and the city
                    // list.
                    Tab(
                        selected = selectedTab == 0,
                        onClick = { selectedTab = 0 },
                        text = {
                            Text(
                                "🏙️ நகர தேர்வு (Search)",
                                fontSize = 12.sp,
                                fontFamily = TamilFontFamily
                            )
                        }
                    )
                    // Second tab, which shows the coordinate form. The search query and category
                    // stay in state while this tab is open, so the same list reappears when the
                    // user switches back.
                    Tab(
                        selected = selectedTab == 1,
                        onClick = { selectedTab = 1 },
                        text = {
                            Text(
                                "📐 தனிப்பயன் GPS (Custom)",
                                fontSize = 12.sp,
                                fontFamily = TamilFontFamily
                            )
                        }
                    )
                }

                // ─── Tab Contents ─────────────────────────────────────────────────
                Box(modifier = Modifier.fillMaxSize().weight(1f)) {
                    // The enclosing Box uses weight(1f), so it takes whatever height is left after
                    // the header, the tabs and the footer. As a result the cancel button stays on
                    // screen however long the city list is, and the list scrolls inside that
                    // space.
                    if (selectedTab == 0) {
                        // TAB 1: WORLDWIDE CITY LISTS
                        Column(modifier = Modifier.fillMaxSize()) {
                            // Search Input Card
                            OutlinedTextField(
                                value = searchQuery,
                                onValueChange = { searchQuery = it },
                                label = {
                                    Text(
                                        "நகரத்தின் பெயரை தமிழில் அல்லது ஆங்கிலத்தில் தேடலாம் | Search City",
                                        fontSize = 12.sp,
                                        fontFamily = TamilFontFamily
                                    )
                                },
                                placeholder = {
                                    Text(
                                        "உதாரணம்: திருவள்ளூர், Chennai, துபாய், Dubai, London...",
                                        fontSize = 12.sp,
                                        color = Color.LightGray,
                                        fontFamily = TamilFontFamily
                                    )
                                },
                                singleLine = true,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp, vertical = 10.dp),
                                shape = RoundedCornerShape(10.dp),
                                textStyle = androidx.compose.ui.text.TextStyle(fontFamily = TamilFontFamily, fontSize = 13.sp),
                                colors = OutlinedTextFieldDefaults.colors(
                                    focusedBorderColor = Color(0xFF1565C0),
                                    unfocusedBorderColor = Color(0xFFBDBDBD)
                                )
                            )

                            // Category Filter Scroller (LazyRow to fit 10 buttons)
                            LazyRow(
                                modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 4.dp),
                                horizontalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                // Each pair is destructured into key and label. Clicking a chip
                                // stores its key, which changes a remember key above and triggers
                                // a new search. Clicking the chip that is already selected writes
                                // the same value, so the list stays as it is.
                                items(categories) { (catKey, catLabel) ->
                                    FilterChip(
                                        selected = selectedCategory == catKey,
                                        onClick = { selectedCategory = catKey },
                                        label = {
                                            Text(
                                                catLabel,
                                                fontSize = 10.sp,
                                                fontFamily = TamilFontFamily,
                                                fontWeight = if (selectedCategory == catKey) FontWeight.Bold else FontWeight.Normal
                                            )
                                        },
                                        colors = FilterChipDefaults.filterChipColors(
                                            selectedContainerColor = Color(0xFF0D47A1),
                                            selectedLabelColor = Color.White
                                        )
                                    )
                                }
                            }

                            // Divider between the filter controls and the results area.
                            HorizontalDivider(color = Color(0xFFE0E0E0), thickness = 1.dp)

                            // City Row List
                            if (filteredCities.isEmpty()) {
                                // Shown in place of the list whenever the search returns no items.
                                // fillMaxSize lets the message sit centred in the remaining space.
                                Box(
                                    modifier = Modifier.fillMaxSize().padding(24.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Column(
                                        horizontalAlignment = Alignment.CenterHorizontally,
                                        verticalArrangement = Arrangement.spacedBy(8.dp)
                                    ) {
                                        // Large symbol above the bilingual "no results" text.
                                        Text("🌟", fontSize = 36.sp)
                                        Text(
                                            "தேடல் முடிவு எதுவும் இல்லை | No results matched.",
                                            fontSize = 11.sp,
                                            color = Color(0xFF757575),
                                            fontFamily = TamilFontFamily,
                                            textAlign = TextAlign.Center
                                        )
                                    }
                                }
                            } else {
                                // The lazy list composes only the rows that are on screen, so a
                                // long result from WorldwideCities.search is not laid out all at
                                // once.
                                LazyColumn(
                                    modifier = Modifier.fillMaxSize(),
                                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 4.dp),
                                    verticalArrangement = Arrangement.spacedBy(6.dp)
                                ) {
                                    // isSelected compares ids without regard to case, so a
                                    // currentCityId of "ABC" marks the row whose id is "abc". The
                                    // flag affects styling only and never changes which item is
                                    // returned.
                                    items(filteredCities) { city ->
                                        val isSelected = city.id.equals(currentCityId, ignoreCase = true)

                                        // The whole card is the click target. Background colour,
                                        // elevation and border all switch together on isSelected,
                                        // so the current city stands out from the other rows.
                                        Card(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .clip(RoundedCornerShape(10.dp))
                                                .clickable { 
                                                    // The tapped row's item reaches the caller before
                                                    // dismissal is requested, and the custom save path
                                                    // keeps the same order.
                                                    onCitySelected(city)
                                                    onDismissRequest() 
                                                },
                                            colors = CardDefaults.cardColors(
                                                containerColor = if (isSelected) Color(0xFFE3F2FD) else Color(0xFFF9FAFB)
                                            ),
                                            elevation = CardDefaults.cardElevation(defaultElevation = if (isSelected) 2.dp else 0.dp),
                                            border = if (isSelected) BorderStroke(1.5.dp, Color(0xFF1565C0)) else BorderStroke(1.dp, Color(0xFFEEEE00))
                                        ) {
                                            // The weighted text column on the left takes all width
                                            // the check icon does not use, so a long name wraps
                                            // instead of pushing the icon out of the row.
                                            Row(
                                                modifier = Modifier.fillMaxWidth().padding(12.dp),
                                                verticalAlignment = Alignment.CenterVertically,
                                                horizontalArrangement = Arrangement.SpaceBetween
                                            ) {
                                                Column(modifier = Modifier.weight(1f)) {
                                                    Row(
                                                        verticalAlignment = Alignment.CenterVertically,
                                                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                                                    ) {
                                                        // The name is drawn heavier and in blue when this
                                                        // row is the current city.
                                                        Text(
                                                            text = city.name,
                                                            fontSize = 13.sp,
                                                            fontFamily = TamilFontFamily,
                                                            fontWeight = if (isSelected) FontWeight.Black else FontWeight.Bold,
                                                            color = if (isSelected) Color(0xFF0D47A1) else Color(0xFF1A1A1A)
                                                        )
                                                        
                                                        // TNPSC relevance tag
                                                        if (city.isTnpscRelevant) {
                                                            // Red badge, drawn only for items whose
                                                            // isTnpscRelevant is true.
                                                            Box(
                                                                modifier = Modifier
                                                                    .clip(RoundedCornerShape(4.dp))
                                                                    .background(Color(0xFFC62828))
                                                                    .padding(horizontal = 4.dp, vertical = 1.dp)
                                                            ) {
                                                                Text(
                                                                    "🏛️ தமிழ் நாடு / TNPSC முக்கிய நகரம்",
                                                                    fontSize = 7.sp,
                                                                    color = Color.White,
                                                                    fontWeight = FontWeight.Bold,
                                                                    fontFamily = TamilFontFamily
                                                                )
                                                            }
                                                        }
                                                    }
                                                    
                                                    // The second line joins the country, the English
                                                    // name and the raw coordinates with bullets. The
                                                    // doubles use Kotlin's default string form and are
                                                    // not rounded, so 13.0827 prints exactly as stored.
                                                    Text(
                                                        text = "${city.country} • ${city.nameEn} • Lat: ${city.latitude}°, Lon: ${city.longitude}°",
                                                        fontSize = 9.sp,
                                                        fontFamily = androidx.compose.ui.text.font.FontFamily.SansSerif,
                                                        color = Color(0xFF757575),
                                                        fontWeight = FontWeight.Normal
                                                    )
                                                }
                                                
                                                // Selected Marker tick
                                                if (isSelected) {
                                                    // The check mark appears only on the row that
                                                    // matches currentCityId.
                                                    Icon(
                                                        imageVector = Icons.Default.CheckCircle,
                                                        contentDescription = "Selected",
                                                        tint = Color(0xFF1565C0),
                                                        modifier = Modifier.padding(start = 4.dp).size(18.dp)
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // TAB 2: CUSTOM GPS ENTRY
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(18.dp)
                                .verticalScroll(rememberScrollState())
                        ) {
                            // Heading of the custom form. The surrounding Column scrolls
                            // vertically, so the fields and the button stay reachable in a short
                            // dialog. Its scroll state is created inside this branch, so the form
                            // starts at the top each time the tab is opened.
                            Text(
                                "தனிப்பயன் இருப்பிடம் தேர்வு | Custom Geographic Coordinates",
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                                color = Color(0xFF0D47A1),
                                fontFamily = TamilFontFamily
                            )
                            Spacer(modifier = Modifier.height(4.dp))
                            Text(
                                "உங்கள் பிறந்த இடத்தின் வரைபட அட்சகோடு மற்றும் தீர்க்க கோடு ஆகியவற்றை துல்லியமாக உள்நுழைக்கவும்.",
                                fontSize = 10.sp,
                                color = Color(0xFF616161),
                                fontFamily = TamilFontFamily
                            )

                            // Gap between the instruction text and the first input field.
                            Spacer(modifier = Modifier.height(16.dp))

                            // Location Name Field
                            OutlinedTextField(
                                value = customName,
                                onValueChange = { customName = it },
                                label = {
                                    Text(
                                        "கஸ்டம் இடத்தின் பெயர் | Custom Landmark Name",
                                        fontSize = 11.sp,
                                        fontFamily = TamilFontFamily
                                    )
                                },
                                placeholder = {
                                    Text(
                                        "உதாரணம்: எனது பண்ணை வீடு (Farmhouse), மையில்...",
                                        fontSize = 10.sp,
                                        color = Color.LightGray,
                                        fontFamily = TamilFontFamily
                                    )
                                },
                                singleLine = true,
                                modifier = Modifier.fillMaxWidth(),
                                shape = RoundedCornerShape(8.dp),
                                textStyle = androidx.compose.ui.text.TextStyle(fontFamily = TamilFontFamily, fontSize = 13.sp)
                            )

                            // Gap between the name field and the coordinate row.
                            Spacer(modifier = Modifier.height(14.dp))

                            // Latitude & Longitude Row
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(10.dp)
                            ) {
                                // Latitude input. onValueChange stores any text at all, and the
                                // range shown in the label is enforced only when the save button
                                // is pressed.
                                OutlinedTextField(
                                    value = customLatStr,
                                    onValueChange = { customLatStr = it },
                                    label = {
                                        Text(
                                            "அட்சக்கோடு | Latitude (-90 to 90)",
                                            fontSize = 11.sp,
                                            fontFamily = TamilFontFamily
                                        )
                                    },
                                    placeholder = { Text("உதா: 13.0827", fontSize = 11.sp, color = Color.LightGray) },
                                    singleLine = true,
                                    modifier = Modifier.weight(1f),
                                    shape = RoundedCornerShape(8.dp)
                                )

                                // Longitude input, which shares the row equally with latitude
                                // through weight(1f). It follows the same rule: any text is
                                // accepted while typing, and the -180 to 180 range is checked only
                                // on save.
                                OutlinedTextField(
                                    value = customLonStr,
                                    onValueChange = { customLonStr = it },
                                    label = {
                                        Text(
                                            "தீர்க்கக்கோடு | Longitude (-180 to 180)",
                                            fontSize = 11.sp,
                                            fontFamily = TamilFontFamily
                                        )
                                    },
                                    placeholder = { Text("உதா: 80.2707", fontSize = 11.sp, color = Color.LightGray) },
                                    singleLine = true,
                                    modifier = Modifier.weight(1f),
                                    shape = RoundedCornerShape(8.dp)
                                )
                            }

                            // Gap before the timezone field, which holds an hour offset as free
                            // text.
                            Spacer(modifier = Modifier.height(14.dp))

                            // Timezone Selector
                            OutlinedTextField(
                                value = customTzStr,
                                onValueChange = { customTzStr = it },
                                label = {
                                    Text(
                                        "நேர மண்டலம் | UTC Offset (e.g. 5.5 for IST, 5.75 for NPT)",
                                        fontSize = 11.sp,
                                        fontFamily = TamilFontFamily
                                    )
                                },
                                placeholder = { Text("உதா: 5.5° for IST | 4.0 for UAE", fontSize = 11.sp, color = Color.LightGray) },
                                singleLine = true,
                                modifier = Modifier.fillMaxWidth(),
                                shape = RoundedCornerShape(8.dp)
                            )

                            // Quick-fill example locations
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 6.dp)
                                    .horizontalScroll(rememberScrollState()),
                                horizontalArrangement = Arrangement.spacedBy(6.dp)
                            ) {
                                // Four fixed presets of label, latitude and longitude, drawn as
                                // tappable pills. The row scrolls horizontally, so all four stay
                                // reachable in a narrow dialog.
                                listOf(
                                    Triple("மதுரை (Madurai)", "9.9252", "78.1198"),
                                    Triple("துபாய் (Dubai)", "25.2048", "55.2708"),
                                    Triple("இலண்டன் (London)", "51.5072", "-0.1276"),
                                    Triple("நிவ் யார்க் (NYC)", "40.7128", "-74.0060")
                                ).forEach { (label, lat, lon) ->
                                    Box(
                                        modifier = Modifier
                                            .clip(RoundedCornerShape(16.dp))
                                            .background(Color(0xFFBBDEFB))
                                            .clickable {
                                                // A preset fills in latitude and longitude only; the
                                                // name and timezone fields keep their current text.
                                                // The saved offset is therefore whatever the
                                                // timezone field holds, for example still 5.5 after
                                                // picking London unless it is edited.
                                                customLatStr = lat
                                                customLonStr = lon
                                                // Clearing the message here hides any earlier error,
                                                // since every preset value passes both range checks.
                                                customError = null
                                            }
                                            .padding(horizontal = 8.dp, vertical = 4.dp)
                                    ) {
                                        Text(
                                            label,
                                            fontSize = 8.sp,
                                            color = Color(0xFF0D47A1),
                                            fontFamily = TamilFontFamily,
                                            fontWeight = FontWeight.Medium
                                        )
                                    }
                                }
                            }

                            // Validation Feedback
                            if (customError != null) {
                                // The error block is composed only while customError is non-null.
                                Spacer(modifier = Modifier.height(10.dp))
                                Text(
                                    text = "⚠️ $customError",
                                    fontSize = 10.sp,
                                    color = Color(0xFFD32F2F),
                                    fontFamily = TamilFontFamily,
                                    fontWeight = FontWeight.Bold
                                )
                            }

                            // Pressing the button runs all parsing and validation in one pass, and
                            // it either sets a single message or returns a new item.
                            Spacer(modifier = Modifier.height(24.dp))

                            // Save Button
                            Button(
                                onClick = {
                                    val finalName = if (customName.trim().isEmpty()) "தனிப்பயன் இடம் (Custom Location)" else customName.trim()
                                    val parsedLat = customLatStr.toDoubleOrNull()
                                    val parsedLon = customLonStr.toDoubleOrNull()
                                    val parsedTz = customTzStr.toDoubleOrNull()

                                    when {
                                        // The checks run in this order and stop at the first
                                        // failure, so only one message is ever shown. For example,
                                        // latitude "95" with longitude "abc" reports only the
                                        // latitude range error. The longitude error appears on a
                                        // later press, once the latitude is valid.
                                        parsedLat == null -> customError = "அட்சக்கோடு சரியான எண்ணாக இருக்க வேண்டும் (உதா: 13.08)"
                                        // A NaN value gets past the null check but fails here,
                                        // because every comparison with NaN is false. Infinite
                                        // values also fall outside the range.
                                        parsedLat !in -90.0..90.0 -> customError = "அட்சக்கோடு -90 முதல் 90 வரை இருக்க வேண்டும்"
                                        // Longitude is examined only after the latitude has passed
                                        // both of its checks.
                                        parsedLon == null -> customError = "தீர்க்கக்கோடு சரியான எண்ணாக இருக்க வேண்டும் (உதா: 80.27)"
                                        // The bounds are inclusive, so exactly -180.0 and 180.0
                                        // are accepted; the latitude check likewise accepts -90.0
                                        // and 90.0.
                                        parsedLon !in -180.0..180.0 -> customError = "தீர்க்கக்கோடு -180 முதல் 180 வரை இருக்க வேண்டும்"
                                        // The offset is only required to be a finite number.
                                        // Fractional values such as 5.5 or 5.75 are kept as given
                                        // in timezoneOffset.
                                        parsedTz == null || !parsedTz.isFinite() -> customError = "நேர மண்டலம் சரியான எண்ணாக இருக்க வேண்டும் (உதா: 5.5)"
                                        else -> {
                                            // The id is "custom_" followed by the hash of the
                                            // final name, with a minus sign replaced by "n"; a
                                            // hash of -123 gives "custom_n123". Coordinates and
                                            // offset play no part in the id, so two saves with the
                                            // same trimmed name produce the same id. When the
                                            // trimmed name field is empty, the fixed default label
                                            // is used as the name, so every unnamed entry also
                                            // shares one id. The category "CUSTOM" is not among
                                            // the chip keys in categories.
                                            val customCity = CityItem(
                                                id = "custom_${finalName.hashCode().toString().replace("-", "n")}",
                                                name = finalName,
                                                nameEn = "Custom Geographic Node",
                                                country = "பயனர் தனிப்பயன் (Custom)",
                                                state = "உலகம்",
                                                latitude = parsedLat,
                                                longitude = parsedLon,
                                                timezoneOffset = parsedTz,
                                                isTnpscRelevant = false,
                                                category = "CUSTOM"
                                            )
                                            // Same order as the list path: the caller receives the
                                            // item first, and then the dialog is asked to close.
                                            onCitySelected(customCity)
                                            onDismissRequest()
                                        }
                                    }
                                },
                                modifier = Modifier.fillMaxWidth(),
                                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF0D47A1))
                            ) {
                                // Label of the save button. A successful save leaves the form
                                // fields as they were and does not clear them.
                                Text(
                                    "சேமித்து தேர்வில் புகு | Set Optical Geolocation & Render Chart",
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = TamilFontFamily
                                )
                            }
                        }
                    }
                }

                // ─── Close Action ─────────────────────────────────────────────────
                HorizontalDivider(color = Color(0xFFE0E0E0), thickness = 1.dp)
                // The footer button calls only onDismissRequest, so cancelling passes no item to
                // onCitySelected.
                TextButton(
                    onClick = onDismissRequest,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 6.dp)
                ) {
                    // Static label for the footer button.
                    Text(
                        "மூடு / ரத்து செய் | Cancel Chart View",
                        fontSize = 11.sp,
                        color = Color(0xFF424242),
                        fontFamily = TamilFontFamily
                    )
                }
            }
        }
    }
}

/*
 * Lays out the body of a settings dialog as one column: a coloured header, a row of tabs, a
 * scrollable area for the chosen tab, and a save and cancel footer. Every value shown comes in
 * through the constructor, and the body keeps no state of its own apart from scroll positions. The
 * tab index and the seven astrologer detail fields are MutableState objects owned by the caller,
 * and the tabs write into them directly, while theme and language choices are only reported back
 * through callbacks. The same temp state objects are handed on to the footer, so what was typed in
 * tab 0 reaches it without any copying. The private composables at the end draw one theme option,
 * the generic language picker used by tab 4 and the language hint.
 */
package components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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

import localization.AppLanguage
import localization.AppStrings
import localization.HoroscopeLanguage

import platform.AppPlatform

import storage.AstrologerProfile

import theme.AppTheme

/**
 * Bundles the dialog's inputs so Content can be called with no parameters. The MutableState fields
 * are read and written in place, so the caller sees each keystroke and tab change at once. theme,
 * appLanguage, horoscopeLanguage and savedProfilesCount are plain values fixed for this instance,
 * so a change to them only shows when an instance built with the new value is composed.
 */
internal class AppSettingsDialogContent(
    private val theme: AppTheme,
    private val onDismissRequest: () -> Unit,
    private val strings: AppStrings,
    private val selectedTab: MutableState<Int>,
    private val tabs: List<String>,
    private val tempName: MutableState<String>,
    private val tempTitle: MutableState<String>,
    private val tempPhone: MutableState<String>,
    private val tempAddress: MutableState<String>,
    private val tempTagline: MutableState<String>,
    private val tempLeftImage: MutableState<String>,
    private val tempRightImage: MutableState<String>,
    private val onSelectTheme: (AppTheme) -> Unit,
    private val savedProfilesCount: Int,
    private val appLanguage: AppLanguage,
    private val onSelectAppLanguage: (AppLanguage) -> Unit,
    private val horoscopeLanguage: HoroscopeLanguage,
    private val onSelectHoroscopeLanguage: (HoroscopeLanguage) -> Unit,
    private val onSaveAstrologer: (AstrologerProfile) -> Unit
) {
    /**
     * Stacks header, tab row, tab body and footer from top to bottom, and must be called from a
     * composable scope. The body Box takes weight 1f, so the header, tab row and footer keep their
     * natural height, and only the body shrinks or scrolls when the dialog is short.
     */
    @Composable
    fun Content() {
          // fillMaxSize makes the column take all the space the dialog gives it. The header's
          // rounded top corners and the footer's rounded bottom corners, both 16dp, give the stack
          // its rounded outline, while the middle stays square.
          Column(modifier = Modifier.fillMaxSize()) {

            // ── Header ─────────────────────────────────────────────────
            Surface(
                    shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                    color = theme.primaryColor
            ) {
              // The header gets onDismissRequest itself, so closing from the header does not pass
              // through the footer or any of its save handling.
              DialogHeader(
                      onDismissRequest = onDismissRequest,
                      theme = theme,
                      strings = strings
              )
            }

            // ── Tab Row ────────────────────────────────────────────────
            TabRow(
                    selectedTabIndex = selectedTab.value,
                    containerColor = Color(0xFFF7F5F0),
                    contentColor = theme.primaryColor
            ) {
              // One Tab is drawn per entry of tabs, in list order, and clicking it writes that
              // entry's index into selectedTab. The body below maps indices 0 to 4 to fixed
              // content, so the order of titles must match that mapping; for example, whatever
              // title sits at position 2 opens the theme list. The selected title is drawn in
              // black weight and primaryDark, the others in normal weight and gray.
              tabs.forEachIndexed { index, title ->
                Tab(
                        selected = selectedTab.value == index,
                        onClick = { selectedTab.value = index },
                        text = {
                          Text(
                                  text = title,
                                  fontSize = 13.sp,
                                  fontWeight =
                                          if (selectedTab.value == index) FontWeight.Black
                                          else FontWeight.Normal,
                                  color =
                                          if (selectedTab.value == index) theme.primaryDark
                                          else Color.Gray
                          )
                        }
                )
              }
            }

            // ── Tab Content ────────────────────────────────────────────
            Box(modifier = Modifier.weight(1f).padding(18.dp)) {
              // Picks the body by index; an index outside 0 to 4 matches no branch and leaves the
              // padded Box empty. Each branch builds its own Column with rememberScrollState.
              // Leaving a branch removes it from the composition, so its scroll position is
              // dropped and the tab opens at the top when it is selected again.
              when (selectedTab.value) {
                // Tab 0 edits the astrologer details. Its labels are hard-coded text rather than
                // entries of strings, so they do not follow appLanguage.
                0 -> {
                  // The column is left-aligned and spaces the intro, the five fields and the two
                  // picker blocks 12dp apart.
                  Column(
                          modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                          verticalArrangement = Arrangement.spacedBy(12.dp),
                          horizontalAlignment = Alignment.Start
                  ) {
                    // Introductory note
                    Text(
                            "🖨️ PDF அறிக்கைகளில் இடம்பெறும் ஜோதிடர் / மைய விவரங்கள்:",
                            color = theme.primaryDark,
                            fontSize = 12.5.sp,
                            fontWeight = FontWeight.SemiBold
                    )
                    // Each field reads its temp state and assigns every change straight back, with
                    // no trimming or checking here. singleLine stops Enter from adding a line
                    // break, and the placeholder shows only while the value is empty.
                    OutlinedTextField(
                            value = tempName.value,
                            onValueChange = { tempName.value = it },
                            label = { Text("ஜோதிடர் முழுப் பெயர்:") },
                            placeholder = { Text("உதா: Dr. Sample Name") },
                            modifier = Modifier.fillMaxWidth(),
                            singleLine = true
                    )
                    // Same pattern as the name field, bound to tempTitle.
                    OutlinedTextField(
                            value = tempTitle.value,
                            onValueChange = { tempTitle.value = it },
                            label = { Text("பட்டம் / தகுதி (Designation):") },
                            placeholder = { Text("உதா: M.S (Astrology), Director") },
                            modifier = Modifier.fillMaxWidth(),
                            singleLine = true
                    )
                    // Bound to tempPhone, which is kept as free text, so any characters typed are
                    // kept.
                    OutlinedTextField(
                            value = tempPhone.value,
                            onValueChange = { tempPhone.value = it },
                            label = { Text("தொடர்பு எண் / Phone:") },
                            placeholder = { Text("உதா: +91-00000-00000") },
                            modifier = Modifier.fillMaxWidth(),
                            singleLine = true
                    )
                    // Bound to tempAddress; the address and a website share this one single-line
                    // field.
                    OutlinedTextField(
                            value = tempAddress.value,
                            onValueChange = { tempAddress.value = it },
                            label = { Text("முகவரி / இணையதளம் (Address / Website):") },
                            placeholder = {
                              Text("உதா: 1, Sample Street, Sample Town | www.astro.example")
                            },
                            modifier = Modifier.fillMaxWidth(),
                            singleLine = true
                    )
                    // Bound to tempTagline, the last of the five text details.
                    OutlinedTextField(
                            value = tempTagline.value,
                            onValueChange = { tempTagline.value = it },
                            label = { Text("சிறு விளக்கம் / Tagline:") },
                            placeholder = { Text("உதா: Certified AI Vedic Astrologer") },
                            modifier = Modifier.fillMaxWidth(),
                            singleLine = true
                    )

                    // ── Left photo selection ────────────────────────────
                    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                      // Heading for the left image; the block below edits tempLeftImage only.
                      Text(
                              "🖼️ இடதுபக்க படம் (Left Logo / Deity)",
                              color = theme.primaryDark,
                              fontSize = 12.sp,
                              fontWeight = FontWeight.SemiBold
                      )
                      // The text field takes weight 1f, so the pick button and the optional clear
                      // button keep their own width and the field gets whatever width is left.
                      Row(
                              Modifier.fillMaxWidth(),
                              horizontalArrangement = Arrangement.spacedBy(8.dp),
                              verticalAlignment = Alignment.CenterVertically
                      ) {
                        // A URL or path can also be typed or pasted here; the footer receives
                        // whatever string ends up in tempLeftImage.
                        OutlinedTextField(
                                value = tempLeftImage.value,
                                onValueChange = { tempLeftImage.value = it },
                                placeholder = { Text("URL / File Path") },
                                modifier = Modifier.weight(1f),
                                singleLine = true
                        )
                        // pickImageFile is nullable, so on a platform where it is null the button
                        // does nothing. The callback assigns only a non-null path, so a cancelled
                        // pick keeps the old value.
                        Button(
                                onClick = {
                                  AppPlatform.pickImageFile?.invoke { path -> if (path != null) tempLeftImage.value = path }
                                },
                                colors = ButtonDefaults.buttonColors(containerColor = theme.accentColor)
                        ) {
                          Text("📂 தேர்ந்தெடு", color = Color.White, fontSize = 11.sp)
                        }
                        // The clear button appears only for a non-blank value, so a value of only
                        // spaces shows none. Pressing it stores the empty string, which also
                        // removes the button on the next recomposition.
                        if (tempLeftImage.value.isNotBlank()) {
                          IconButton(onClick = { tempLeftImage.value = "" }) {
                            Icon(Icons.Default.Clear, contentDescription = "Clear")
                          }
                        }
                      }
                    }

                    // ── Right photo selection ───────────────────────────
                    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                      // Heading for the right image, which is edited independently of the left
                      // one.
                      Text(
                              "🖼️ வலதுபக்க படம் (Right Logo / Deity)",
                              color = theme.primaryDark,
                              fontSize = 12.sp,
                              fontWeight = FontWeight.SemiBold
                      )
                      // Same layout as the left row: the weighted field fills the width the
                      // buttons leave.
                      Row(
                              Modifier.fillMaxWidth(),
                              horizontalArrangement = Arrangement.spacedBy(8.dp),
                              verticalAlignment = Alignment.CenterVertically
                      ) {
                        // Bound to tempRightImage; typed or pasted text is kept as is.
                        OutlinedTextField(
                                value = tempRightImage.value,
                                onValueChange = { tempRightImage.value = it },
                                placeholder = { Text("URL / File Path") },
                                modifier = Modifier.weight(1f),
                                singleLine = true
                        )
                        // Same null handling as the left picker: no picker means no action, and a
                        // null result leaves the field unchanged.
                        Button(
                                onClick = {
                                  AppPlatform.pickImageFile?.invoke { path -> if (path != null) tempRightImage.value = path }
                                },
                                colors = ButtonDefaults.buttonColors(containerColor = theme.accentColor)
                        ) {
                          Text("📂 தேர்ந்தெடு", color = Color.White, fontSize = 11.sp)
                        }
                        // Shown only while tempRightImage is not blank; clearing stores the empty
                        // string.
                        if (tempRightImage.value.isNotBlank()) {
                          IconButton(onClick = { tempRightImage.value = "" }) {
                            Icon(Icons.Default.Clear, contentDescription = "Clear")
                          }
                        }
                      }
                    }
                  }
                }
                // Tab 1 shows three notice cards with the same fill, 1dp border and 10dp corners.
                1 -> {
                  Column(
                          modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                          verticalArrangement = Arrangement.spacedBy(14.dp)
                  ) {
                    // ThirukanithaNotice is called directly as a composable function with the
                    // current theme.
                    Card(
                            colors = CardDefaults.cardColors(containerColor = Color(0xFFF9F7F1)),
                            border = BorderStroke(1.dp, Color(0xFFE2DBC8)),
                            shape = RoundedCornerShape(10.dp)
                    ) { ThirukanithaNotice(theme = theme) }
                    // NazhigaiNotice is an object built from the theme; its invoke() is called
                    // inside with, so it draws in this card's content scope.
                    Card(
                            colors = CardDefaults.cardColors(containerColor = Color(0xFFF9F7F1)),
                            border = BorderStroke(1.dp, Color(0xFFE2DBC8)),
                            shape = RoundedCornerShape(10.dp)
                    ) { with(NazhigaiNotice(theme)) { invoke() } }
                    // PoruthamNotice follows the same build-then-invoke pattern as the previous
                    // card.
                    Card(
                            colors = CardDefaults.cardColors(containerColor = Color(0xFFF9F7F1)),
                            border = BorderStroke(1.dp, Color(0xFFE2DBC8)),
                            shape = RoundedCornerShape(10.dp)
                    ) { with(PoruthamNotice(theme)) { invoke() } }
                  }
                }
                // Tab 2 lists every AppTheme as a clickable card.
                2 -> {
                  Column(
                          modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                          verticalArrangement = Arrangement.spacedBy(10.dp)
                  ) {
                    // The heading uses the current theme's primaryDark, while each card below uses
                    // its own theme's colours.
                    Text(
                            "🎨 செயலிக் காட்சி வண்ணத் தோற்றங்கள் (Color Themes):",
                            color = theme.primaryDark,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold
                    )
										// values() yields the themes in declaration order. A card
										// counts as selected when it equals the theme this
										// instance was built with. Clicking only calls
										// onSelectTheme, so the highlight moves only after the
										// caller supplies the new theme.
										AppTheme.values().forEach { t ->
											val isSelected = theme == t
											// Each card previews its own theme t. The selected
											// card gets t.accentSoft at 0.35 alpha and a 2dp
											// border in t.primaryColor; the others get a
											// near-white fill and a 1dp light gray border.
											Card(
												onClick = { onSelectTheme(t) },
												shape = RoundedCornerShape(10.dp),
												colors =
													CardDefaults.cardColors(
														containerColor =
															if (isSelected) t.accentSoft.copy(alpha = 0.35f) else Color(0xFFFAFAFA)
													),
 											border =
 												BorderStroke(
 													width = if (isSelected) 2.dp else 1.dp,
 													color =
 														if (isSelected) t.primaryColor else Color(0xFFE0E0E0)
 												)
 											) { ThemeOptionContent(isSelected = isSelected, t = t) }
 										}
                  }
                }
                // Tab 3 shows two information cards that take no input.
                3 -> {
                  Column(
                          modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                          verticalArrangement = Arrangement.spacedBy(14.dp)
                  ) {
                    // savedProfilesCount is the Int given at construction, so the card shows that
                    // number until a new instance is composed.
                    Card(
                            colors = CardDefaults.cardColors(containerColor = Color(0xFFF9F7F1)),
                            border = BorderStroke(1.dp, Color(0xFFE2DBC8)),
                            shape = RoundedCornerShape(10.dp)
                    ) { ProfilesCountSection(theme = theme, savedProfilesCount = savedProfilesCount) }
                    // The offline notice needs only the theme for its colours.
                    Card(
                            colors = CardDefaults.cardColors(containerColor = Color(0xFFF9F7F1)),
                            border = BorderStroke(1.dp, Color(0xFFE2DBC8)),
                            shape = RoundedCornerShape(10.dp)
                    ) { OfflineNoticeSection(theme = theme) }
                  }
                }
                // Tab 4 holds the app language picker, the report language picker and a hint.
                4 -> {
                  // This padding comes after verticalScroll, so it pads the scrolled content. It
                  // adds to the Box's 18dp, insetting the cards 36dp from the body edge, unlike
                  // the other tabs.
                  Column(
                          modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(18.dp),
                          verticalArrangement = Arrangement.spacedBy(16.dp)
                  ) {
                    // ── App Display Language ────────────────────────────────────────
                    Card(
                                    colors = CardDefaults.cardColors(containerColor = Color(0xFFFBFBF9)),
                                    border = BorderStroke(1.dp, Color(0xFFE2DBC8)),
                                    shape = RoundedCornerShape(12.dp)
                    ) { AppLanguageChoices(strings, theme, appLanguage, onSelectAppLanguage) }

                    // ── Horoscope Language ──────────────────────────────────────────
                    Card(
                                    colors = CardDefaults.cardColors(containerColor = Color(0xFFFBFBF9)),
                                    border = BorderStroke(1.dp, Color(0xFFE2DBC8)),
                                    shape = RoundedCornerShape(12.dp)
                    ) { ReportLanguageChoices(strings, theme, horoscopeLanguage, onSelectHoroscopeLanguage) }

                    // ── Hint ───────────────────────────────────────────────────────
                    Card(
                            colors = CardDefaults.cardColors(containerColor = Color(0xFFFFF9E6)),
                            border = BorderStroke(1.dp, Color(0xFFFFD54F)),
                            shape = RoundedCornerShape(10.dp)
                    ) { LanguageHint(appLanguage) }
                  }
                }
              }
            }

            // ── Save / Cancel Footer ───────────────────────────────────
            Surface(
                    shape = RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp),
                    color = Color(0xFFFAFAFA),
                    border = BorderStroke(1.dp, Color(0xFFEEEEEE))
            ) {
              // The footer is built with the same selectedTab and temp state objects that the tabs
              // write into, not their current values, so it sees the latest edits. It also gets
              // onSaveAstrologer and onDismissRequest and is invoked at once in the Surface scope.
              AppSettingsDialogRowContent(
                      onSaveAstrologer = onSaveAstrologer,
                      onDismissRequest = onDismissRequest,
                      theme = theme,
                      appLanguage = appLanguage,
                      selectedTab = selectedTab,
                      tempName = tempName,
                      tempTitle = tempTitle,
                      tempPhone = tempPhone,
                      tempAddress = tempAddress,
                      tempTagline = tempTagline,
                      tempLeftImage = tempLeftImage,
                      tempRightImage = tempRightImage
              ).invoke()
            }
          }
    }
}

/** One theme of the Themes tab: its swatch, names, and a tick when it is the current one. */
@Composable
private fun ThemeOptionContent(isSelected: Boolean, t: AppTheme) {
  // The name column takes weight 1f, so it fills the space between the swatch and the tick, and
  // the tick sits at the right edge. An unselected row draws no icon and reserves no width for
  // one.
  Row(
          modifier = Modifier.fillMaxWidth().padding(12.dp),
          horizontalArrangement = Arrangement.spacedBy(10.dp),
          verticalAlignment = Alignment.CenterVertically
  ) {
    // The swatch is a 22dp circle filled with primaryColor and outlined 2dp in accentColor; the
    // border comes after the background in the chain, so it is drawn over the fill's edge.
    Box(Modifier.size(22.dp).background(t.primaryColor, CircleShape).border(2.dp, t.accentColor, CircleShape))
    Column(Modifier.weight(1f)) {
      // The Tamil name is drawn in bold over the English name, in the option's own primaryDark and
      // textMuted colours rather than the dialog's current theme.
      Text(t.tamilName, color = t.primaryDark, fontSize = 13.sp, fontWeight = FontWeight.Bold)
      Text(t.englishName, color = t.textMuted, fontSize = 11.sp)
    }
    // A null contentDescription leaves the tick out of accessibility announcements; selection is
    // also shown by the card's border and fill.
    if (isSelected) Icon(Icons.Filled.CheckCircle, contentDescription = null, tint = t.primaryColor)
  }
}

/** A language card: its title and description, then one choice per language. */
@Composable
private fun <L> LanguageChoices(title: String, description: String, theme: AppTheme, options: List<L>, label: (L) -> String, selected: L, onSelect: (L) -> Unit) {
  // Generic over the option type. The caller supplies the option list, a label function, the
  // selected value and a callback. Selection is found with ==, so for enum options exactly one row
  // is marked when selected is in the list, and none when it is not.
  Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
    // Title and description come from the caller, so the same card serves both the app language
    // and the report language.
    Text(title, color = theme.primaryDark, fontSize = 13.sp, fontWeight = FontWeight.Bold)
    Text(description, color = theme.textMuted, fontSize = 11.5.sp)
    // One full-width row per option, in list order. For example, with the four AppLanguage entries
    // and ENGLISH selected, ENGLISH's row reads "✓ " plus its label in bold with a 2dp
    // primaryColor border, and the other three rows are plain white with a 1dp gray border.
    options.forEach { option ->
      val isSelected = option == selected
      // Clicking a row only calls onSelect; the mark moves once the caller passes a new selected
      // value.
      Surface(
              onClick = { onSelect(option) },
              modifier = Modifier.fillMaxWidth(),
              shape = RoundedCornerShape(8.dp),
              color = if (isSelected) theme.accentSoft else Color.White,
              border = BorderStroke(if (isSelected) 2.dp else 1.dp, if (isSelected) theme.primaryColor else Color(0xFFE0E0E0))
      ) {
        // The check-mark prefix is added to the label text itself, so a selected row's text is two
        // characters longer than the label.
        Text(
                (if (isSelected) "✓ " else "") + label(option),
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                color = theme.textDark,
                fontSize = 13.sp,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
        )
      }
    }
  }
}

/**
 * Fills the generic picker with all AppLanguage entries, with title and description taken from
 * strings. Every entry is labelled by its labelTamil, whatever the current app language is.
 */
@Composable
private fun AppLanguageChoices(strings: AppStrings, theme: AppTheme, appLanguage: AppLanguage, onSelectAppLanguage: (AppLanguage) -> Unit) =
        LanguageChoices(strings.appLanguageTitle, strings.appLanguageDesc, theme, AppLanguage.entries, { it.labelTamil }, appLanguage, onSelectAppLanguage)

/**
 * Same as the app language picker, but over HoroscopeLanguage entries with the report title and
 * description. The chosen value is tracked separately from appLanguage and is reported through its
 * own callback.
 */
@Composable
private fun ReportLanguageChoices(strings: AppStrings, theme: AppTheme, horoscopeLanguage: HoroscopeLanguage, onSelectHoroscopeLanguage: (HoroscopeLanguage) -> Unit) =
        LanguageChoices(strings.reportLanguageTitle, strings.reportLanguageDesc, theme, HoroscopeLanguage.entries, { it.labelTamil }, horoscopeLanguage, onSelectHoroscopeLanguage)

/** The hint under the language cards: how the two languages go together. */
@Composable
private fun LanguageHint(appLanguage: AppLanguage) {
  // The hint text is picked here by appLanguage instead of coming from strings. The when is used
  // as an expression with no else, so it must cover every AppLanguage entry, and adding an entry
  // will not compile until it has a text here.
  Text(
          when (appLanguage) {
            // Each branch holds the same hint written in that entry's own language, all drawn in
            // the same brown at 12sp.
            AppLanguage.TAMIL -> "💡 செயலி மொழியைத் தேர்ந்தால் ஜாதக அறிக்கை மொழியும் அதுவாகும்; அறிக்கை மொழியைத் தனியாகவும் மாற்றலாம்."
            AppLanguage.ENGLISH -> "💡 Choosing the app language sets the report language too; the report language can then be changed on its own."
            AppLanguage.TELUGU -> "💡 యాప్ భాషను ఎంచుకుంటే నివేదిక భాష కూడా అదే అవుతుంది; నివేదిక భాషను విడిగా కూడా మార్చవచ్చు."
            AppLanguage.HINDI -> "💡 ऐप की भाषा चुनने पर रिपोर्ट की भाषा भी वही हो जाती है; रिपोर्ट की भाषा अलग से भी बदली जा सकती है।"
          },
          modifier = Modifier.padding(12.dp),
          color = Color(0xFF795548),
          fontSize = 12.sp
  )
}


/*
 * Renders the saved-profiles browser: a title row with the profile count and a close icon, a
 * search field, the profiles that match the search, and a bottom close button. Each piece of state
 * is a MutableState owned by the caller. This code reads savedProfiles and savedSearchQuery, and
 * writes only the query and the dialog flag. Every other state object is passed unchanged to
 * SavedProfileItem, one call per visible row.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlinx.coroutines.CoroutineScope

import localization.AppStrings
import localization.HoroscopeLanguage

import model.CityItem
import model.HoroscopeResponse

import repository.HoroscopeRepository

import storage.SavedProfile

import theme.RoyalMaroon
import theme.SaffronAccent
import theme.TextMuted

/**
 * Keeps no state of its own. Any write made here or in the rows lands in the caller's MutableState
 * objects, so each composable reading them recomposes.
 */
@Composable
internal fun SavedProfilesContent(
    scope: CoroutineScope,
    strings: AppStrings,
    repository: HoroscopeRepository,
    savedProfiles: MutableState<List<SavedProfile>>,
    showSavedProfilesDialog: MutableState<Boolean>,
    savedSearchQuery: MutableState<String>,
    name: MutableState<String>,
    gender: MutableState<String>,
    dobStr: MutableState<String>,
    tobStr: MutableState<String>,
    amPm: MutableState<String>,
    city: MutableState<String>,
    selectedCityItem: MutableState<CityItem?>,
    profileActionMessage: MutableState<String?>,
    errorMessage: MutableState<String?>,
    horoscopeRequestSeq: MutableState<Int>,
    isLoading: MutableState<Boolean>,
    pdfExportStatus: MutableState<String?>,
    horoscopeLanguage: MutableState<HoroscopeLanguage>,
    horoscopeData: MutableState<HoroscopeResponse?>,
    selectedMode: MutableState<ViewMode>,
    mobileShowResult: MutableState<Boolean>,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The count uses the whole list, not the filtered one. With five saved profiles and a
            // search that leaves two, the title still reads "(5)".
            Text(
                text = "${strings.savedProfilesDialogTitle} (${savedProfiles.value.size})",
                color = RoyalMaroon,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
            )
            // This only clears showSavedProfilesDialog. savedSearchQuery is not reset here, so the
            // dialog reopens with the last search still applied.
            IconButton(onClick = { showSavedProfilesDialog.value = false }) {
                Icon(Icons.Default.Close, contentDescription = null, tint = TextMuted)
            }
        }
        // The field writes every keystroke straight into savedSearchQuery. The filter below reads
        // that state, so the list recomputes on each change.
        OutlinedTextField(
            value = savedSearchQuery.value,
            onValueChange = { savedSearchQuery.value = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { SearchPlaceholder(strings) },
            leadingIcon = { androidx.compose.material3.Icon(Icons.Default.Search, contentDescription = null, tint = SaffronAccent) },
            singleLine = true,
        )
        // Reading the state during composition subscribes this composable to it. Each edit of the
        // query reruns the filter.
        val query = savedSearchQuery.value
        // Name and city match case-insensitively, date of birth as typed
        val filtered = savedProfiles.value.filter {
            // A blank query, including one made only of spaces, keeps every profile. Otherwise a
            // single matching field is enough. For example, the query "pun" keeps a profile whose
            // city is "Pune" even when its name does not match.
            query.isBlank() || it.name.contains(query, ignoreCase = true) || it.city.contains(query, ignoreCase = true) || it.dob.contains(query)
        }
        // The list is empty either when nothing is saved or when nothing matches, and both cases
        // show the same noProfilesFound text.
        if (filtered.isEmpty()) {
            // weight(1f) makes the message fill the space the list would take, which keeps the
            // close row pinned to the bottom.
            Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                Text(strings.noProfilesFound, color = TextMuted, fontSize = 13.sp)
            }
        } else {
            // weight(1f) gives the list all the height left between the search field and the close
            // row, so long lists scroll instead of pushing the button off screen.
            LazyColumn(modifier = Modifier.weight(1f).fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Keying by id keeps each row's composition attached to its profile while
                // filtering shifts positions. LazyColumn rejects duplicate keys, so the ids in
                // savedProfiles must be unique.
                items(filtered, key = { it.id }) { profile ->
                    SavedProfileItem(
                        profile = profile,
                        scope = scope,
                        strings = strings,
                        repository = repository,
                        name = name,
                        gender = gender,
                        dobStr = dobStr,
                        tobStr = tobStr,
                        amPm = amPm,
                        city = city,
                        selectedCityItem = selectedCityItem,
                        showSavedProfilesDialog = showSavedProfilesDialog,
                        profileActionMessage = profileActionMessage,
                        errorMessage = errorMessage,
                        horoscopeRequestSeq = horoscopeRequestSeq,
                        isLoading = isLoading,
                        pdfExportStatus = pdfExportStatus,
                        horoscopeLanguage = horoscopeLanguage,
                        horoscopeData = horoscopeData,
                        selectedMode = selectedMode,
                        mobileShowResult = mobileShowResult,
                        savedProfiles = savedProfiles,
                    )
                }
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            // Does the same as the title-row close icon, so the dialog can be dismissed from
            // either end of a long list.
            TextButton(onClick = { showSavedProfilesDialog.value = false }) {
                Text(strings.close, color = TextMuted, fontSize = 12.sp)
            }
        }
    }
}

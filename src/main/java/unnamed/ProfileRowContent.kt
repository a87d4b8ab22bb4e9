/*
 * Draws one saved profile as a full-width row: a coloured circular avatar, the name over a details
 * line, and open and delete actions. The row reads only the fixed profile and holds no state of
 * its own. On a click it hands the caller's MutableState holders to openSavedProfile or
 * removeSavedProfile, so any change to form fields, flags, result data or the saved list happens
 * inside those calls and reaches the caller through its own holders. invoke must run in composable
 * context.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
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

import theme.crimsonRed
import theme.darkMaroon
import theme.royalMaroon
import theme.textMuted

/**
 * Renders one saved profile as a row when called from composable code. Every MutableState is the caller's own holder, so
 * writes made from here show up in the caller's UI.
 */
internal class ProfileRowContent(
    private val profile: SavedProfile,
    private val scope: CoroutineScope,
    private val strings: AppStrings,
    private val repository: HoroscopeRepository,
    private val name: MutableState<String>,
    private val gender: MutableState<String>,
    private val dobStr: MutableState<String>,
    private val tobStr: MutableState<String>,
    private val amPm: MutableState<String>,
    private val city: MutableState<String>,
    private val selectedCityItem: MutableState<CityItem?>,
    private val showSavedProfilesDialog: MutableState<Boolean>,
    private val profileActionMessage: MutableState<String?>,
    private val errorMessage: MutableState<String?>,
    private val horoscopeRequestSeq: MutableState<Int>,
    private val isLoading: MutableState<Boolean>,
    private val pdfExportStatus: MutableState<String?>,
    private val horoscopeLanguage: MutableState<HoroscopeLanguage>,
    private val horoscopeData: MutableState<HoroscopeResponse?>,
    private val selectedMode: MutableState<ViewMode>,
    private val mobileShowResult: MutableState<Boolean>,
    private val savedProfiles: MutableState<List<SavedProfile>>
) {
    /**
     * The operator lets a built instance be called like a composable, as ProfileRowContent(...)()
     * inside the caller's layout.
     */
    @Composable
    operator fun invoke() {
        // SpaceBetween with fillMaxWidth sends the identity group to the start and the action
        // group to the end, with any spare width left between them.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Avatar colour depends on the profile's gender
                Surface(
                    modifier = Modifier.size(36.dp),
                    shape = CircleShape,
                    color = if (profile.gender == "ஆண்") royalMaroon else crimsonRed
                ) {
                    // ProfileAvatar draws inside the 36dp circle, so its content must fit that
                    // size.
                    ProfileAvatar(profile = profile)
                }
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    val profileName = profile.name
                    Text(
                        text = profileName,
                        color = darkMaroon,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // Fields are joined verbatim, so dob "01/02/1990", tob "10:30", ampm "AM" and
                    // city "Chennai" give "01/02/1990 | 10:30 AM | Chennai". Empty fields keep
                    // their separators, so an empty city leaves a trailing "| ".
                    val details = profile.dob + " | " + profile.tob + " " + profile.ampm + " | " + profile.city
                    Text(
                        text = details,
                        color = textMuted,
                        fontSize = 11.sp
                    )
                }
            }
            // The action group is top-aligned within itself, while the outer row still centres it
            // against the identity group.
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Arguments are positional and several share the type MutableState<String>. If two
                // are swapped, the code still compiles but writes go to the wrong fields, so the
                // order must match openSavedProfile's parameters. savedProfiles is the only holder
                // not passed here.
                Button(
                    onClick = {
                        openSavedProfile(profile, name, gender, dobStr, tobStr, amPm, city, selectedCityItem, showSavedProfilesDialog, profileActionMessage, scope, strings, repository, errorMessage, horoscopeRequestSeq, isLoading, pdfExportStatus, horoscopeLanguage, horoscopeData, selectedMode, mobileShowResult)
                    },
                    colors = ButtonDefaults.buttonColors(containerColor = royalMaroon),
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp)
                ) {
                    ProfileOpenLabel(strings = strings)
                }
                // Deletion runs right on click with no confirmation step here. It receives only
                // this profile and the list holder, so any change to the list happens in
                // removeSavedProfile.
                IconButton(onClick = {
                    removeSavedProfile(profile, savedProfiles)
                }) {
                    Icon(imageVector = Icons.Default.Delete, contentDescription = "Delete", tint = crimsonRed)
                }
            }
        }
    }
}

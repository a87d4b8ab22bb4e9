/*
 * Draws a vertical navigation rail: a top group with a themed round badge and four mode buttons,
 * and a bottom group with a button that collapses or expands the rail. All state lives in the
 * MutableState holders passed to the constructor, so the values read in invoke() trigger
 * recomposition when they change. The click lambdas write back into those same holders, so whoever
 * else holds them sees the new mode or collapse flag.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.MenuBook
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import localization.AppStrings

import theme.AppTheme

/**
 * Keeps no state of its own. The caller owns the three holders, and this class only reads and
 * writes through them.
 */
class AppNavigationContent(
    private val strings: AppStrings,
    private val currentTheme: MutableState<AppTheme>,
    private val selectedMode: MutableState<ViewMode>,
    private val isNavRailCollapsed: MutableState<Boolean>
) {
    /**
     * Declared as invoke so an instance can be called like a composable function, the same pattern
     * used for ToggleIconContent below.
     */
    @Composable
    operator fun invoke() {
        // SpaceBetween pins the navigation group to the top and the toggle group to the bottom of
        // the full-height rail.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 2.dp, vertical = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The fill and border colours are read from currentTheme.value, so switching
                // themes redraws the badge.
                Box(
                    modifier = Modifier
                        .size(34.dp)
                        .background(currentTheme.value.primaryColor, CircleShape)
                        .border(1.5.dp, currentTheme.value.accentColor, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Text("卍", color = Color.White, fontSize = 15.sp)
                }
                Spacer(Modifier.height(4.dp))

                // Each button is marked selected by an equality test, so at most one of the four
                // is highlighted. The remembered lambda captures the holder rather than its value,
                // so a click always writes the latest selection.
                RailNavButton(Icons.Default.Dashboard, strings.navDashboard, selectedMode.value == ViewMode.DASHBOARD, currentTheme.value, isNavRailCollapsed.value, remember { { selectedMode.value = ViewMode.DASHBOARD } })
                RailNavButton(Icons.Default.Description, strings.navSimpleSheet, selectedMode.value == ViewMode.SIMPLE, currentTheme.value, isNavRailCollapsed.value, remember { { selectedMode.value = ViewMode.SIMPLE } })
                RailNavButton(Icons.Default.MenuBook, strings.navBooklet, selectedMode.value == ViewMode.COMPLETE, currentTheme.value, isNavRailCollapsed.value, remember { { selectedMode.value = ViewMode.COMPLETE } })
                RailNavButton(Icons.Default.Favorite, strings.navMatching, selectedMode.value == ViewMode.MATCHING, currentTheme.value, isNavRailCollapsed.value, remember { { selectedMode.value = ViewMode.MATCHING } })
            }
            Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // A click negates the value held at that moment, so false becomes true. The
                // holders are passed rather than their values so the icon reads the current state,
                // and the trailing () renders the returned instance.
                IconButton(onClick = remember { { isNavRailCollapsed.value = !isNavRailCollapsed.value } }, modifier = Modifier.size(32.dp), content = { ToggleIconContent(isNavRailCollapsed, currentTheme)() })
            }
        }
    }
}

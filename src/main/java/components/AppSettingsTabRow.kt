/*
 * Renders the settings tab row, whose selected index lives in a MutableState that the caller owns,
 * so a click here also updates any caller content that reads the same state. Each tab writes its
 * own index into that state on click. The sliding indicator and each label's weight and color are
 * all derived by comparing a tab's index with the current value.
 */
package components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import theme.AppTheme
import theme.TextMuted

/**
 * Tab row for switching between the settings sections
 */
@Composable
private fun SettingsTabRow(
    tabs: List<String>,
    selectedTabState: MutableState<Int>,
    theme: AppTheme
) {
    // Delegating through the passed state means reads and writes go to the caller's state object,
    // so the row itself holds no selection of its own.
    var selectedTab by selectedTabState
    // selectedTab must be a valid index into tabs, because the indicator reads
    // tabPositions[selectedTab]; with three tabs, a value of 3 would be out of range.
    TabRow(
        selectedTabIndex = selectedTab,
        containerColor = Color.Transparent,
        contentColor = theme.primaryColor,
        indicator = { tabPositions ->
            TabRowDefaults.SecondaryIndicator(
                modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTab]),
                color = theme.primaryColor
            )
        },
        divider = { HorizontalDivider(color = Color.White.copy(alpha = 0.07f)) },
        modifier = Modifier.fillMaxWidth()
    ) {
        // onClick is remembered per index, so each tab keeps the same lambda across
        // recompositions. The selected tab's label is bold in the primary color, while the others
        // are medium weight in TextMuted.
        tabs.forEachIndexed { index, title ->
            Tab(
                selected = selectedTab == index,
                onClick = remember(index) { { selectedTab = index } },
                text = {
                    Text(
                        text = title,
                        fontSize = 12.sp,
                        fontWeight = if (selectedTab == index) FontWeight.Bold else FontWeight.Medium,
                        color = if (selectedTab == index) theme.primaryColor else TextMuted
                    )
                }
            )
        }
    }
}

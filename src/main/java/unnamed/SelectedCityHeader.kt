/*
 * Draws a one-row header showing the selected city beside a themed location badge, with a bordered
 * surface at the right edge. It reads the theme and city from shared MutableState holders, so
 * writing either holder recomposes this row. The city block stacks a muted label, a bilingual name
 * line, and a line with region, country and UTC offset. The right-hand surface takes its content
 * from ChangeCityLabel, built from the same strings and theme.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.BorderStroke
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import localization.AppStrings

import model.CityItem
import model.WorldwideCities

import theme.AppTheme
import theme.textMuted

/**
 * Called as a function from composable code; it is no composable function type, so an instance
 * is called from a content lambda rather than passed as one.
 */
internal class SelectedCityHeader(
    private val currentTheme: MutableState<AppTheme>,
    private val strings: AppStrings,
    private val selectedCityItem: MutableState<CityItem?>
) {
  @Composable
  operator fun invoke() {
    val city = selectedCityItem.value ?: WorldwideCities.DEFAULT_CITY
    // SpaceBetween pushes the city block to the start and the surface to the end of the full-width
    // row.
    Row(
        modifier =
            Modifier.fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 9.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
      // Weight 1f gives the city block all the width the surface leaves, so long text is
      // ellipsized instead of pushing the surface out.
      Row(
          modifier = Modifier.weight(1f),
          verticalAlignment = Alignment.CenterVertically,
          horizontalArrangement = Arrangement.spacedBy(8.dp),
      ) {
        // The primary colour at 10% alpha fills the circle and at 25% alpha draws its border,
        // behind an icon tinted at full strength.
        Box(
            modifier =
                Modifier.size(32.dp)
                    .background(currentTheme.value.primaryColor.copy(0.10f), CircleShape)
                    .border(1.dp,
                            currentTheme.value.primaryColor.copy(0.25f),
                            CircleShape),
            contentAlignment = Alignment.Center,
        ) {
          Icon(
              imageVector = Icons.Filled.LocationOn,
              contentDescription = null,
              modifier = Modifier.size(17.dp),
              tint = currentTheme.value.primaryColor,
          )
        }
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
          Text(text = strings.fieldCity, color = textMuted, fontSize = 10.sp,
              fontWeight = FontWeight.Medium)
          // The Tamil name comes first with the English name in parentheses, and one line with an
          // ellipsis keeps the header at a fixed height.
          Text(
              text =
                  "${city.nameTamil} (${city.nameEnglish})",
              color = currentTheme.value.primaryDark,
              fontSize = 12.sp,
              fontWeight = FontWeight.Bold,
              maxLines = 1,
              overflow = TextOverflow.Ellipsis,
          )
          // Only non-negative offsets get an explicit plus, because negative values print their
          // own minus sign: tz 5.5 shows UTC +5.5, tz -3.0 shows UTC -3.0, and 0.0 shows UTC +0.0.
          Text(
              text =
                  "${city.region}, ${city.country} • UTC ${
                    if (city
                            .tz >= 0.0) "+${city.tz}" else
                        city.tz
                  }",
              color = textMuted,
              fontSize = 9.5.sp,
              maxLines = 1,
              overflow = TextOverflow.Ellipsis,
          )
        }
      }
      // The 25% primary border matches the badge's border alpha.
      Surface(
          shape = RoundedCornerShape(6.dp),
          color = currentTheme.value.primaryColor.copy(0.08f),
          border = BorderStroke(0.8.dp,
                                currentTheme.value.primaryColor.copy(0.25f)),
          content = ChangeCityLabel(strings, currentTheme),
      )
    }
  }
}

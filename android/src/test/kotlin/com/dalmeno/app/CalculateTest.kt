/*
 * Fills the form and calculates through the base class, then expects the result view to show Purva
 * Bhadrapada.
 */
package com.dalmeno.app

import org.junit.Assert.assertTrue
import org.junit.Test

class CalculateTest : ActivityTestBase() {
    @Test
    fun aHoroscopeCalculatedFromTheFormReachesTheResultView() {
        calculate()
        assertTrue(node { it.text().contains("Purva Bhadrapada") } != null)
    }
}

/*
 * Pins the value that each named index constant selects from the ThemeAttrs arrays by checking
 * fourteen picks in one list comparison. Several picks from different arrays expect equal values,
 * so each pick is checked on its own position.
 */
package app.ui.theme

import app.ui.theme.ThemeAttrs.*
import org.junit.Assert.assertEquals
import org.junit.Test

class ThemeAttrsTest {
    @Test
    fun namedPositionsPickTheEntriesTheirCommentsName() {
        val picked = listOf(
            themeAttrIds[THEME_ATTR_IDS_INDEX_3],
            themeAttrIdsExtended[THEME_ATTR_IDS_EXTENDED_INDEX_38], themeAttrIdsExtended[THEME_ATTR_IDS_EXTENDED_INDEX_39],
            ATTR_SET_03[ATTR_SET_03_INDEX_15], ATTR_SET_03[ATTR_SET_03_INDEX_16],
            ATTR_SET_10[ATTR_SET_10_INDEX_19], ATTR_SET_10[ATTR_SET_10_INDEX_20],
            ATTR_SET_11[ATTR_SET_11_INDEX_1],
            ATTR_SET_22[ATTR_SET_22_INDEX_2], ATTR_SET_22[ATTR_SET_22_INDEX_3],
            ATTR_SET_24[ATTR_SET_24_INDEX_12], ATTR_SET_24[ATTR_SET_24_INDEX_14],
            ATTR_SET_26[ATTR_SET_26_INDEX_54], ATTR_SET_26[ATTR_SET_26_INDEX_61])
        // An entry that moves or a constant that shifts changes one position in this list, and a
        // failure prints both lists in full.
        assertEquals(listOf(
            2130968885,
            2130969298, 2130969415,
            2130969298, 2130969476,
            2130969336, 2130969337,
            2130968835,
            2130969336, 2130969337,
            2130968955, 2130969390,
            2130969322, 2130969346), picked)
    }
}

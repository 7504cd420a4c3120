/*
 * Holds five fixed RGB colors for charts, so the valid indices into COLORS are 0 to 4.
 */
package com.teltevan.sanadic.database;

import android.graphics.Color;

public class ChartPalette {
    public static final int[] COLORS = {
            Color.rgb(37, 195, 137),//Green
            Color.rgb(210, 82, 127),//LightRed
            Color.rgb(89, 179, 217),//LightBlue
            Color.rgb(51, 149, 197),//DarkBlue
            Color.rgb(142, 68, 173),//Purple
    };
}

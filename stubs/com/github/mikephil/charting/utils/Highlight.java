// Stand-in for the chart library's Highlight (com.github.mikephil.charting.utils): a type only.
package com.github.mikephil.charting.utils;

public class Highlight {
}

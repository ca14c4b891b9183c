package com.valdenix.hcesdk.model;

import android.graphics.drawable.Drawable;

import my.gov.norlenix.paybills.history.widget.DashboardGridLayoutManager;

/**
 * One card of the history dashboard: a category with its total and, for expandable cards, up to
 * three breakdown rows (label, value, unit). The inherited columnSpan and rowSpan size the card in the grid.
 */
public class DashboardItem extends DashboardGridLayoutManager.GridLayoutState.Span {
    public String category;
    public int color;
    public Drawable icon;
    public String title;
    public String totalLabel;
    public String totalValue;
    public String totalUnit;
    public String firstLabel;
    public String firstValue;
    public String firstUnit;
    public String secondLabel;
    public String secondValue;
    public String secondUnit;
    public String thirdLabel;
    public String thirdValue;
    public String thirdUnit;
    public boolean expandable;
}

// Stand-in for FTB Library's Theme: how widgets are drawn (the stand-in's one theme).
package dev.ftb.mods.ftblibrary.ui;

public class Theme {
    public static final Theme DEFAULT = new Theme();
}

// Stand-in for FTB Library's Panel: a widget that holds widgets.
package dev.ftb.mods.ftblibrary.ui;

public class Panel extends Widget {
    public Panel(Panel parent) {
        super(parent);
    }
}

// Stand-in for FTB Library's Icon: something a widget or toast draws; the stand-in keeps its id.
package dev.ftb.mods.ftblibrary.icon;

public class Icon {
    public final String id;

    Icon(String id) {
        this.id = id;
    }
}

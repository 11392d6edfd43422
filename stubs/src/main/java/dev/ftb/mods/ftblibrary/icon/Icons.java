// Stand-in for FTB Library's Icons: the built-in icons the parts name.
package dev.ftb.mods.ftblibrary.icon;

public interface Icons {
    Icon INFO = new Icon("ftblibrary:icons/info");
    Icon CHAT = new Icon("ftblibrary:icons/chat");
    Icon ADD = new Icon("ftblibrary:icons/add");
    Icon SETTINGS = new Icon("ftblibrary:icons/settings");
}

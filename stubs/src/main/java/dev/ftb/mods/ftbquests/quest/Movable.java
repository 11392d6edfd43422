// Stand-in for FTB Quests' Movable: an object placed on a chapter's grid.
package dev.ftb.mods.ftbquests.quest;

public interface Movable {
    double getX();

    double getY();
}

// Stand-in for FTB Quests' ServerQuestFile: the server's quest file, made and loaded as the server starts. markDirty saves
// the file at once (the game saves a dirty file soon after); load reads back what was saved.
package dev.ftb.mods.ftbquests.quest;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;

public class ServerQuestFile extends BaseQuestFile {
    public static ServerQuestFile INSTANCE;

    public final MinecraftServer server;
    private CompoundTag saved = new CompoundTag();

    public ServerQuestFile(MinecraftServer server) {
        this.server = server;
    }

    public void load() {
        readFile(saved);
    }

    @Override
    public void markDirty() {
        saved = writeFile();
    }
}

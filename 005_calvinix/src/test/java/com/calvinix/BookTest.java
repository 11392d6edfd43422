package com.calvinix;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import dev.ftb.mods.ftblibrary.ui.BaseScreen;
import dev.ftb.mods.ftblibrary.ui.Panel;
import dev.ftb.mods.ftblibrary.ui.ScreenWrapper;
import dev.ftb.mods.ftblibrary.ui.TextField;
import dev.ftb.mods.ftblibrary.ui.Widget;
import dev.ftb.mods.ftbquests.client.ClientQuestFile;
import dev.ftb.mods.ftbquests.client.gui.ImageComponentWidget;
import dev.ftb.mods.ftbquests.client.gui.quests.QuestScreen;
import dev.ftb.mods.ftbquests.net.CreateObjectResponseMessage;
import dev.ftb.mods.ftbquests.quest.Chapter;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.QuestObjectBase;
import dev.ftb.mods.ftbquests.quest.QuestObjectType;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.lwjgl.glfw.GLFW;
import standin.Client;
import standin.Loader;

/** Each test: the loaded game with a player joined, a chapter of its own in the quest file, and the quest book to open on it. */
public abstract class BookTest {
    protected static final Minecraft MC = Minecraft.m_91087_();
    /** The client's copy of the test's chapter. */
    protected Chapter chapter;
    protected QuestScreen book;

    @BeforeEach
    void join() {
        Loader.start();
        Loader.join(new ServerPlayer(Loader.server, Loader.server.m_129783_()));
        chapter = (Chapter) create(QuestObjectType.CHAPTER, 0L, new CompoundTag());
    }

    @AfterEach
    void leave() {
        MC.f_91080_ = null;
        Loader.leave();
    }

    /** An object the server's quest file gets (as a quest file holds it) and sends to the client; the client's copy. */
    protected static QuestObjectBase create(QuestObjectType type, long parent, CompoundTag data) {
        ServerQuestFile file = ServerQuestFile.INSTANCE;
        QuestObjectBase object = file.create(file.newID(), type, parent, new CompoundTag());
        object.readData(data);
        object.onCreated();
        file.refreshIDMap();
        new CreateObjectResponseMessage(object, new CompoundTag(), Loader.player.m_20148_()).sendToAll(file.server);
        return ClientQuestFile.INSTANCE.getBase(object.id);
    }

    /** A quest of the chapter at a place of its grid, with its description lines and tags. */
    protected Quest quest(String title, double x, double y, List<String> description, String... tags) {
        CompoundTag data = new CompoundTag();
        data.m_128359_("title", title);
        data.m_128347_("x", x);
        data.m_128347_("y", y);
        data.m_128365_("description", strings(description));
        data.m_128365_("tags", strings(List.of(tags)));
        return (Quest) create(QuestObjectType.QUEST, chapter.id, data);
    }

    private static ListTag strings(List<String> values) {
        ListTag list = new ListTag();
        values.forEach(value -> list.add(StringTag.m_129297_(value)));
        return list;
    }

    /** The server's copy of an object. */
    protected static <T extends QuestObjectBase> T server(T object) {
        @SuppressWarnings("unchecked") T copy = (T) ServerQuestFile.INSTANCE.getBase(object.id);
        return copy;
    }

    /** The quest book, open on the chapter. */
    protected void openBook() {
        book = new QuestScreen(ClientQuestFile.INSTANCE);
        book.openGui();
        book.selectChapter(chapter);
    }

    /** The open FTB screen. */
    protected static BaseScreen gui() {
        return ((ScreenWrapper) MC.f_91080_).getGui();
    }

    /** The cursor to a place of the screen (GUI units), then a frame; what the frame drew. */
    protected static GuiGraphics moveTo(int x, int y) {
        MC.f_91067_.onMove(x * Client.GUI_SCALE, y * Client.GUI_SCALE);
        return Client.render(0F);
    }

    /** The quest at a place of the grid, viewed in the book as a left click on it does. */
    protected void view(double x, double y) {
        openBook();
        pointAtGrid(x, y);
        press(GLFW.GLFW_MOUSE_BUTTON_LEFT);
    }

    /** The description of the quest at 0,0 opened in the multiline editor, its "+" menu open. */
    protected void addElement(String line) {
        view(0, 0);
        click(line(line));
        click(find("Add element"));
    }

    /** The book opened, the context menu of a place of the chapter's grid opened, and one of its entries clicked. */
    protected void contextMenu(double x, double y, String entry) {
        openBook();
        pointAtGrid(x, y);
        press(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
        click(find(entry));
    }

    /** The first image block (a JEI panel, a module list) of the viewed quest's description. */
    protected static ImageComponentWidget block() {
        return (ImageComponentWidget) find(widget -> widget instanceof ImageComponentWidget);
    }

    /** The description line of the viewed quest that shows the text. */
    protected static TextField line(String text) {
        return (TextField) find(widget -> widget instanceof TextField field && field.getText().getString().startsWith(text));
    }

    /** The cursor over a place of the chapter's grid (centred on 0,0 at 16 GUI units a cell). */
    protected static GuiGraphics pointAtGrid(double x, double y) {
        return moveTo((int) (gui().width / 2 + x * 16), (int) (gui().height / 2 + y * 16));
    }

    /** A press and release, then a tick (the server handles what they sent). */
    protected static void press(int button) {
        Client.mouseButton(button, GLFW.GLFW_PRESS);
        Client.mouseButton(button, GLFW.GLFW_RELEASE);
        Loader.tick();
    }

    /** A click in the middle of the widget. */
    protected static void click(Widget widget, int button) {
        moveTo(widget.getX() + widget.width / 2, widget.getY() + widget.height / 2);
        press(button);
    }

    /** A left click at a place of the widget. */
    protected static void clickAt(Widget widget, int x, int y) {
        moveTo(widget.getX() + x, widget.getY() + y);
        press(GLFW.GLFW_MOUSE_BUTTON_LEFT);
    }

    protected static void click(Widget widget) {
        click(widget, GLFW.GLFW_MOUSE_BUTTON_LEFT);
    }

    protected static void key(int key) {
        Client.key(key, GLFW.GLFW_PRESS);
        Client.key(key, GLFW.GLFW_RELEASE);
        Loader.tick();
    }

    /** The first widget of the open screen (its context menu and its modal panels too) that matches. */
    protected static Widget find(Predicate<Widget> test) {
        List<Widget> all = new ArrayList<>();
        collect(gui(), all);
        return all.stream().filter(test).findFirst().orElseThrow(() -> new AssertionError("No such widget on " + gui().getClass().getSimpleName()));
    }

    /** The first widget whose title starts with the text. */
    protected static Widget find(String title) {
        return find(widget -> widget.getTitle().getString().startsWith(title));
    }

    private static void collect(Widget widget, List<Widget> all) {
        all.add(widget);
        if (widget instanceof Panel panel) panel.widgets.forEach(child -> collect(child, all));
        if (widget instanceof BaseScreen screen && screen.getContextMenu() != null) collect(screen.getContextMenu(), all);
    }
}

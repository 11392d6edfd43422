// Stand-in for FTB Library's SimpleTextButton: a button showing its title beside its icon.
package dev.ftb.mods.ftblibrary.ui;

import java.util.function.Consumer;

import dev.ftb.mods.ftblibrary.icon.Icon;
import dev.ftb.mods.ftblibrary.ui.input.MouseButton;
import dev.ftb.mods.ftblibrary.util.TooltipList;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public abstract class SimpleTextButton extends Button {
    public SimpleTextButton(Panel panel, Component title, Icon icon) {
        super(panel, title, icon);
        setSize(Minecraft.m_91087_().f_91062_.m_92895_(title.getString()) + 24, 20);
    }

    /** A button that hands itself to the callback when clicked. */
    public static SimpleTextButton create(Panel panel, Component title, Icon icon, Consumer<SimpleTextButton> callback, Component... tooltip) {
        return new SimpleTextButton(panel, title, icon) {
            @Override
            public void onClicked(MouseButton button) {
                callback.accept(this);
            }

            @Override
            public void addMouseOverText(TooltipList list) {
                for (Component line : tooltip) list.add(line);
            }
        };
    }
}

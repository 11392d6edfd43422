// Stand-in for FTB Library's ConfigFromString: a value typed as text; a click on it opens a text box over the editor.
package dev.ftb.mods.ftblibrary.config;

import java.util.Optional;

import dev.ftb.mods.ftblibrary.config.ui.EditStringConfigOverlay;
import dev.ftb.mods.ftblibrary.ui.Widget;
import dev.ftb.mods.ftblibrary.ui.input.MouseButton;

public abstract class ConfigFromString<T> extends ConfigValue<T> {
    /** The value the text gives, if the text is a valid one. */
    public abstract Optional<T> parse(String string);

    @Override
    public void onClicked(Widget clicked, MouseButton button, ConfigCallback callback) {
        clicked.getGui().pushModalPanel(new EditStringConfigOverlay<>(clicked.getGui(), this, callback, getName()).atMousePosition());
    }
}

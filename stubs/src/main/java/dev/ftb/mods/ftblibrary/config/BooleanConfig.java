// Stand-in for FTB Library's BooleanConfig: a switch; a click turns it over.
package dev.ftb.mods.ftblibrary.config;

import dev.ftb.mods.ftblibrary.ui.Widget;
import dev.ftb.mods.ftblibrary.ui.input.MouseButton;

public class BooleanConfig extends ConfigValue<Boolean> {
    @Override
    public void onClicked(Widget clicked, MouseButton button, ConfigCallback callback) {
        value = !value;
        callback.save(true);
    }
}

// Stand-in for FTB Library's ColorConfig: a colour (the stand-in's editor shows it and leaves it as it is).
package dev.ftb.mods.ftblibrary.config;

import dev.ftb.mods.ftblibrary.icon.Color4I;

public class ColorConfig extends ConfigValue<Color4I> {
}

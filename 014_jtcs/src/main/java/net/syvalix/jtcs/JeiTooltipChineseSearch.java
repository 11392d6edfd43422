/*
 * Declares the Forge mod entry class, identified by the MODID constant.
 */
package net.syvalix.jtcs;

import net.minecraftforge.fml.common.Mod;

@Mod(JeiTooltipChineseSearch.MODID)
public class JeiTooltipChineseSearch {
    public static final String MODID = "jei_tooltip_chinese_search";
}

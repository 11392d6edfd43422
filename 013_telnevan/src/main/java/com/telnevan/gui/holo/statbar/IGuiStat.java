/*
 * Builds one stat bar for every attribute in the registry and adds it to the workbench stats view
 * and the holo stats view. Each bar pairs a StatGetterAttribute, which reads the value, with an
 * ITooltipAttributeGetter, which builds the hover text. The attribute's m_22087_ string is also
 * registered in a hide group with StatBarShowManager.
 */
package com.telnevan.gui.holo.statbar;

import java.util.Collection;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.syvalix.extraholopage.api.StatBarShowManager;

import se.mickelus.tetra.blocks.workbench.gui.WorkbenchStatsGui;
import se.mickelus.tetra.gui.stats.getter.IStatGetter;
import se.mickelus.tetra.gui.stats.getter.LabelGetterBasic;
import se.mickelus.tetra.gui.stats.getter.StatGetterAttribute;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloStatsGui;

public class IGuiStat {

    /**
     * Client-only because it builds GUI elements; call it once, since each call adds a fresh set
     * of bars to both views.
     */
    @OnlyIn(Dist.CLIENT)
    public static void init() {

        // The registry is copied into a list when init runs, so only attributes registered by then
        // get a bar.
        Collection<Attribute> allAttributes = BuiltInRegistries.f_256951_.m_123024_().toList();


        allAttributes.forEach(attribute -> {

            IStatGetter Getter = new StatGetterAttribute(attribute);
            int max = 10;
            if(attribute instanceof RangedAttribute ranged){
                max = (int) ranged.m_147362_();
            }
            // A single bar instance serves both views, so its settings show the same way in each.
            GuiStatBarAttribute StatBar = new GuiStatBarAttribute(0,0, 59,
            attribute.m_22087_(),0,1.0,false,
            Getter
            ,LabelGetterBasic.decimalLabel,
                    new ITooltipAttributeGetter(attribute));



            WorkbenchStatsGui.addBar(
                    StatBar
            );

            HoloStatsGui.addBar(
                    StatBar
            );

            // The key is the same m_22087_ string passed to the bar above.
            StatBarShowManager.getInstance().registerDestroyWithGroup("curios_and_weapon_blacklist",attribute.m_22087_());

        });


    }



}

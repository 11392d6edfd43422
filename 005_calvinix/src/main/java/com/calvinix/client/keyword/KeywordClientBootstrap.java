/*
 * During client setup, queues the registration of the keyword text parser and of the editor's menu
 * entry provider. Together they let quest text render keyword markup and let the description
 * editor insert it. Both calls go through enqueueWork rather than running directly in the setup
 * handler.
 */
package com.calvinix.client.keyword;

import com.calvinix.client.common.element.description.QuestDescriptionElementRegistry;

import dev.ftb.mods.ftblibrary.util.client.ClientTextComponentUtils;

import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public final class KeywordClientBootstrap {
    private KeywordClientBootstrap() {
    }

    public static void register(FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
            ClientTextComponentUtils.addCustomParser(KeywordInlineParser::parse);
            QuestDescriptionElementRegistry.registerCreationProvider(KeywordEditorIntegration::createMenuItem);
        });
    }
}

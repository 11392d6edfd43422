package net.mcreator.rubymod.block;

import net.minecraft.world.level.block.Block;

/** Test data: an MCreator block without a harvest check of its own; it needs the correct tool. */
public class RubyBlock extends Block {
    public RubyBlock() {
        super(null, true);
    }
}

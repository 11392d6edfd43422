/*
 * Carries a hand and a resetAttackStrength flag from server to client. The server builds it with
 * the two-argument constructor, toByte writes the hand and then the flag, the buffer constructor
 * reads them back in that order, and handle acts on them client-side.
 */
package com.qualavel.etstelib.network.packet;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;

public class PSwingHandS2C {
    public final InteractionHand hand;
    public final boolean resetAttackStrength;
    public PSwingHandS2C(InteractionHand hand, boolean resetAttackStrength){
        this.hand = hand;
        this.resetAttackStrength = resetAttackStrength;
    }
    /**
     * Reads must follow toByte's order, enum first and boolean second, or the flag would be read
     * from the enum's bytes.
     */
    public PSwingHandS2C(FriendlyByteBuf buf){
        this.hand = buf.m_130066_(InteractionHand.class);
        this.resetAttackStrength = buf.readBoolean();
    }
    public void toByte(FriendlyByteBuf buf){
        buf.m_130068_(hand);
        buf.writeBoolean(resetAttackStrength);
    }
    public boolean handle(Supplier<NetworkEvent.Context> supplier){
        // Acts only on the client distribution when f_91074_ is non-null; otherwise nothing
        // happens. m_36334_ runs only when resetAttackStrength is true.
        if(FMLEnvironment.dist == Dist.CLIENT && Minecraft.m_91087_().f_91074_!=null){
            Minecraft.m_91087_().f_91074_.m_6674_(hand);
            if(resetAttackStrength){
                Minecraft.m_91087_().f_91074_.m_36334_();
            }
        }
        return true;
    }
}

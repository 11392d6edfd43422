// Stand-in for Legendary Monsters' NewPossessedPaladin: asleep until a player comes within 8 blocks; guards in attack state 15; projectiles glance off it.
package net.miauczel.legendary_monsters.entity.AnimatedMonster.IAnimatedBoss.PossessedPaladin;

import net.miauczel.legendary_monsters.entity.AnimatedMonster.OriginClasses.IAnimatedMonster;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Each tick it looks for players in its box grown by 8 and clears sleep for good once one shows
 * up. Hurt refuses damage while it sleeps, in state 15, or from a tagged source.
 */
public class NewPossessedPaladin extends IAnimatedMonster {
    public static final EntityType<NewPossessedPaladin> TYPE =
            EntityType.Builder.<NewPossessedPaladin>m_20704_(NewPossessedPaladin::new, MobCategory.MONSTER).m_20699_(1.0F, 2.6F).m_20712_("legendary_monsters:possessed_paladin");
    private boolean sleep = true;

    public NewPossessedPaladin(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        m_21051_(Attributes.f_22276_).m_22100_(250.0D);
        m_21153_(m_21233_());
    }

    public boolean isSleep() {
        return sleep;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (sleep && !m_9236_().m_45976_(Player.class, m_20191_().m_82400_(8.0D)).isEmpty()) sleep = false;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (getAttackState() == 15 || sleep || source.m_269533_(DamageTypeTags.f_268524_)) return false;
        return super.m_6469_(source, amount);
    }
}

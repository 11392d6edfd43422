// Stand-in for Marium's Soulslike Weaponry's DraugrBoss: it hardens against a weapon that keeps hitting it, each hit in a
// row from the same weapon taking a fifth more off (at most four fifths).
package net.soulsweaponry.entity.mobs;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class DraugrBoss extends BossEntity {
    public static final EntityType<DraugrBoss> TYPE =
            EntityType.Builder.<DraugrBoss>m_20704_(DraugrBoss::new, MobCategory.MONSTER).m_20699_(0.9F, 2.6F).m_20712_("soulsweaponry:draugr_boss");
    private Item lastWeapon;
    private int sameWeaponHits;

    public DraugrBoss(EntityType<? extends DraugrBoss> type, Level level) {
        super(type, level);
        m_21051_(Attributes.f_22276_).m_22100_(200.0D);
        m_21153_(m_21233_());
    }

    /** How many hits in a row before this one came from the same weapon. */
    private int getSameWeaponCount() {
        return sameWeaponHits;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        Item weapon = source.m_7639_() instanceof LivingEntity attacker ? attacker.m_21205_().m_41720_() : null;
        sameWeaponHits = weapon != null && weapon == lastWeapon ? sameWeaponHits + 1 : 0;
        lastWeapon = weapon;
        amount *= 1.0F - Math.min(0.2F * getSameWeaponCount(), 0.8F);
        return super.m_6469_(source, amount);
    }
}

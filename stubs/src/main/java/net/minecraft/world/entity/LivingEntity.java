// Stand-in for Minecraft's LivingEntity: health, and hurt firing Forge's LivingHurtEvent; attributes, whose
// instances carry the main-hand item's modifiers (moved on at each tick, as the game's equipment check does); the
// main hand and its swing.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private float health = 20.0F;
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private ItemStack lastMainHand = ItemStack.f_41583_;
    /** swinging */
    public boolean f_20911_;
    /** swingingArm */
    public InteractionHand f_20912_;
    /** swingTime */
    public int f_20913_;
    /** Stand-in: ticks since the last attack (the game's attack strength ticker). */
    public int attackStrengthTicker;

    protected LivingEntity(Level level) {
        super(level);
    }

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    /** getHealth */
    public float m_21223_() {
        return health;
    }

    /** hurt: listeners of LivingHurtEvent may change or cancel the damage before it is taken; only the server deals damage. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_() != null && m_9236_().f_46443_) return false;
        if (health <= 0) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        if (event.getAmount() > 0) health = Math.max(0, health - event.getAmount());
        return true;
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0;
    }

    @Override
    public boolean m_6087_() {
        return !m_213877_();
    }

    /** Stand-in: gives the entity an attribute at its base value (the game takes them from the type's attribute set). */
    protected void addAttribute(Attribute attribute, double base) {
        AttributeInstance instance = new AttributeInstance(attribute, changed -> { });
        instance.m_22100_(base);
        attributes.put(attribute, instance);
    }

    /** getAttribute: null for an attribute the entity lacks. */
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    /** getAttributeValue */
    public double m_21133_(Attribute attribute) {
        AttributeInstance instance = m_21051_(attribute);
        return instance != null ? instance.m_22135_() : attribute.m_22082_();
    }

    /** getAttributeBaseValue */
    public double m_21172_(Attribute attribute) {
        AttributeInstance instance = m_21051_(attribute);
        return instance != null ? instance.m_22115_() : attribute.m_22082_();
    }

    /** getMainHandItem: a plain living entity holds nothing. */
    public ItemStack m_21205_() {
        return ItemStack.f_41583_;
    }

    /** swing */
    public void m_6674_(InteractionHand hand) {
        f_20911_ = true;
        f_20912_ = hand;
        f_20913_ = 0;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        ItemStack mainHand = m_21205_();
        if (mainHand != lastMainHand) {
            lastMainHand.m_41638_(EquipmentSlot.MAINHAND).forEach((attribute, modifier) -> {
                if (m_21051_(attribute) != null) m_21051_(attribute).m_22120_(modifier.m_22209_());
            });
            mainHand.m_41638_(EquipmentSlot.MAINHAND).forEach((attribute, modifier) -> {
                AttributeInstance instance = m_21051_(attribute);
                if (instance != null && !instance.m_22109_(modifier)) instance.m_22118_(modifier);
            });
            lastMainHand = mainHand;
        }
        if (f_20911_ && ++f_20913_ >= 6) {
            f_20911_ = false;
            f_20913_ = 0;
        }
        attackStrengthTicker++;
    }
}

/*
 * Lets callers read and set a projectile's damage through one type.
 */
package com.qualavel.etstelib.content.entity;

public interface IDamagingProjectile {
    float getDamage();
    void setDamage(float damage);
}

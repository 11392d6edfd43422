package org.syvalix.effecthelper.api.register;

import org.objectweb.asm.Type;

/**
 * 使用此注解,将修改能力添加至Mod中，<br/>
 * 请注意要在主类上添加！<br/>
 * 将被添加的类应当实现{@link IEffectRegister}接口。<br/>
 * @see IEffectRegister
 */
public @interface YiEffectRegister {
    /**
     * Implicitly static final: this annotation's ASM type, kept for comparing annotation types.
     */
    Type type = Type.getType(YiEffectRegister.class);
    /**
     * 是否需要附属MOD,如果是,请填写MOD ID,多个id以";"为分隔,
     * 如果无需附属mod，请勿修改
     */
    String requireMod() default "";
}

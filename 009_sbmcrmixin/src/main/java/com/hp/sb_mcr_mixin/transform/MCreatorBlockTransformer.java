/*
 * Rewrites each targeted class so that a canHarvestBlock method with the exact descriptor below
 * starts with a check on its Player argument. When the player is non-null and the String reached
 * through m_150109_, m_36056_ and m_41778_ equals either of two fixed strings, the method returns
 * true at once; otherwise control falls into the rest of the method. A class already declaring
 * that method gets the check before its first instruction. A class without it gets a new public
 * method made of the check followed by a call to the superclass version.
 */
package com.hp.sb_mcr_mixin.transform;

import static org.objectweb.asm.Opcodes.ACC_PUBLIC;
import static org.objectweb.asm.Opcodes.ALOAD;
import static org.objectweb.asm.Opcodes.ICONST_1;
import static org.objectweb.asm.Opcodes.IFEQ;
import static org.objectweb.asm.Opcodes.IFNE;
import static org.objectweb.asm.Opcodes.IFNULL;
import static org.objectweb.asm.Opcodes.INVOKESPECIAL;
import static org.objectweb.asm.Opcodes.INVOKEVIRTUAL;
import static org.objectweb.asm.Opcodes.IRETURN;

import cpw.mods.modlauncher.api.ITransformer;
import cpw.mods.modlauncher.api.ITransformerVotingContext;
import cpw.mods.modlauncher.api.TransformerVoteResult;

import java.util.LinkedHashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MCreatorBlockTransformer implements ITransformer<ClassNode> {
    private static final Logger LOGGER = LoggerFactory.getLogger("MCreatorBlockTransformer");
    private static final String METHOD_NAME = "canHarvestBlock";
    /**
     * This is an instance method whose four parameters are all references, so this sits in slot 0
     * and the Player in slot 4, the slot the emitted code reads.
     */
    private static final String METHOD_DESC =
            "(Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/world/level/BlockGetter;Lnet/minecraft/core/BlockPos;"
                    + "Lnet/minecraft/world/entity/player/Player;)Z";
    private static final String PLAYER_OWNER = "net/minecraft/world/entity/player/Player";
    /**
     * These names and descriptors are written verbatim into invokevirtual instructions, so they
     * must match members the game classes carry at run time or the call fails to link.
     */
    private static final String PLAYER_INVENTORY_NAME = "m_150109_";
    private static final String PLAYER_INVENTORY_DESC = "()Lnet/minecraft/world/entity/player/Inventory;";
    private static final String INVENTORY_OWNER = "net/minecraft/world/entity/player/Inventory";
    private static final String INVENTORY_SELECTED_NAME = "m_36056_";
    private static final String INVENTORY_SELECTED_DESC = "()Lnet/minecraft/world/item/ItemStack;";
    private static final String ITEM_STACK_OWNER = "net/minecraft/world/item/ItemStack";
    private static final String ITEM_STACK_DESCRIPTION_NAME = "m_41778_";
    private static final String ITEM_STACK_DESCRIPTION_DESC = "()Ljava/lang/String;";
    private static final String ITEM_STACK_CORRECT_TOOL_NAME = "m_41735_";
    private static final String ITEM_STACK_CORRECT_TOOL_DESC =
            "(Lnet/minecraft/world/level/block/state/BlockState;)Z";
    private static final String STRING_OWNER = "java/lang/String";
    private static final String STRING_EQUALS_NAME = "equals";
    private static final String STRING_EQUALS_DESC = "(Ljava/lang/Object;)Z";

    /**
     * Filled once in the constructor from the class names the service found, and returned as is by
     * targets().
     */
    private final Set<Target> targets = new LinkedHashSet<>();

    public MCreatorBlockTransformer(Set<String> targetClasses) {
        for (String targetClass : targetClasses) {
            targets.add(Target.targetClass(targetClass));
        }
    }

    @Override
    public @NotNull ClassNode transform(ClassNode input, ITransformerVotingContext context) {
        MethodNode method = findMethod(input);

        if (method == null) {
            // Only an exact name and descriptor match counts. A class whose method of this name
            // has other parameter types still gets this added method. The added method runs the
            // same prefix and otherwise defers to the inherited implementation.
            method = new MethodNode(
                    ACC_PUBLIC,
                    METHOD_NAME,
                    METHOD_DESC,
                    null,
                    null
            );
//            没有找到就给他加一个
            method.instructions.add(createPrefix());
            // invokespecial on the direct superclass name resolves to the nearest ancestor that
            // defines the method, so the superclass itself need not declare it.
            method.instructions.add(createSuperCall(input.superName));
            // The super call pushes this plus the four parameters.
            method.maxStack = 5;
            // Five slots cover this plus the four parameters.
            method.maxLocals = 5;
            input.methods.add(method);
            LOGGER.debug("Added canHarvestBlock to MCreator block class: {}", input.name);
        } else {
//            找到了，这往方法体前面插指令
            method.instructions.insert(createPrefix());
            // insert with no anchor places the prefix before the existing first instruction. The
            // prefix peaks at two stack entries, so a maxStack of at least 4 is ample, and a
            // maxLocals of at least 5 keeps slot 4 valid.
            method.maxStack = Math.max(method.maxStack, 4);
            method.maxLocals = Math.max(method.maxLocals, 5);
            LOGGER.debug("Transformed MCreator block class: {}", input.name);
        }

        return input;
    }

    @Override
    public @NotNull TransformerVoteResult castVote(ITransformerVotingContext context) {
        // Accepts every class delivered for the targets; no per-class filtering happens here.
        return TransformerVoteResult.YES;
    }

    @Override
    public @NotNull Set<Target> targets() {
        return targets;
    }

    /**
     * Returns the first method matching both name and descriptor; an overload with other parameter
     * types is ignored.
     */
    private static MethodNode findMethod(ClassNode input) {
        for (MethodNode method : input.methods) {
            if (METHOD_NAME.equals(method.name) && METHOD_DESC.equals(method.desc)) {
                return method;
            }
        }
        return null;
    }

    /**
     * Builds fresh labels and instructions on each call, since an ASM node may belong to only one
     * instruction list. Both string tests repeat the whole getter chain because nothing is kept in
     * a local, and after each equals branch the stack is empty. A null Player jumps straight to
     * originalCode. A String equal to the first constant jumps to allowHarvest, and one equal to
     * the second falls through to it. Anything else jumps to originalCode.
     */
    private static InsnList createPrefix() {
//        这里实际上就是最原来的方法体
        LabelNode originalCode = new LabelNode();
//        这里可以直接返回 True
        LabelNode allowHarvest = new LabelNode();
        InsnList instructions = new InsnList();

//        加载玩家对象
        instructions.add(new VarInsnNode(ALOAD, 4));
//        判断玩家对象是否为空，如果为空就直接跳转到原始代码
        instructions.add(new JumpInsnNode(IFNULL, originalCode));

//        加载玩家对象
        instructions.add(new VarInsnNode(ALOAD, 4));
//        调用 m_150109_ 获取玩家背包
        instructions.add(new MethodInsnNode(
                INVOKEVIRTUAL,
                PLAYER_OWNER,
                PLAYER_INVENTORY_NAME,
                PLAYER_INVENTORY_DESC,
                false
        ));
//        调用 m_36056_ 获取玩家手持物品
        instructions.add(new MethodInsnNode(
                INVOKEVIRTUAL,
                INVENTORY_OWNER,
                INVENTORY_SELECTED_NAME,
                INVENTORY_SELECTED_DESC,
                false
        ));
//        调用 m_41778_ 获取物品的 id ，这个 id 是字符串类型
        instructions.add(new MethodInsnNode(
                INVOKEVIRTUAL,
                ITEM_STACK_OWNER,
                ITEM_STACK_DESCRIPTION_NAME,
                ITEM_STACK_DESCRIPTION_DESC,
                false
        ));
//        压入 modular_double 字符串
        instructions.add(new LdcInsnNode("item.tetra.modular_double"));
//        调用 String 类的 equals 方法，比较物品 id 是否等于 modular_double
        instructions.add(new MethodInsnNode(
                INVOKEVIRTUAL,
                STRING_OWNER,
                STRING_EQUALS_NAME,
                STRING_EQUALS_DESC,
                false
        ));
//        如果物品 id 等于 modular_double ，直接返回 True
        instructions.add(new JumpInsnNode(IFNE, allowHarvest));

//        加载玩家对象
        instructions.add(new VarInsnNode(ALOAD, 4));
//        调用 m_150109_ 获取玩家背包
        instructions.add(new MethodInsnNode(
                INVOKEVIRTUAL,
                PLAYER_OWNER,
                PLAYER_INVENTORY_NAME,
                PLAYER_INVENTORY_DESC,
                false
        ));
//        调用 m_36056_ 获取玩家手持物品
        instructions.add(new MethodInsnNode(
                INVOKEVIRTUAL,
                INVENTORY_OWNER,
                INVENTORY_SELECTED_NAME,
                INVENTORY_SELECTED_DESC,
                false
        ));
//        调用 m_41778_ 获取物品的 id
        instructions.add(new MethodInsnNode(
                INVOKEVIRTUAL,
                ITEM_STACK_OWNER,
                ITEM_STACK_DESCRIPTION_NAME,
                ITEM_STACK_DESCRIPTION_DESC,
                false
        ));
//        压入 modular_single 字符串
        instructions.add(new LdcInsnNode("item.tetra.modular_single"));
//        比较物品 id 是否等于 modular_single
        instructions.add(new MethodInsnNode(
                INVOKEVIRTUAL,
                STRING_OWNER,
                STRING_EQUALS_NAME,
                STRING_EQUALS_DESC,
                false
        ));
//        如果不等于 modular_single ，就执行原来的代码
        instructions.add(new JumpInsnNode(IFEQ, originalCode));

//        返回 True
        instructions.add(allowHarvest);
        // A boolean is returned as the int 1 on the stack, so ICONST_1 then IRETURN yields true.
        instructions.add(new InsnNode(ICONST_1));
        instructions.add(new InsnNode(IRETURN));

//        原来的代码
        instructions.add(originalCode);
        return instructions;
    }

    /**
     * Loads this and the four parameters with ALOAD, which works because each is a reference. It
     * then calls the superclass method with the same name and descriptor and returns its boolean
     * result as an int.
     */
    private static InsnList createSuperCall(String superName) {
        InsnList instructions = new InsnList();
        for (int slot = 0; slot <= 4; slot++) {
            instructions.add(new VarInsnNode(ALOAD, slot));
        }
        instructions.add(new MethodInsnNode(INVOKESPECIAL, superName, METHOD_NAME, METHOD_DESC, false));
        instructions.add(new InsnNode(IRETURN));
        return instructions;
    }
}

// Stand-in for Forge's runtime enum extension (a ModLauncher launch plugin): in an enum that implements
// IExtensibleEnum, each static create(String name, ...) that returns the enum is made to add a constant: the enum's
// constructor with the name, the next ordinal and the other arguments, appended to the enum's values.
package standin.agent;

import java.util.Arrays;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.objectweb.asm.tree.VarInsnNode;

final class EnumExtender {
    private static final String EXTENSIBLE = "net/minecraftforge/common/IExtensibleEnum";

    private EnumExtender() {
    }

    /** The class with its create methods made to add constants, or the bytes as they are for any other class. */
    static byte[] extend(byte[] bytes) {
        ClassReader reader = new ClassReader(bytes);
        // Only interfaces the enum declares itself are checked, so an enum that gets
        // IExtensibleEnum through another interface is left as it is.
        if ((reader.getAccess() & Opcodes.ACC_ENUM) == 0 || !Arrays.asList(reader.getInterfaces()).contains(EXTENSIBLE)) return bytes;
        ClassNode node = new ClassNode();
        reader.accept(node, 0);
        Type enumType = Type.getObjectType(node.name);
        String arrayDesc = "[" + enumType.getDescriptor();
        FieldNode values = node.fields.stream()
                .filter(f -> (f.access & Opcodes.ACC_STATIC) != 0 && (f.access & Opcodes.ACC_SYNTHETIC) != 0 && f.desc.equals(arrayDesc))
                .findFirst().orElseThrow(() -> new IllegalStateException("No values array in " + node.name));
        values.access &= ~Opcodes.ACC_FINAL;
        for (MethodNode method : node.methods) {
            Type[] args = Type.getArgumentTypes(method.desc);
            if ((method.access & Opcodes.ACC_STATIC) == 0 || !method.name.equals("create") || !Type.getReturnType(method.desc).equals(enumType)
                    || args.length == 0 || !args[0].getDescriptor().equals("Ljava/lang/String;")) continue;
            Type[] ctorArgs = new Type[args.length + 1];
            ctorArgs[0] = args[0];
            ctorArgs[1] = Type.INT_TYPE;
            System.arraycopy(args, 1, ctorArgs, 2, args.length - 1);
            InsnList code = new InsnList();
            code.add(new TypeInsnNode(Opcodes.NEW, node.name));
            code.add(new InsnNode(Opcodes.DUP));
            code.add(new VarInsnNode(Opcodes.ALOAD, 0));
            code.add(new FieldInsnNode(Opcodes.GETSTATIC, node.name, values.name, arrayDesc));
            code.add(new InsnNode(Opcodes.ARRAYLENGTH));
            int slot = 1;
            for (int i = 1; i < args.length; i++) {
                code.add(new VarInsnNode(args[i].getOpcode(Opcodes.ILOAD), slot));
                slot += args[i].getSize();
            }
            // The constructor call is emitted without first looking for a constructor with this
            // descriptor, unlike Forge's extender, which throws at transform time when none
            // matches; here a missing constructor shows up only once the class links or create
            // runs.
            code.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, node.name, "<init>", Type.getMethodDescriptor(Type.VOID_TYPE, ctorArgs), false));
            code.add(new VarInsnNode(Opcodes.ASTORE, slot));
            code.add(new FieldInsnNode(Opcodes.GETSTATIC, node.name, values.name, arrayDesc));
            code.add(new FieldInsnNode(Opcodes.GETSTATIC, node.name, values.name, arrayDesc));
            code.add(new InsnNode(Opcodes.ARRAYLENGTH));
            code.add(new InsnNode(Opcodes.ICONST_1));
            code.add(new InsnNode(Opcodes.IADD));
            code.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "java/util/Arrays", "copyOf", "([Ljava/lang/Object;I)[Ljava/lang/Object;", false));
            code.add(new TypeInsnNode(Opcodes.CHECKCAST, arrayDesc));
            code.add(new InsnNode(Opcodes.DUP));
            code.add(new FieldInsnNode(Opcodes.PUTSTATIC, node.name, values.name, arrayDesc));
            code.add(new FieldInsnNode(Opcodes.GETSTATIC, node.name, values.name, arrayDesc));
            code.add(new InsnNode(Opcodes.ARRAYLENGTH));
            code.add(new InsnNode(Opcodes.ICONST_1));
            code.add(new InsnNode(Opcodes.ISUB));
            code.add(new VarInsnNode(Opcodes.ALOAD, slot));
            code.add(new InsnNode(Opcodes.AASTORE));
            code.add(new VarInsnNode(Opcodes.ALOAD, slot));
            code.add(new InsnNode(Opcodes.ARETURN));
            method.instructions = code;
            method.tryCatchBlocks.clear();
            method.localVariables = null;
        }
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        node.accept(writer);
        return writer.toByteArray();
    }
}

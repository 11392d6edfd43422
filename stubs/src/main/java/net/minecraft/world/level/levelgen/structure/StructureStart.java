// Stand-in for Minecraft's StructureStart: one placed structure and the box its pieces fill.
package net.minecraft.world.level.levelgen.structure;

public class StructureStart {
    /** INVALID_START: no pieces. */
    public static final StructureStart f_73561_ = new StructureStart(null, null);
    private final Structure structure;
    private final BoundingBox box;

    /** Stand-in construction: the structure and the box its pieces fill (null for none). */
    public StructureStart(Structure structure, BoundingBox box) {
        this.structure = structure;
        this.box = box;
    }

    /** isValid: it has pieces. */
    public boolean m_73603_() {
        return box != null;
    }

    /** getBoundingBox */
    public BoundingBox m_73601_() {
        return box;
    }

    /** getStructure */
    public Structure m_226861_() {
        return structure;
    }
}

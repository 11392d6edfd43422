// Stand-in for JEI's recipe layout: one recipe laid out by its category, with its slots, drawn as the recipe page shows it;
// placed to draw, its slots' stacks under the category's drawing, and the tooltip of the slot under the cursor.
package mezz.jei.library.runtime;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.gui.IRecipeLayoutDrawable;
import mezz.jei.api.gui.builder.IIngredientAcceptor;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.ingredient.IRecipeSlotTooltipCallback;
import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.IRecipeCategory;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public final class RecipeLayout<T> implements IRecipeLayoutBuilder, IRecipeSlotsView, IRecipeLayoutDrawable<T> {
    private final IRecipeCategory<T> category;
    private final T recipe;
    private final List<Slot> slots = new ArrayList<>();
    private final List<Slot> invisible = new ArrayList<>();
    private int posX, posY;

    RecipeLayout(IRecipeCategory<T> category, T recipe) {
        this.category = category;
        this.recipe = recipe;
        // Slots are built at once without a focus, whatever focus the caller had; JEI passes the
        // given focus group to setRecipe.
        category.setRecipe(this, recipe, IFocusGroup.EMPTY);
    }

    public IRecipeCategory<T> category() {
        return category;
    }

    public T recipe() {
        return recipe;
    }

    @Override
    public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) {
        Slot slot = new Slot(role, x, y);
        slots.add(slot);
        return slot;
    }

    @Override
    public IIngredientAcceptor<?> addInvisibleIngredients(RecipeIngredientRole role) {
        Slot slot = new Slot(role, -1, -1);
        invisible.add(slot);
        return slot;
    }

    @Override
    public List<Slot> getSlotViews() {
        return slots;
    }

    /** Whether a slot (drawn or invisible) of the role holds the item of the stack. */
    public boolean holds(ItemStack stack, RecipeIngredientRole role) {
        return java.util.stream.Stream.concat(slots.stream(), invisible.stream())
                .anyMatch(s -> s.role == role && s.stacks.stream().anyMatch(i -> i.m_41720_() == stack.m_41720_()));
    }

    /** The page as drawn: the category draws over its slots. */
    public void draw(GuiGraphics graphics) {
        category.draw(recipe, this, graphics, 0, 0);
    }

    @Override
    public void setPosition(int x, int y) {
        posX = x;
        posY = y;
    }

    @Override
    public Rect2i getRect() {
        return new Rect2i(posX, posY, category.getWidth(), category.getHeight());
    }

    @Override
    public void drawRecipe(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(posX, posY, 0F);
        // Only each slot's first stack is drawn, with no backgrounds; JEI cycles through a slot's
        // stacks and draws the category and slot backgrounds.
        slots.stream().filter(slot -> !slot.stacks.isEmpty()).forEach(slot -> graphics.m_280480_(slot.stacks.get(0), slot.x, slot.y));
        category.draw(recipe, this, graphics, mouseX - posX, mouseY - posY);
        graphics.m_280168_().m_85849_();
    }

    /** The tooltip of the slot (18 across) under the cursor. */
    @Override
    public void drawOverlays(GuiGraphics graphics, int mouseX, int mouseY) {
        // No hover highlight is drawn, only the tooltip; the hit box runs 18 pixels from the
        // slot's corner, so posX 10 and slot.x 4 cover mouseX 14 to 31.
        slots.stream().filter(slot -> mouseX >= posX + slot.x && mouseY >= posY + slot.y && mouseX < posX + slot.x + 18 && mouseY < posY + slot.y + 18)
                .findFirst().ifPresent(slot -> graphics.m_280666_(Minecraft.m_91087_().f_91062_, slot.tooltip(), mouseX, mouseY));
    }

    public static final class Slot implements IRecipeSlotBuilder, IRecipeSlotView {
        private final RecipeIngredientRole role;
        public final int x;
        public final int y;
        private final List<ItemStack> stacks = new ArrayList<>();
        private final List<IRecipeSlotTooltipCallback> tooltips = new ArrayList<>();
        private boolean background;

        Slot(RecipeIngredientRole role, int x, int y) {
            this.role = role;
            this.x = x;
            this.y = y;
        }

        @Override
        public IRecipeSlotBuilder addItemStacks(List<ItemStack> itemStacks) {
            stacks.addAll(itemStacks);
            return this;
        }

        @Override
        public IRecipeSlotBuilder setStandardSlotBackground() {
            // Only sets the flag read by hasBackground; drawRecipe never draws it, unlike JEI.
            background = true;
            return this;
        }

        @Override
        public IRecipeSlotBuilder addTooltipCallback(IRecipeSlotTooltipCallback tooltipCallback) {
            tooltips.add(tooltipCallback);
            return this;
        }

        @Override
        public RecipeIngredientRole getRole() {
            return role;
        }

        @Override
        public List<ItemStack> getItemStacks() {
            return stacks;
        }

        /** Whether the slot's standard background is drawn. */
        public boolean hasBackground() {
            return background;
        }

        /** The tooltip on hovering the slot: the shown stack's name, then each callback's lines. */
        public List<Component> tooltip() {
            List<Component> lines = new ArrayList<>();
            if (!stacks.isEmpty()) lines.add(stacks.get(0).m_41786_());
            tooltips.forEach(t -> t.onTooltip(this, lines));
            return lines;
        }
    }
}

/*
 * Client-side screens for granting dragon wishes and for editing the wish sets held in
 * DragonWishRegistry's client copy. DragonBallWishScreen and SuperShenronSelectionScreen list
 * wishes and send the player's choice to the server as a packet. WishEditorScreen browses the sets
 * with a search filter and opens WishJsonScreen, which edits one wish's fields and sends the
 * result as a "dmzwish edit" command through sendCommand. Each screen keeps its scroll offsets and
 * selection in fields and lays out all of its widgets again from those fields after every change.
 */
package com.example.dmzwisheditor;

import com.butterjaffa.noeabosses.DeepSpaceNetwork;
import com.dragonminez.common.network.C2S.GrantWishC2S;
import com.dragonminez.common.network.NetworkHandler;
import com.dragonminez.common.wish.DragonWishRegistry;
import com.dragonminez.common.wish.Wish;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/**
 * Holds no state of its own. Both public entry points build their screen only when f_91074_ is
 * non-null, so a call made while it is null does nothing.
 */
public final class WishEditorClient {
    private WishEditorClient() {
    }

    static void openEditor() {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ != null) minecraft.m_91152_(new WishEditorScreen());
    }

    /**
     * dragon is the set key used to look up wishes in DragonWishRegistry and is sent back
     * unchanged in either packet. entityId is forwarded only in the secret-wish packet.
     */
    static void openDragonWishScreen(String dragon, int maxWishes, int entityId) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ != null)
            minecraft.m_91152_(new DragonBallWishScreen(dragon, maxWishes, entityId));
    }

    /**
     * Callers pass the command text without a leading slash, for example "dmzwish edit remove set
     * 2". When m_91403_ returns null the text is dropped with no error, so the caller cannot tell
     * whether anything went out.
     */
    private static void sendCommand(String command) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.m_91403_() != null) minecraft.m_91403_().m_246623_(command);
    }

    /**
     * Rows form one combined list. Positions 0 to wishes().size()-1 are the registry wishes for
     * dragon, and when the secret dragon is unlocked two more positions follow for the secret
     * wishes. Regular picks live in selected and a secret pick in selectedSecret, and select()
     * keeps the two mutually exclusive.
     */
    static final class DragonBallWishScreen extends Screen {

        private static final int BACKGROUND = -284158429;
        private static final int PANEL = -266656974;
        private static final int BORDER = -10136772;

        private final String dragon;
        private final int maxWishes;
        private final int entityId;
        /**
         * Registry indexes kept in click order; GrantWishC2S receives them in this order.
         */
        private final List<Integer> selected = new ArrayList<>();
        /**
         * -1 means no secret pick; otherwise 0 or 1, the position among the two secret rows.
         */
        private int selectedSecret = -1;
        /**
         * Combined-list position of the top visible row. page() may push it past the end, and
         * m_7856_ clamps it back.
         */
        private int first;
        /**
         * Number of rows that fit on screen, recomputed on each layout and also used as the page
         * step.
         */
        private int visible;
        private Button confirm;

        DragonBallWishScreen(String dragon, int maxWishes, int entityId) {
            super(Component.m_237113_("Dragon's Wishes"));
            // maxWishes is the selection limit and is at least 1, so 0 or a negative value still
            // allows one choice.
            this.dragon = dragon; this.maxWishes = Math.max(1, maxWishes); this.entityId = entityId;
        }

        /**
         * When dragon matches the secret dragon's screen id, the registry list is empty here, so
         * only the two secret rows remain, and only if they are unlocked.
         */
        private List<Wish> wishes() {
            // The secret dragon offers only the secret wishes
            if (SecretDragonRuntime.getScreenId().equals(dragon)) return List.of();
            return DragonWishRegistry.getClientWishes().getOrDefault(dragon, List.of());
        }

        /**
         * Example: three registry wishes with the secret unlocked give 5 rows, positions 3 and 4
         * being secret. wishes() is read again on every call, so the count follows the live
         * registry.
         */
        private int count() { return wishes().size() + (SecretDragonClientState.isUnlocked() ? 2 : 0); }

        @Override protected void m_7856_() {
            // The panel is at most 630 wide, keeps 16 pixels each side on narrow windows, and is
            // centred.
            int width = Math.min(630, f_96543_ - 32), left = (f_96543_ - width) / 2;
            int top = 65, panelBottom = f_96544_ - 46, row = 34;

            // Worked example: height 300 gives panelBottom 254, and (254 - 65 - 47) / 34 = 4 rows.
            // Very short windows still get one row.
            visible = Math.max(1, (panelBottom - top - 47) / row);
            // Clamps first into 0..count-visible. With count 5 and visible 4, first is at most 1,
            // which also pulls back an overshoot from page().
            first = Math.max(0, Math.min(first, Math.max(0, count() - visible)));

            for (int i = 0; i < visible && first + i < count(); i++) {
                int index = first + i;
                // secretIndex is meaningful only when secret is true. Position 3 with three
                // registry wishes gives secretIndex 0, the first secret wish.
                boolean secret = index >= wishes().size();
                int secretIndex = index - wishes().size();
                String name = secret
                        ? (secretIndex == 0 ? "Wish Ascendant — 28× mastered form" : "Fivefold 5 billion TP")
                        : Component.m_237115_(wishes().get(index).getName()).getString();
                // active picks the star marker; the same test is repeated in m_88315_ for the row
                // highlight.
                boolean active = secret ? selectedSecret == secretIndex : selected.contains(index);

                // index and secret are copied per row, so each button's lambda keeps its own row
                // even after first changes.
                m_142416_(Button.m_253074_(
                        Component.m_237113_((active ? "★  " : "◇  ") + name),
                        button -> select(index, secret)
                ).m_252987_(left + 14, top + 34 + i * row, width - 28, 27).m_253136_());
            }

            // Previous appears only when rows are hidden above, and Next only when some remain
            // below.
            if (first > 0) m_142416_(Button.m_253074_(
                    Component.m_237113_("‹ Previous"), button -> page(-1)
            ).m_252987_(left + 14, panelBottom - 29, 90, 20).m_253136_());

            if (first + visible < count()) m_142416_(Button.m_253074_(
                    Component.m_237113_("Next ›"), button -> page(1)
            ).m_252987_(left + width - 104, panelBottom - 29, 90, 20).m_253136_());

            m_142416_(Button.m_253074_(Component.m_237113_("Cancel"), button -> m_7379_())
                    .m_252987_(f_96543_ / 2 - 102, f_96544_ - 34, 92, 22).m_253136_());

            confirm = m_142416_(Button.m_253074_(Component.m_237113_("Make wish"), button -> confirm())
                    .m_252987_(f_96543_ / 2 + 10, f_96544_ - 34, 92, 22).m_253136_());

            // Make wish is enabled only while something is chosen. Every select() ends in a
            // rebuild, so this flag always matches the current selection.
            confirm.f_93623_ = selectedSecret >= 0 || !selected.isEmpty();
        }

        /**
         * Choosing a secret row toggles it and drops all regular picks. Choosing a regular row
         * clears the secret pick and then toggles. Example with maxWishes 2 and selected [0, 2]:
         * clicking 1 is ignored. With maxWishes 1 and selected [0], clicking 1 replaces 0 instead
         * of being ignored.
         */
        private void select(int index, boolean secret) {
            if (secret) {
                int secretIndex = index - wishes().size();
                selectedSecret = selectedSecret == secretIndex ? -1 : secretIndex;
                selected.clear();
            } else {
                selectedSecret = -1;
                if (selected.contains(index)) {
                    // Integer.valueOf makes this List.remove(Object), removing by value. A plain
                    // int would call remove(int) and drop the element at that position.
                    selected.remove(Integer.valueOf(index));
                } else if (selected.size() < maxWishes) {
                    selected.add(index);
                } else if (maxWishes == 1) {
                    selected.set(0, index);
                }
            }
            // A rebuild is needed so the star markers and the Make wish state reflect the new
            // selection.
            rebuild();
        }

        private void page(int direction) {
            // Moves by a whole page. The lower bound is applied here and the upper bound in
            // m_7856_. Example: visible 4, count 5, first 0: Next gives 4, which m_7856_ clamps to
            // 1.
            first = Math.max(0, first + direction * visible); rebuild();
        }

        private void rebuild() { m_169413_(); m_7856_(); }

        private void confirm() {
            if (selectedSecret >= 0) {
                // isUnlocked is read live, so the unlock is checked again at send time rather than
                // trusted from when the row was picked.
                if (!SecretDragonClientState.isUnlocked()) return;
                DMZWishEditor.NETWORK.sendToServer(new SecretDragonWishPacket(dragon, entityId, selectedSecret));
            } else {
                if (selected.isEmpty()) return;
                // List.copyOf hands the packet an unmodifiable snapshot, so later edits to
                // selected cannot reach it.
                NetworkHandler.sendToServer(new GrantWishC2S(dragon, List.copyOf(selected)));
            }
            Minecraft.m_91087_().m_91152_(null);
        }

        /**
         * Row highlights are drawn here, separately from the buttons. Their geometry (top + 34 + i
         * * 34) must match the button placement in m_7856_, or the highlights drift off the rows.
         */
        @Override public void m_88315_(GuiGraphics g, int mx, int my, float partialTick) {
            m_280273_(g);
            g.m_280509_(0, 0, f_96543_, f_96544_, BACKGROUND);
            g.m_280509_(f_96543_ / 2 - 2, 0, f_96543_ / 2 + 2, f_96544_, 406463819);

            int panelWidth = Math.min(630, f_96543_ - 32), left = (f_96543_ - panelWidth) / 2;
            int top = 65, bottom = f_96544_ - 46;

            drawPanel(g, left, top, panelWidth, bottom - top);
            g.m_280509_(left + 1, top + 1, left + panelWidth - 1, top + 3, GuiThemeState.getAccentColor());
            g.m_280653_(f_96547_, f_96539_, f_96543_ / 2, 19, -3374);

            g.m_280653_(f_96547_, Component.m_237113_(formatDragon(dragon)), f_96543_ / 2, 36, GuiThemeState.getAccentColor());
            // The hint shows the selection limit, or explains that a secret wish excludes the
            // others.
            g.m_280653_(f_96547_, Component.m_237113_(
                    selectedSecret >= 0 ? "A secret wish can only be chosen by itself." : "Select up to " + maxWishes + (maxWishes == 1 ? " wish." : " wishes.")
            ), f_96543_ / 2, 51, -4868672);

            List<Wish> available = wishes();
            for (int i = 0; i < visible && first + i < count(); i++) {
                int index = first + i, y = top + 34 + i * 34;
                // Same active test as in m_7856_: a secret row compares its secret position, a
                // regular row checks selected.
                boolean active = index >= available.size()
                        ? selectedSecret == index - available.size()
                        : selected.contains(index);
                g.m_280509_(left + 9, y - 2, left + panelWidth - 9, y + 28, active ? 1480232061 : 942488915);
                // The accent strip marks only the first secret row, as the start of the secret
                // block.
                if (index == available.size() && SecretDragonClientState.isUnlocked()) g.m_280509_(left + 10, y - 2, left + 12, y + 28, GuiThemeState.getAccentColor());
            }

            // The empty message appears only when neither registry wishes nor secret rows exist,
            // meaning count() is 0.
            if (available.isEmpty() && !SecretDragonClientState.isUnlocked()) g.m_280653_(f_96547_, Component.m_237113_("No wishes are available here."), f_96543_ / 2, top + 52, -4868672);
            if (SecretDragonClientState.isUnlocked() && !available.isEmpty()) g.m_280430_(f_96547_, Component.m_237113_("SECRET WISHES"), left + 16, bottom - 16, GuiThemeState.getAccentColor());

            // The superclass call comes last so the buttons are drawn over the backgrounds painted
            // above.
            super.m_88315_(g, mx, my, partialTick);
        }

        /**
         * Example: "super_shenron" becomes "SUPER SHENRON". Locale.ROOT keeps the upper-casing the
         * same in every player language.
         */
        private static String formatDragon(String value) {
            if (SecretDragonRuntime.getScreenId().equals(value)) return "THE SECRET DRAGON";
            return value.replace('_', ' ').toUpperCase(Locale.ROOT);
        }

        /**
         * Fills the whole rectangle with the border colour, then the area inset by one pixel with
         * the panel colour, leaving a one-pixel frame. SuperShenronSelectionScreen reuses it.
         */
        private static void drawPanel(GuiGraphics g, int x, int y, int width, int height) {
            g.m_280509_(x, y, x + width, y + height, BORDER);
            g.m_280509_(x + 1, y + 1, x + width - 1, y + height - 1, PANEL);
        }

        /**
         * Scrolling down (a negative amount) moves a page forward, and up moves a page back,
         * through the same clamping as the buttons.
         */
        @Override public boolean m_6050_(double mx, double my, double amount) {
            if (amount != 0) {
                page(amount < 0 ? 1 : -1);
                return true;
            }
            return super.m_6050_(mx, my, amount);
        }

        @Override public boolean m_7043_() { return false; }
    }
    /**
     * Options run as one list: the five NATIVE_WISHES (positions 0 to 4), then the custom
     * super_shenron wishes left after filtering, then two secret rows when unlocked. When wish
     * replacement is enabled, option 0 becomes the five-billion wish and any custom wish named
     * FIVE_BILLION_WISH_NAME is hidden. The same filter is written out in m_7856_,
     * visibleCustomIndices and m_88315_, and all three must agree for positions to map correctly.
     */
    static final class SuperShenronSelectionScreen extends Screen {
        /**
         * Array position is the wish number passed to chooseNative.
         */
        private static final String[] NATIVE_WISHES = {
                "Immortality", "Raise Release Cap", "Divine Mastery", "Waifu Wish", "Body Wish"
        };
        private static final int BACKGROUND = -284158429;
        private static final int PANEL = -266656974;
        private static final int BORDER = -10136772;
        private final int entityId;
        /**
         * Option number of the top row; moved one row at a time by scroll().
         */
        private int first;

        SuperShenronSelectionScreen(int entityId) {
            super(Component.m_237113_("Super Shenron's Wishes"));
            this.entityId = entityId;
        }

        @Override protected void m_7856_() {
            int width = Math.min(520, f_96543_ - 32), left = (f_96543_ - width) / 2, top = 64, bottom = f_96544_ - 46;
            // Worked example: height 300 gives bottom 254 and (254 - 64 - 44) / 31 = 4 rows.
            int visible = Math.max(1, (bottom - top - 44) / 31);
            boolean replacementEnabled = SuperWishReplacementState.isEnabled();
            List<Wish> customWishes = DragonWishRegistry.getClientWishes().getOrDefault("super_shenron", List.of());
            List<Integer> visibleCustom = new ArrayList<>();
            for (int i = 0; i < customWishes.size(); i++) {
                // visibleCustom stores registry indexes, not list positions, so a hidden wish
                // leaves a gap that choose() must reproduce.
                if (!replacementEnabled || !SuperCustomWishPacket.FIVE_BILLION_WISH_NAME.equals(customWishes.get(i).getName())) visibleCustom.add(i);
            }
            int secretCount = SecretDragonClientState.isUnlocked() ? 2 : 0;
            // Example: 5 native, 3 custom with one hidden leaves 2, plus 2 secret rows, for 9
            // options.
            int count = NATIVE_WISHES.length + visibleCustom.size() + secretCount;
            first = Math.max(0, Math.min(first, Math.max(0, count - visible)));
            for (int i = 0; i < visible && first + i < count; i++) {
                int option = first + i;
                // The first test only relabels option 0. Otherwise the ranges decide: below 5
                // native, then custom by visible position, then secret by position past the custom
                // block.
                Component label = option == 0 && replacementEnabled ? Component.m_237113_("5 Billion Training Points")
                        : option < NATIVE_WISHES.length ? Component.m_237113_(NATIVE_WISHES[option])
                        : option < NATIVE_WISHES.length + visibleCustom.size()
                        ? Component.m_237115_(customWishes.get(visibleCustom.get(option - NATIVE_WISHES.length)).getName())
                        : Component.m_237113_(option - NATIVE_WISHES.length - visibleCustom.size() == 0 ? "Wish Ascendant — 28× mastered form" : "Fivefold 5 billion TP");
                m_142416_(Button.m_253074_(label, button -> choose(option))
                        .m_252987_(left + 12, top + 30 + i * 31, width - 24, 25).m_253136_());
            }
            if (first > 0) m_142416_(Button.m_253074_(Component.m_237113_("‹"), button -> scroll(-1))
                    .m_252987_(left + 12, bottom - 28, 28, 20).m_253136_());
            if (first + visible < count) m_142416_(Button.m_253074_(Component.m_237113_("›"), button -> scroll(1))
                    .m_252987_(left + 46, bottom - 28, 28, 20).m_253136_());
            m_142416_(Button.m_253074_(Component.m_237113_("Cancel"), button -> chooseNative(-1))
                    .m_252987_(left + width - 88, bottom - 28, 76, 20).m_253136_());
        }

        /**
         * Moves by one row rather than a page. Overshooting the end is clamped on the next
         * m_7856_.
         */
        private void scroll(int direction) {
            first = Math.max(0, first + direction); rebuild();
        }

        /**
         * Maps an option number back to its packet using the same order as m_7856_. Example:
         * replacement on, custom [A, FiveB, C] gives visible indexes [0, 2]. Option 6 is the
         * second visible custom, registry index 2 (C). Option 7 is the first secret and sends -2.
         */
        private void choose(int option) {
            // With replacement on, option 0 sends -1 through the custom packet instead of going to
            // chooseNative.
            if (option == 0 && SuperWishReplacementState.isEnabled()) {
                DMZWishEditor.NETWORK.sendToServer(new SuperCustomWishPacket(entityId, -1));
                Minecraft.m_91087_().m_91152_(null);
            } else if (option < NATIVE_WISHES.length) {
                chooseNative(option);
            } else if (option < NATIVE_WISHES.length + visibleCustomWishCount()) {
                DMZWishEditor.NETWORK.sendToServer(new SuperCustomWishPacket(entityId, visibleCustomIndices().get(option - NATIVE_WISHES.length)));
                Minecraft.m_91087_().m_91152_(null);
            } else {
                int secretIndex = option - NATIVE_WISHES.length - visibleCustomWishCount();
                // The secret rows are encoded as -2 and -3, apart from the non-negative custom
                // indexes.
                DMZWishEditor.NETWORK.sendToServer(new SuperCustomWishPacket(entityId, secretIndex == 0 ? -2 : -3));
                Minecraft.m_91087_().m_91152_(null);
            }
        }

        private int visibleCustomWishCount() { return visibleCustomIndices().size(); }

        /**
         * Rebuilt from the registry on every call, with the same filter as m_7856_, so it agrees
         * with the labels as long as the registry has not changed in between.
         */
        private List<Integer> visibleCustomIndices() {
            List<Wish> wishes = DragonWishRegistry.getClientWishes().getOrDefault("super_shenron", List.of());
            List<Integer> visible = new ArrayList<>();
            for (int i = 0; i < wishes.size(); i++) {
                if (!SuperWishReplacementState.isEnabled() || !SuperCustomWishPacket.FIVE_BILLION_WISH_NAME.equals(wishes.get(i).getName())) visible.add(i);
            }
            return visible;
        }

        private void rebuild() {
            m_169413_();
            m_7856_();
        }

        /**
         * -1 stands for declining a wish. Cancel and m_7379_ both use it.
         */
        private void chooseNative(int wish) {
            DeepSpaceNetwork.chooseSuperShenronWish(entityId, wish);
            Minecraft.m_91087_().m_91152_(null);
        }

        /**
         * Only custom rows and unlocked secret rows get a background, each in its own colour.
         * Native rows are drawn only by their buttons.
         */
        @Override public void m_88315_(GuiGraphics g, int mx, int my, float partialTick) {
            m_280273_(g); g.m_280509_(0, 0, f_96543_, f_96544_, BACKGROUND);
            int panelWidth = Math.min(520, f_96543_ - 32), left = (f_96543_ - panelWidth) / 2, top = 64, bottom = f_96544_ - 46;
            DragonBallWishScreen.drawPanel(g, left, top, panelWidth, bottom - top);
            g.m_280509_(left + 1, top + 1, left + panelWidth - 1, top + 3, GuiThemeState.getAccentColor());
            g.m_280653_(f_96547_, f_96539_, f_96543_ / 2, 17, -3374);
            g.m_280653_(f_96547_, Component.m_237113_("NOEA SUPER SHENRON"), f_96543_ / 2, 35, GuiThemeState.getAccentColor());
            g.m_280653_(f_96547_, Component.m_237113_(SecretDragonClientState.isUnlocked() ? "Choose a wish — secret wishes are at the bottom." : "Choose one wish from the list."), f_96543_ / 2, 49, -4868672);

            List<Wish> customWishes = DragonWishRegistry.getClientWishes().getOrDefault("super_shenron", List.of());
            int customRows = 0;
            for (Wish wish : customWishes) {
                if (!SuperWishReplacementState.isEnabled() || !SuperCustomWishPacket.FIVE_BILLION_WISH_NAME.equals(wish.getName())) customRows++;
            }
            // secretStart is the first option after the custom block. With 2 visible customs it is
            // 7.
            int secretStart = NATIVE_WISHES.length + customRows;
            // The row count uses the same formula as visible in m_7856_, so the backgrounds line
            // up with the buttons.
            for (int i = 0; i < Math.max(1, (bottom - top - 44) / 31); ++i) {
                int option = first + i;
                if (option < NATIVE_WISHES.length || option >= secretStart) continue;
                int y = top + 28 + i * 31;
                g.m_280509_(left + 8, y, left + panelWidth - 8, y + 28, 942488915);
            }
            for (int i = 0; i < Math.max(1, (bottom - top - 44) / 31); ++i) {
                int option = first + i;
                // Only the two positions secretStart and secretStart + 1 are tinted, and only
                // while the secret is unlocked.
                if (option < secretStart || option >= secretStart + 2 || !SecretDragonClientState.isUnlocked()) continue;
                int y = top + 28 + i * 31;
                g.m_280509_(left + 8, y, left + panelWidth - 8, y + 28, 1480232061);
            }
            super.m_88315_(g, mx, my, partialTick);
        }

        /**
         * Leaving through m_7379_ also reports -1, the same as the Cancel button.
         */
        @Override public void m_7379_() { chooseNative(-1); }

        @Override public boolean m_7043_() { return false; }
    }

    /**
     * Two-column browser (three columns at widths of 760 or more): wish sets on the left, the
     * chosen set's wishes with a search box in the middle, and a details panel with a JSON preview
     * on the right. Add and Edit open WishJsonScreen; Remove sends a command at once. Each change
     * runs through recreateWidgets, which keeps the search box's focus and cursor.
     */
    private static final class WishEditorScreen extends Screen {
        private static final int BACKGROUND = -435021788;
        private static final int PANEL = -383965386;
        private static final int PANEL_BORDER = -13285797;
        /**
         * Sorted set keys, rebuilt on every layout from the registry.
         */
        private List<String> sets;
        /**
         * selectedWish is a registry index into currentWishes(), not a position in the filtered
         * list; -1 means none. firstSet and firstWish are scroll offsets.
         */
        private int setIndex, firstSet, firstWish = 0, selectedWish = -1;
        /**
         * Held apart from the EditBox because the box is recreated on every layout; m_7856_ copies
         * it back in.
         */
        private String search = "";
        private EditBox searchBox;

        private WishEditorScreen() {
            super(Component.m_237113_("DMZ Wish Editor"));
        }

        @Override protected void m_7856_() {
            sets = new ArrayList<>(DragonWishRegistry.getClientWishes().keySet());
            // super_shenron is always present, so sets is never empty and the clamp below never
            // yields -1.
            if (!sets.contains("super_shenron")) sets.add("super_shenron");
            sets.sort(String::compareTo);
            setIndex = Math.max(0, Math.min(setIndex, sets.size() - 1));

            int margin = 16, gap = 10;
            // The set column is width/5, kept between 112 and 168. At width 800: leftW 160,
            // detailsW 260, listX 186, detailsX 524, listW 328.
            int leftW = Math.min(168, Math.max(112, f_96543_ / 5));
            boolean threePane = f_96543_ >= 760;
            int detailsW = threePane ? Math.min(260, f_96543_ / 3) : 0;
            int listX = margin + leftW + gap;
            // Without the details pane detailsW is 0, so the list stretches to the right margin.
            int detailsX = f_96543_ - margin - detailsW;
            int listW = detailsX - listX - (threePane ? gap : 0);
            int top = 88, actionY = f_96544_ - 34, bottom = actionY - 8;
            // Example height 300: actionY 266, bottom 258, (258 - 88 - 34) = 136, giving 4 wish
            // rows of 29 and 5 set rows of 25.
            int rowHeight = 29, wishRows = Math.max(1, (bottom - top - 34) / rowHeight);
            int setRowHeight = 25, setRows = Math.max(1, (bottom - top - 34) / setRowHeight);
            List<Integer> filtered = filteredWishIndexes();
            // Clamping against the filtered size keeps firstWish valid after a search shrinks the
            // list.
            firstWish = Math.max(0, Math.min(firstWish, Math.max(0, filtered.size() - wishRows)));
            firstSet = Math.max(0, Math.min(firstSet, Math.max(0, sets.size() - setRows)));

            searchBox = new EditBox(f_96547_, listX + 8, 61, Math.max(40, listW - 16), 20, Component.m_237113_("Search wishes"));
            searchBox.m_94199_(100); searchBox.m_257771_(Component.m_237113_("Search wishes..."));
            // Any typing resets the wish scroll and selection, since the filtered positions
            // change.
            searchBox.m_94144_(search); searchBox.m_94151_(value -> { search = value; firstWish = 0; selectedWish = -1; recreateWidgets(); });
            m_142416_(searchBox);

            for (int row = 0; row < setRows && firstSet + row < sets.size(); row++) {
                int wanted = firstSet + row;
                String name = formatSetName(sets.get(wanted));
                // wanted is copied per row so each button selects its own set. Switching sets
                // clears the wish scroll and selection.
                Button button = Button.m_253074_(Component.m_237113_(name), pressed -> {
                    setIndex = wanted; firstWish = 0; selectedWish = -1; recreateWidgets();
                }).m_252987_(margin + 7, top + 28 + row * setRowHeight, leftW - 14, 22).m_253136_();
                // The current set's button is inactive, which also marks it as the current set.
                button.f_93623_ = wanted != setIndex; m_142416_(button);
            }

            for (int row = 0; row < wishRows && firstWish + row < filtered.size(); row++) {
                // wanted is the registry index, so selection and the 1-based numbers in commands
                // stay correct whatever the filter hides.
                int wanted = filtered.get(firstWish + row);
                Wish wish = currentWishes().get(wanted);
                // Example label: "3  Diamond  ·  item" for registry index 2.
                String label = (wanted + 1) + "  " + Component.m_237115_(wish.getName()).getString() + "  ·  " + wish.getType();
                Button button = Button.m_253074_(Component.m_237113_(label), pressed -> {
                    selectedWish = wanted; recreateWidgets();
                }).m_252987_(listX + 8, top + 30 + row * rowHeight, Math.max(40, listW - 16), 24).m_253136_();
                button.f_93623_ = wanted != selectedWish; m_142416_(button);
            }

            // Four equal buttons across the width. At width 800 each is (800 - 32 - 24) / 4 = 186.
            int buttonW = Math.max(40, (f_96543_ - margin * 2 - 24) / 4), buttonGap = 8;
            int x = margin;
            m_142416_(Button.m_253074_(Component.m_237113_("Add wish"), button -> openEditor(null, -1))
                    .m_252987_(x, actionY, buttonW, 22).m_253136_()); x += buttonW + buttonGap;
            // The lambda runs only when the button is active, which the line below ties to a valid
            // selectedWish. selectedWish + 1 is the 1-based number the change command expects.
            Button edit = Button.m_253074_(Component.m_237113_("Edit selected"), button -> openEditor(currentWishes().get(selectedWish), selectedWish + 1))
                    .m_252987_(x, actionY, buttonW, 22).m_253136_();
            edit.f_93623_ = selectedWish >= 0 && selectedWish < currentWishes().size(); m_142416_(edit); x += buttonW + buttonGap;
            Button remove = Button.m_253074_(Component.m_237113_("Remove"), button -> {
                // Sends "dmzwish edit remove <set> <n>" with n 1-based; the registry index 0
                // becomes 1.
                sendCommand("dmzwish edit remove " + selectedSet() + " " + (selectedWish + 1));
                Minecraft.m_91087_().m_91152_(null);
            }).m_252987_(x, actionY, buttonW, 22).m_253136_();
            remove.f_93623_ = selectedWish >= 0 && selectedWish < currentWishes().size(); m_142416_(remove); x += buttonW + buttonGap;
            m_142416_(Button.m_253074_(Component.m_237113_("Close"), button -> m_7379_()).m_252987_(x, actionY, buttonW, 22).m_253136_());

            if (firstSet > 0) m_142416_(Button.m_253074_(Component.m_237113_("‹"), button -> pageSets(-1))
                    .m_252987_(margin + 7, bottom - 22, (leftW - 20) / 2, 20).m_253136_());
            if (firstSet + setRows < sets.size()) m_142416_(Button.m_253074_(Component.m_237113_("›"), button -> pageSets(1))
                    .m_252987_(margin + leftW / 2, bottom - 22, (leftW - 20) / 2, 20).m_253136_());
            if (firstWish > 0) m_142416_(Button.m_253074_(Component.m_237113_("‹ Previous"), button -> page(-1))
                    .m_252987_(listX + 8, bottom - 22, 84, 20).m_253136_());
            if (firstWish + wishRows < filtered.size()) m_142416_(Button.m_253074_(Component.m_237113_("Next ›"), button -> page(1))
                    .m_252987_(listX + listW - 92, bottom - 22, 84, 20).m_253136_());
        }

        private void pageSets(int direction) {
            // The step (height - 164) / 25 equals setRows, because bottom - top - 34 is (height -
            // 42) - 88 - 34. The upper bound is applied on the next layout.
            firstSet = Math.max(0, firstSet + direction * Math.max(1, (f_96544_ - 164) / 25)); recreateWidgets();
        }

        private void page(int direction) {
            // Same page size as wishRows for the same reason. The selection is cleared because the
            // highlighted row scrolls away.
            firstWish = Math.max(0, firstWish + direction * Math.max(1, (f_96544_ - 164) / 29)); selectedWish = -1; recreateWidgets();
        }

        /**
         * m_7856_ makes a new EditBox, so focus and cursor are read from the old one first and
         * restored on the new one.
         */
        private void recreateWidgets() {
            boolean searchFocused = searchBox != null && searchBox.m_93696_();
            int cursor = searchFocused ? searchBox.m_94207_() : 0;
            m_169413_(); m_7856_();
            // The cursor is clamped to the text length in case the new box holds fewer characters.
            if (searchFocused) { searchBox.m_93692_(true); searchBox.m_94196_(Math.min(cursor, searchBox.m_94155_().length())); }
        }
        private String selectedSet() { return sets.get(setIndex); }
        /**
         * Falls back to an empty list for super_shenron when the registry has no entry for it.
         */
        private List<Wish> currentWishes() { return DragonWishRegistry.getClientWishes().getOrDefault(selectedSet(), List.of()); }

        /**
         * Matches case-insensitively against the translated name or the type. An empty query keeps
         * every index; query "ITEM" matches type "item".
         */
        private List<Integer> filteredWishIndexes() {
            String query = search.toLowerCase(Locale.ROOT);
            List<Integer> indexes = new ArrayList<>();
            List<Wish> wishes = currentWishes();
            for (int i = 0; i < wishes.size(); i++) {
                Wish wish = wishes.get(i);
                String name = Component.m_237115_(wish.getName()).getString().toLowerCase(Locale.ROOT);
                if (query.isEmpty() || name.contains(query) || wish.getType().toLowerCase(Locale.ROOT).contains(query)) indexes.add(i);
            }
            return indexes;
        }

        /**
         * Examples: "super_shenron" becomes "Super Shenron", "dmz.dragon-x" becomes "Dmz Dragon
         * X". An empty inner part still adds a space, so "a__b" becomes "A  B".
         */
        private static String formatSetName(String set) {
            String[] parts = set.split("[_.-]");
            StringBuilder out = new StringBuilder();
            for (String part : parts) {
                if (!out.isEmpty()) out.append(' ');
                if (!part.isEmpty()) out.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            return out.toString();
        }

        /**
         * Add passes a null wish with index -1; Edit passes the wish and its 1-based number.
         */
        private void openEditor(Wish wish, int index) {
            Minecraft.m_91087_().m_91152_(new WishJsonScreen(this, selectedSet(), wish, index));
        }

        @Override public void m_88315_(GuiGraphics g, int mx, int my, float partialTick) {
            m_280273_(g); g.m_280509_(0, 0, f_96543_, f_96544_, BACKGROUND);
            g.m_280509_(0, 0, f_96543_, 3, GuiThemeState.getAccentColor());
            g.m_280430_(f_96547_, f_96539_, 16, 15, 0xFFFFFFFF);
            // The subtitle changes for super_shenron only.
            g.m_280430_(f_96547_, Component.m_237113_("super_shenron".equals(selectedSet()) ? "Built-in Shenron wishes are managed by Noea." : "Manage wish sets and their rewards"), 16, 34, -6378049);
            int margin = 16, gap = 10, leftW = Math.min(168, Math.max(112, f_96543_ / 5));
            boolean threePane = f_96543_ >= 760;
            int detailsW = threePane ? Math.min(260, f_96543_ / 3) : 0, listX = margin + leftW + gap, detailsX = f_96543_ - margin - detailsW;
            // bottom is height - 42 here, the same value m_7856_ derives as actionY - 8, so the
            // panels frame the buttons.
            int listW = detailsX - listX - (threePane ? gap : 0), top = 88, bottom = f_96544_ - 42;
            drawPanel(g, margin, top, leftW, bottom - top); drawPanel(g, listX, top, listW, bottom - top);
            g.m_280430_(f_96547_, Component.m_237113_("WISH SETS"), margin + 10, top + 9, GuiThemeState.getAccentColor());
            g.m_280430_(f_96547_, Component.m_237113_(sets.size() + " available"), margin + 10, top + 20, -6378049);

            List<Integer> filtered = filteredWishIndexes();
            g.m_280430_(f_96547_, Component.m_237113_(formatSetName(selectedSet()).toUpperCase(Locale.ROOT)), listX + 10, top + 9, GuiThemeState.getAccentColor());
            g.m_280430_(f_96547_, Component.m_237113_(filtered.size() + (filtered.size() == 1 ? " wish" : " wishes")), listX + 10, top + 20, -6378049);
            if (filtered.isEmpty()) g.m_280653_(f_96547_, Component.m_237113_(search.isEmpty() ? "This set has no wishes yet" : "No matching wishes"), listX + listW / 2, top + 68, -6378049);
            // The details panel is drawn only in three-pane mode, matching the zero width m_7856_
            // uses otherwise.
            if (threePane) { drawPanel(g, detailsX, top, detailsW, bottom - top); renderDetails(g, detailsX, top, detailsW); }
            super.m_88315_(g, mx, my, partialTick);
        }

        /**
         * Shows nothing but a prompt unless selectedWish is a valid index, since the set may have
         * shrunk since it was chosen.
         */
        private void renderDetails(GuiGraphics g, int x, int y, int w) {
            int inner = x + 12, innerW = w - 24, py = y + 10;
            g.m_280430_(f_96547_, Component.m_237113_("SELECTED WISH"), inner, py, GuiThemeState.getAccentColor());
            if (selectedWish < 0 || selectedWish >= currentWishes().size()) {
                g.m_280430_(f_96547_, Component.m_237113_("Choose a wish to see its details."), inner, y + 34, -6378049); return;
            }
            Wish wish = currentWishes().get(selectedWish);
            py += 24;
            // The translated name is wrapped to the panel width at 11 pixels per line.
            for (FormattedCharSequence line : f_96547_.m_92923_(Component.m_237115_(wish.getName()), innerW)) {
                g.m_280648_(f_96547_, line, inner, py, 0xFFFFFFFF); py += 11;
            }
            py += 5;
            g.m_280430_(f_96547_, Component.m_237113_("Type: " + wish.getType()), inner, py, GuiThemeState.getAccentColor()); py += 18;
            g.m_280430_(f_96547_, Component.m_237113_("JSON preview"), inner, py, -6378049); py += 13;
            List<FormattedCharSequence> lines = f_96547_.m_92923_(Component.m_237113_(wish.toJson()), innerW);
            // The preview gets whatever height remains, 10 pixels per line, at least one line.
            // Example: height 400 and py 200 give (400 - 200 - 62) / 10 = 13 lines, then "…" if
            // more remain.
            int max = Math.max(1, (f_96544_ - py - 62) / 10);
            for (int i = 0; i < Math.min(lines.size(), max); i++) { g.m_280648_(f_96547_, lines.get(i), inner, py, -3089948); py += 10; }
            if (lines.size() > max) g.m_280430_(f_96547_, Component.m_237113_("…"), inner, py, -6378049);
        }

        private void drawPanel(GuiGraphics g, int x, int y, int w, int h) {
            g.m_280509_(x, y, x + w, y + h, PANEL_BORDER);
            g.m_280509_(x + 1, y + 1, x + w - 1, y + h - 1, PANEL);
        }

        /**
         * Routes the wheel by column: over the set column it pages sets, right of it pages wishes.
         * Scrolling down moves forward.
         */
        @Override public boolean m_6050_(double mx, double my, double amount) {
            if (amount == 0) return super.m_6050_(mx, my, amount);
            int margin = 16, leftW = Math.min(168, Math.max(112, f_96543_ / 5));
            if (mx >= margin && mx < margin + leftW) { pageSets(amount < 0 ? 1 : -1); return true; }
            if (mx >= margin + leftW + 10 && mx < f_96543_ - margin) { page(amount < 0 ? 1 : -1); return true; }
            return super.m_6050_(mx, my, amount);
        }

        @Override public void m_7379_() { Minecraft.m_91087_().m_91152_(null); }
    }

    /**
     * Edits one wish as a flat list of key/value text rows built from its JSON, or from a default
     * item wish when adding. Save rebuilds a JSON object, keeping each field's original JSON type,
     * checks it, and sends an add or change command; then, as with Cancel, the parent screen is
     * shown again.
     */
    private static final class WishJsonScreen extends Screen {
        private final WishEditorScreen parent;
        private final String set;
        private final Wish existing;
        private final int index;
        /**
         * Keeps the JSON object's entry order, so rows appear in the order the wish serialises
         * them.
         */
        private final List<WishProperty> properties = new ArrayList<>();
        private int firstProperty;
        /**
         * Shown in red under the rows; each failed save replaces it.
         */
        private String validationError;
        /**
         * Set during layout and reused by addProperty and page() as the page size.
         */
        private int visiblePropertyCount;

        private WishJsonScreen(WishEditorScreen parent, String set, Wish existing, int index) {
            super(Component.m_237113_(existing == null ? "Add Wish" : "Edit Wish"));
            this.parent = parent; this.set = set; this.existing = existing; this.index = index;
            // An existing wish is round-tripped through toJson and parsed, so the rows show what
            // the wish serialises.
            JsonObject json = existing == null ? createDefaultWish() : JsonParser.parseString(existing.toJson()).getAsJsonObject();
            for (Map.Entry<String, JsonElement> property : json.entrySet()) {
                JsonElement value = property.getValue();
                // Strings are shown without quotes; other values appear as JSON text, so the
                // number 5 shows as 5 and an object as {...}.
                String visibleValue = value instanceof JsonPrimitive primitive && primitive.isString()
                        ? primitive.getAsString()
                        : value.toString();
                properties.add(new WishProperty(property.getKey(), visibleValue, value));
            }
        }

        @Override protected void m_7856_() {
            int width = Math.min(820, f_96543_ - 32), left = (f_96543_ - width) / 2;
            // Example width 820: rowWidth 788, keyW 262, valueW 788 - 262 - 54 - 16 = 456.
            int rowWidth = Math.max(40, width - 32), keyW = Math.max(90, rowWidth / 3);
            int deleteW = 54, valueW = Math.max(40, rowWidth - keyW - deleteW - 16);
            int top = 96, rowHeight = 35, bottom = f_96544_ - 38;
            // Example height 300: bottom 262, (262 - 96 - 20) / 35 = 4 rows.
            visiblePropertyCount = Math.max(1, (bottom - top - 20) / rowHeight);
            firstProperty = Math.max(0, Math.min(firstProperty, Math.max(0, properties.size() - visiblePropertyCount)));

            for (int row = 0; row < visiblePropertyCount && firstProperty + row < properties.size(); row++) {
                int propertyIndex = firstProperty + row;
                WishProperty property = properties.get(propertyIndex);
                int rowY = top + row * rowHeight;

                EditBox key = new EditBox(f_96547_, left + 16, rowY, keyW, 20, Component.m_237113_("Property name"));
                key.m_94199_(128); key.m_94144_(property.key); key.m_257771_(Component.m_237113_("Field name"));
                // Responders write straight into the WishProperty, so typed text survives every
                // rebuild.
                key.m_94151_(value -> property.key = value); m_142416_(key);

                EditBox value = new EditBox(f_96547_, left + 24 + keyW, rowY, valueW, 20, Component.m_237113_("Property value"));
                value.m_94199_(4096); value.m_94144_(property.value); value.m_257771_(Component.m_237113_("Field value"));
                value.m_94151_(newValue -> property.value = newValue); m_142416_(value);

                m_142416_(Button.m_253074_(Component.m_237113_("Remove"), button -> {
                    // propertyIndex is fixed per row, so this removes the row whose button was
                    // pressed. firstProperty is then kept inside the shorter list.
                    properties.remove(propertyIndex);
                    if (firstProperty >= properties.size()) firstProperty = Math.max(0, properties.size() - 1);
                    rebuild();
                }).m_252987_(left + 32 + keyW + valueW, rowY, deleteW, 20).m_253136_());
            }

            if (firstProperty > 0) m_142416_(Button.m_253074_(Component.m_237113_("‹ Previous"), button -> page(-1))
                    .m_252987_(left + 16, bottom - 26, 88, 20).m_253136_());
            if (firstProperty + visiblePropertyCount < properties.size()) m_142416_(Button.m_253074_(Component.m_237113_("Next ›"), button -> page(1))
                    .m_252987_(left + width - 104, bottom - 26, 88, 20).m_253136_());
            m_142416_(Button.m_253074_(Component.m_237113_("Add field"), button -> addProperty())
                    .m_252987_(left + 16, bottom, 86, 22).m_253136_());
            m_142416_(Button.m_253074_(Component.m_237113_("Save"), button -> save())
                    .m_252987_(f_96543_ / 2 - 78, bottom, 70, 22).m_253136_());
            m_142416_(Button.m_253074_(Component.m_237113_("Cancel"), button -> cancel())
                    .m_252987_(f_96543_ / 2 + 8, bottom, 70, 22).m_253136_());
        }

        /**
         * Template for new wishes. name and description are already non-blank strings, so it
         * passes the save check unchanged.
         */
        private static JsonObject createDefaultWish() {
            JsonObject json = new JsonObject();
            json.addProperty("type", "item"); json.addProperty("count", 1);
            json.addProperty("description", "wish.example.desc"); json.addProperty("itemId", "minecraft:diamond");
            json.addProperty("name", "wish.example.name"); return json;
        }

        private void addProperty() {
            // A null original value means the type is guessed from the text in toJsonValue.
            properties.add(new WishProperty("new_field", "", null));
            // Scrolls so the new row is on the last visible page.
            firstProperty = Math.max(0, properties.size() - visiblePropertyCount); rebuild();
        }

        private void page(int direction) {
            firstProperty = Math.max(0, firstProperty + direction * visiblePropertyCount); rebuild();
        }

        private void rebuild() {
            m_169413_(); m_7856_();
        }

        /**
         * Builds the object in row order and stops at the first problem, leaving the message in
         * validationError.
         */
        private void save() {
            JsonObject json = new JsonObject();
            for (WishProperty property : properties) {
                String key = property.key.trim();
                if (key.isEmpty()) { validationError = "Field names cannot be blank."; return; }
                // Keys are compared after trimming, so "name" and " name " count as duplicates.
                if (json.has(key)) { validationError = "Field names must be unique."; return; }
                JsonElement parsed;
                try { parsed = property.toJsonValue(); }
                catch (RuntimeException exception) { validationError = "Invalid JSON value for field: " + key; return; }
                json.add(key, parsed);
            }
            // Both fields must be JSON strings with visible text; a number or blank text fails.
            if (!isNonBlankString(json.get("name")) || !isNonBlankString(json.get("description"))) {
                validationError = "Name and description need non-empty text values."; return;
            }
            try {
                String document = json.toString();
                // index is the 1-based position passed from the list screen, so the third wish
                // gives "change <set> 3 ". Gson's toString writes compact JSON on one line, which
                // keeps the whole wish inside a single command. The game encodes a command of
                // at most 256 characters; a longer one disconnects the client.
                String command = existing == null ? "add " + set + " " : "change " + set + " " + index + " ";
                String line = "dmzwish edit " + command + document;
                if (line.length() > 256) { validationError = "This wish is too long to send; a command holds 256 characters at most."; return; }
                sendCommand(line);
                // The parent screen is shown again only once the command has been handed to
                // sendCommand.
                Minecraft.m_91087_().m_91152_(parent);
            } catch (RuntimeException ignored) {
                validationError = "Could not prepare this wish. Check the field values.";
            }
        }

        /**
         * Missing fields, non-strings and whitespace-only strings all return false.
         */
        private static boolean isNonBlankString(JsonElement element) {
            return element != null && element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()
                    && !element.getAsString().isBlank();
        }

        private void cancel() { Minecraft.m_91087_().m_91152_(parent); }

        /**
         * Row backgrounds use rowY 96 and step 35, the same as top and rowHeight in m_7856_, so
         * they sit behind the edit boxes.
         */
        @Override public void m_88315_(GuiGraphics g, int mx, int my, float partialTick) {
            m_280273_(g); g.m_280509_(0, 0, f_96543_, f_96544_, WishEditorScreen.BACKGROUND);
            int width = Math.min(820, f_96543_ - 32), left = (f_96543_ - width) / 2, top = 12, bottom = f_96544_ - 12;
            g.m_280509_(left, top, left + width, bottom, WishEditorScreen.PANEL_BORDER); g.m_280509_(left + 1, top + 1, left + width - 1, bottom - 1, WishEditorScreen.PANEL);
            g.m_280509_(left + 1, top + 1, left + width - 1, top + 3, GuiThemeState.getAccentColor());
            g.m_280430_(f_96547_, f_96539_, left + 16, top + 14, 0xFFFFFFFF);
            g.m_280430_(f_96547_, Component.m_237113_("Set: " + WishEditorScreen.formatSetName(set)), left + 16, top + 34, -6378049);
            int keyW = Math.max(90, (width - 32) / 3);
            g.m_280430_(f_96547_, Component.m_237113_("FIELD"), left + 16, top + 66, GuiThemeState.getAccentColor());
            g.m_280430_(f_96547_, Component.m_237113_("VALUE"), left + 24 + keyW, top + 66, GuiThemeState.getAccentColor());
            int rowY = 96;
            for (int row = 0; row < visiblePropertyCount && firstProperty + row < properties.size(); row++) {
                g.m_280509_(left + 12, rowY + row * 35 - 4, left + width - 12, rowY + row * 35 + 25, 1614104155);
            }
            g.m_280430_(f_96547_, Component.m_237113_("Edit fields directly. Add field for extra options; numbers and true/false stay typed."), left + 16, f_96544_ - 59, -6378049);
            if (validationError != null) g.m_280430_(f_96547_, Component.m_237113_(validationError), left + 16, f_96544_ - 47, 0xFFFF7777);
            super.m_88315_(g, mx, my, partialTick);
        }
        /**
         * Scrolling down moves a page forward, through the same clamping as the page buttons.
         */
        @Override public boolean m_6050_(double mx, double my, double amount) {
            if (amount != 0) { page(amount < 0 ? 1 : -1); return true; }
            return super.m_6050_(mx, my, amount);
        }

        @Override public void m_7379_() { cancel(); }

        /**
         * One editable row. key and value change freely; originalValue fixes how value is turned
         * back into JSON.
         */
        private static final class WishProperty {
            private String key;
            private String value;
            private final JsonElement originalValue;

            private WishProperty(String key, String value, JsonElement originalValue) {
                this.key = key; this.value = value; this.originalValue = originalValue;
            }

            /**
             * A string original keeps the text as a string. A boolean original accepts true or
             * false in any case ("TRUE" gives true). A number original needs text that parses to a
             * JSON number. Any other non-null original (object, array, null) is parsed as JSON.
             * Errors are thrown as exceptions for save() to report.
             */
            private JsonElement toJsonValue() {
                if (originalValue instanceof JsonPrimitive primitive) {
                    if (primitive.isString()) return new JsonPrimitive(value);
                    if (primitive.isBoolean()) {
                        if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false")) {
                            return new JsonPrimitive(Boolean.parseBoolean(value));
                        }
                        throw new IllegalArgumentException("Expected true or false.");
                    }
                    if (primitive.isNumber()) {
                        // Text that parses but is not a number, such as abc, is rejected below
                        // instead of silently changing the field's type.
                        JsonElement parsed = JsonParser.parseString(value);
                        if (parsed.isJsonPrimitive() && parsed.getAsJsonPrimitive().isNumber()) return parsed;
                        throw new IllegalArgumentException("Expected a number.");
                    }
                    throw new IllegalArgumentException("Unsupported JSON value.");
                }
                if (originalValue != null) return JsonParser.parseString(value);
                // For new fields: true, false, null and plain JSON numbers become typed values.
                // Example: "42" and "1e3" become numbers, while "01" fails the pattern and stays
                // the string "01".
                if (value.equals("true") || value.equals("false") || value.equals("null")
                        || value.matches("-?(?:0|[1-9][0-9]*)(?:\\.[0-9]+)?(?:[eE][+-]?[0-9]+)?")) {
                    return JsonParser.parseString(value);
                }
                // Text starting with a bracket or brace is parsed as an array or object; malformed
                // text throws and save() reports it.
                if (value.startsWith("[") || value.startsWith("{")) return JsonParser.parseString(value);
                return new JsonPrimitive(value);
            }
        }
    }
}

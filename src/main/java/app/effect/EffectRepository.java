/*
 * Builds and holds the catalogue of effect groups: each EffectGroup is filled with EffectItem or
 * EffectItemWithValue entries whose ids derive from the group id and whose image paths point into
 * the app's bundled effect assets. loadGroups sets the alternate flag, registers a placeholder
 * "None" group first and then runs populateGroups, which builds thirteen more groups and registers
 * them in a fixed display order. The alternate flag decides which item lists the Popular and
 * Polaroid groups get. Afterwards callers read the result through getGroups or findGroupById.
 */
package app.effect;

import melmevex.photoeditor.effect.cutout.libcommon.R;

import java.util.ArrayList;
import java.util.List;

public class EffectRepository {
    /**
     * Registered groups in display order; each group's index equals its position here because
     * addGroup reads the size before appending. getGroups hands out this live list.
     */
    private final List<EffectGroup> groups = new ArrayList<>();
    /**
     * False by default and set to true only in loadGroups, so calling populateGroups on a fresh
     * repository without loadGroups builds the other Popular and Polaroid item lists.
     */
    private boolean alternate;

    /**
     * Builds one plain item and appends it to the group. The item is added before its id is
     * computed, so group.size() already counts it: the first item in the tools group (0xFFF100)
     * gets 0xFFF101, the third 0xFFF103. Moving setId above addItem would give the first item the
     * group's own id and shift every id down by one.
     */
    private void addEffect(EffectGroup group, String title, String preview, String origin, int labelResId) {
        EffectItem effectItem = new EffectItem();
        group.addItem(effectItem);
        effectItem.setId(group.getId() + group.size());
        effectItem.setTitle(title);
        effectItem.setPreviewPath("file:///android_asset/effect/" + preview);
        effectItem.setOriginalPath("file:///android_asset/effect/" + origin);
        effectItem.setLabelResId(labelResId);
        effectItem.setCategory(group);
    }

    private void addGroup(EffectGroup group) {
        // The index is read before the add, so the first registered group gets 0, the next 1, and
        // so on.
        group.setIndex(groups.size());
        groups.add(group);
    }

    /**
     * Uses the same id and path scheme as addEffect, but creates an EffectItemWithValue and also
     * stores value; these items differ from plain ones only by their runtime type.
     */
    private void addValueEffect(EffectGroup group, String title, String preview, String origin, int labelResId, int value) {
        EffectItemWithValue effectItem = new EffectItemWithValue();
        group.addItem(effectItem);
        effectItem.setId(group.getId() + group.size());
        effectItem.setTitle(title);
        effectItem.setPreviewPath("file:///android_asset/effect/" + preview);
        effectItem.setOriginalPath("file:///android_asset/effect/" + origin);
        effectItem.setLabelResId(labelResId);
        effectItem.setValue(value);
        effectItem.setCategory(group);
    }

    public List<EffectGroup> getGroups() {
        return groups;
    }

    /**
     * Linear scan that returns the first group with a matching id, or null when none matches or
     * the list is empty. If groups were registered twice, the list holds two groups per id and the
     * earlier one is returned.
     */
    public EffectGroup findGroupById(int categoryId) {
        if (groups.isEmpty()) return null;

        for (EffectGroup group : groups) {
            if (categoryId == group.getId()) {
                return group;
            }
        }
        return null;
    }

    /**
     * Creates the thirteen content groups, fills each with items, then registers them. It does not
     * clear the list first, so a second call appends every group again with new indices.
     */
    public void populateGroups() {
        // The group ids all differ. Apart from this one, they lie at steps of 0x1000 from each
        // other, and no group holds more than 14 items, so each item id (group id plus 1-based
        // position) stays inside its own group's range and does not collide with ids from another
        // group.
        EffectGroup toolsGroup = new EffectGroup(0xFFF100, "AI Tools", "eft_tool");
        addEffect(toolsGroup, "Enhance Photo", "ai_tools_enhance_pre.png", "ai_tools_enhance_ori.png",  R.string.enhance_photo);
        addEffect(toolsGroup, "Restore Old Photo", "ai_tools_restore_pre.png", "insta_restore_ori.png",  R.string.restore_photo);
        addEffect(toolsGroup, "Remove Watermark", "insta_q3d_ori.png", "insta_watermark_ori.png",  R.string.remove_watermark);

        EffectGroup popularGroup = new EffectGroup(0xFF16000, "Popular", "eft_popula");
        // With alternate set, as after loadGroups, Popular gets 14 plain items; otherwise it gets
        // 12, one of them an EffectItemWithValue. The entries reuse effects and asset files from
        // other groups, but each id comes from this group, so the same effect has a different id
        // here: Pixar is 0xFF16001 here in the alternate branch and 0xFF01001 in Trend Cartoon.
        if (alternate) {
            addEffect(popularGroup, "Pixar", "insta_pixar_effect.png", "insta_pixar_ori.png", R.string.filter_pixar);
            addEffect(popularGroup, "Ghibli", "insta_ghibli_effect.png", "insta_ghibli_ori.png", R.string.filter_ghibli);
            addEffect(popularGroup, "Snowfall", "snow_collage6.png", "collage_ori3.png", R.string.snow_collage_three4);
            addEffect(popularGroup, "3D Figure", "insta_figure_effect.png", "collage_ori6.png", R.string.figure_3d);
            addEffect(popularGroup, "Collage", "collage_photoshoot3.png", "collage_ori5.png", R.string.art_home2);
            addEffect(popularGroup, "Q 3D", "insta_q3d_effect.png", "insta_q3d_ori.png", R.string.qq_3d);
            addEffect(popularGroup, "Art", "insta_art_home_effect.png","collage_ori2.png", R.string.art_home2);
            addEffect(popularGroup, "Portrait", "portrait4.png", "collage_ori1.png", R.string.portrait4);
            addEffect(popularGroup, "Polaroid-1", "polaroid1.png", "collage_ori1.png", R.string.polaroid4);
            addEffect(popularGroup, "Sketch", "ill_sketch.png","collage_ori2.png", R.string.filter_sketch);
            addEffect(popularGroup, "Lacquer Paint", "ill_lacquer.png", "collage_ori3.png", R.string.filter_lacquer_paint);
            addEffect(popularGroup, "Clay", "insta_clay_effect.png", "insta_ghibli_ori.png", R.string.filter_clay);
            addEffect(popularGroup, "Birthday", "insta_birthday3_effect.png", "collage_ori1.png", R.string.birthday4);
            addEffect(popularGroup, "Disney", "insta_disney_effect.png","insta_anime_ori.png", R.string.filter_disney);
        } else {
            addEffect(popularGroup, "Snowfall", "snow_collage6.png", "collage_ori3.png", R.string.snow_collage_three4);
            addEffect(popularGroup, "3D Figure", "insta_figure_effect.png", "collage_ori6.png", R.string.figure_3d);
            addEffect(popularGroup, "Ghibli", "insta_ghibli_effect.png", "insta_ghibli_ori.png", R.string.filter_ghibli);
            addEffect(popularGroup, "Collage", "collage_photoshoot3.png", "collage_ori5.png", R.string.art_home2);
            addEffect(popularGroup, "Pixar", "insta_pixar_effect.png", "insta_pixar_ori.png", R.string.filter_pixar);
            addEffect(popularGroup, "Q 3D", "insta_q3d_effect.png", "insta_q3d_ori.png", R.string.qq_3d);
            // This value item reuses the polaroid2 asset pair that the Polaroid group also uses in
            // its non-alternate branch.
            addValueEffect(popularGroup, "Polaroid", "polaroid2_pre.png", "polaroid2_ori.png", 0, R.string.polaroid2);
            addEffect(popularGroup, "Art", "insta_art_home_effect.png", "collage_ori2.png", R.string.art_home2);
            addEffect(popularGroup, "Portrait", "portrait4.png", "collage_ori1.png", R.string.portrait4);
            addEffect(popularGroup, "Clay", "insta_clay_effect.png", "insta_ghibli_ori.png", R.string.filter_clay);
            addEffect(popularGroup, "Birthday", "insta_birthday3_effect.png", "collage_ori1.png", R.string.birthday4);
            addEffect(popularGroup, "Disney", "insta_disney_effect.png","insta_anime_ori.png", R.string.filter_disney);
        }

        EffectGroup snowGroup = new EffectGroup(0xFF08000, "Winter Collage", "eft_snow");
        // Here and in several groups below the title is null, so getTitle returns null for these
        // items.
        addEffect(snowGroup, null, "snow_collage1.png", "collage_ori2.png", R.string.snow_collage_two);
        addEffect(snowGroup, null, "snow_collage2.png", "insta_q3d_ori.png", R.string.snow_collage_three);
        addEffect(snowGroup, null, "snow_collage3.png", "collage_ori1.png", R.string.snow_night_collage_three);
        addEffect(snowGroup, null, "snow_collage4.png", "collage_ori6.png", R.string.snow_collage_three2);
        addEffect(snowGroup, null, "snow_collage5.png", "collage_ori5.png", R.string.snow_collage_three3);
        addEffect(snowGroup, null, "snow_collage6.png", "collage_ori3.png", R.string.snow_collage_three4);

        EffectGroup photoshootGroup = new EffectGroup(0xFF18000, "Collage Photoshoot", "eft_collage");
        addEffect(photoshootGroup, null, "collage_photoshoot9.png", "collage_ori3.png", R.string.collage2);
        addEffect(photoshootGroup, null, "collage_photoshoot5.png", "collage_ori1.png", R.string.collage_photoshoot5);
        addEffect(photoshootGroup, null, "collage_photoshoot3.png", "collage_ori5.png", R.string.collage_photoshoot3);
        addEffect(photoshootGroup, null, "collage_photoshoot8.png", "collage_ori2.png", R.string.collage1);
        addEffect(photoshootGroup, null, "collage_photoshoot6.png", "collage_ori6.png", R.string.collage_photoshoot6);
        addEffect(photoshootGroup, null, "collage_photoshoot4.png", "insta_q3d_ori.png", R.string.collage_photoshoot4);

        EffectGroup polaroidGroup = new EffectGroup(0xFF09000, "Polaroid Style", "eft_polad");
        // The alternate branch adds two plain items. The other branch adds three
        // EffectItemWithValue entries and then two plain ones, five in all, with ids 0xFF09001 to
        // 0xFF09005.
        if (alternate) {
            addEffect(polaroidGroup, "Polaroid-1", "polaroid1.png", "collage_ori1.png", R.string.polaroid4);
            addEffect(polaroidGroup, "Polaroid-2", "insta_polaroid_effect.png", "insta_q3d_ori.png", R.string.polaroid5);
        } else {
            addValueEffect(polaroidGroup, null, "polaroid_pre.png", "polaroid_ori.png", 0, R.string.polaroid);
            addValueEffect(polaroidGroup, null, "polaroid2_pre.png", "polaroid2_ori.png", 0, R.string.polaroid2);
            addValueEffect(polaroidGroup, null, "polaroid3_pre.png", "polaroid3_ori.png", 0, R.string.polaroid3);
            addEffect(polaroidGroup, null, "polaroid1.png", "collage_ori1.png", R.string.polaroid4);
            addEffect(polaroidGroup, null, "insta_polaroid_effect.png", "insta_q3d_ori.png", R.string.polaroid5);
        }

        EffectGroup portraitGroup = new EffectGroup(0xFF10000, "Portrait", "eft_portrat");
        addEffect(portraitGroup, null, "portrait2.png", "collage_ori3.png", R.string.portrait2);
        addEffect(portraitGroup, null, "portrait3.png", "insta_q3d_ori.png", R.string.portrait3);
        addEffect(portraitGroup, null, "portrait4.png", "collage_ori1.png", R.string.portrait4);
        addEffect(portraitGroup, null, "portrait1.png", "collage_ori2.png", R.string.portrait);
        addEffect(portraitGroup, null, "portrait5.png", "collage_ori6.png", R.string.portrait5);

        EffectGroup artGroup = new EffectGroup(0xFF11000, "Art Show", "eft_art");
        addEffect(artGroup, "3D Figure", "insta_figure_effect.png", "collage_ori6.png", R.string.figure_3d);
        addEffect(artGroup, "Q 3D", "insta_q3d_effect.png", "insta_q3d_ori.png", R.string.qq_3d);
        addEffect(artGroup, "Art", "insta_art_home_effect.png", "collage_ori2.png", R.string.art_home2);
        addEffect(artGroup, "Art", "art_home3.png", "collage_ori5.png", R.string.art_home);
        addEffect(artGroup, "Art", "art_home2.png", "collage_ori1.png", R.string.art_home3);

        EffectGroup toon2dGroup = new EffectGroup(0xFF01000, "Trend Cartoon", "eft_toon");
        addEffect(toon2dGroup, "Pixar", "insta_pixar_effect.png", "insta_pixar_ori.png", R.string.filter_pixar);
        addEffect(toon2dGroup, "Clay", "insta_clay_effect.png", "insta_ghibli_ori.png", R.string.filter_clay);
        addEffect(toon2dGroup, "Cute", "insta_cute3d_effect.png", "insta_q3d_ori.png", R.string.filter_q3d);
        addEffect(toon2dGroup, "3D Cartoon", "insta_3dtoon_effect.png", "insta_anime_ori.png", R.string.filter_3d);
        addEffect(toon2dGroup, "Chibi", "toon_chibi.png", "collage_ori1.png", R.string.filter_chibi_3d);
        addEffect(toon2dGroup, "Doll", "insta_doll_effect.png", "collage_ori2.png", R.string.filter_doll);

        EffectGroup toon3dGroup = new EffectGroup(0xFF02000, "Hot Anime", "eft_anime");
        addEffect(toon3dGroup, "Ghibli", "insta_ghibli_effect.png", "insta_ghibli_ori.png", R.string.filter_ghibli);
        addEffect(toon3dGroup, "Makoto Shinkai", "insta_shinkai_effect.png", "insta_pixar_ori.png", R.string.filter_shinkai);
        addEffect(toon3dGroup, "Anime", "insta_anime_effect.png", "insta_anime_ori.png", R.string.filter_anime);
        addEffect(toon3dGroup, "Conan", "insta_conan_effect.png", "insta_q3d_ori.png", R.string.filter_conan);
        addEffect(toon3dGroup, "Slam Dunk", "anime_slamdunk.png", "collage_ori3.png", R.string.filter_slamdunk);

        EffectGroup cartoonGroup = new EffectGroup(0xFF03000, "American Styles", "eft_america");
        addEffect(cartoonGroup, "Disney", "insta_disney_effect.png", "insta_anime_ori.png", R.string.filter_disney);
        addEffect(cartoonGroup, "Marvel", "insta_marvel_effect.png", "collage_ori6.png", R.string.filter_marvel);
        addEffect(cartoonGroup, "American", "insta_american_effect.png", "insta_q3d_ori.png", R.string.filter_american);
        addEffect(cartoonGroup, "Simpsons", "usa_simpsons.png", "collage_ori2.png", R.string.filter_simpsons);
        addEffect(cartoonGroup, "Powerpuff Girls", "usa_powerfull_girl.png", "collage_ori3.png", R.string.filter_powerpull_girls);
        addEffect(cartoonGroup, "Lego", "usa_lego.png", "collage_ori5.png", R.string.filter_lego);

        EffectGroup watercolorGroup = new EffectGroup(0xFF04000, "Cool Illustration", "eft_illu");
        addEffect(watercolorGroup, "Children", "insta_child_effect.png", "insta_pixar_ori.png", R.string.filter_childill);
        addEffect(watercolorGroup, "Sketch", "ill_sketch.png","collage_ori2.png", R.string.filter_sketch);
        addEffect(watercolorGroup, "Lacquer Paint", "ill_lacquer.png", "collage_ori3.png", R.string.filter_lacquer_paint);
        addEffect(watercolorGroup, "Crayon Draw", "ill_cray.png", "collage_ori1.png", R.string.filter_crayon_draw);
        addEffect(watercolorGroup, "Oil Paint", "ill_oil.png","collage_ori5.png", R.string.filter_oilpaint);

        EffectGroup birthdayGroup = new EffectGroup(0xFF20000, "Happy Birthday", "eft_birthday");
        addEffect(birthdayGroup, null, "insta_birthday1_effect.png", "collage_ori3.png", R.string.birthday1);
        addEffect(birthdayGroup, null, "insta_birthday5_effect.png", "collage_ori2.png", R.string.birthday2);
        addEffect(birthdayGroup, null, "insta_birthday2_effect.png", "collage_ori6.png", R.string.birthday5);
        addEffect(birthdayGroup, null, "insta_birthday3_effect.png", "collage_ori1.png", R.string.birthday4);
        addEffect(birthdayGroup, null, "insta_birthday4_effect.png", "insta_q3d_ori.png", R.string.birthday3);

        EffectGroup hairstyleGroup = new EffectGroup(0xFF22000, "Hairstyle Changer", "eft_hair");
        addEffect(hairstyleGroup, "Long Curls", "insta_hair_long_curl.png", "insta_hair_ori.png", R.string.hairstyle_long_curly);
        addEffect(hairstyleGroup, "Straight", "insta_hair_straight.png", "insta_hair_ori.png", R.string.hairstyle_straight);
        addEffect(hairstyleGroup, "Layered Cut", "insta_hair_layered_cut.png", "insta_hair_ori.png", R.string.hairstyle_layered_cut);
        addEffect(hairstyleGroup, "Long Wavy", "insta_hair_long_wavy.png", "insta_hair_ori.png", R.string.hairstyle_long_wavy);
        addEffect(hairstyleGroup, "Straight Bob", "insta_hair_straight_bob.png", "insta_hair_ori.png", R.string.hairstyle_straight_bob);
        addEffect(hairstyleGroup, "Pixie Cut", "insta_hair_pixie_cut.png", "insta_hair_ori.png", R.string.hairstyle_pixie_cut);
        addEffect(hairstyleGroup, "Bun", "insta_hair_bun.png", "insta_hair_ori.png", R.string.hairstyle_bun);

        // Registration order, not construction order, sets each group's index and its place in
        // getGroups: tools comes first and hairstyle last, while snow and photoshoot, for example,
        // are built before the cartoon groups but registered after them.
        addGroup(toolsGroup);
        addGroup(popularGroup);
        addGroup(toon2dGroup);
        addGroup(toon3dGroup);
        addGroup(snowGroup);
        addGroup(polaroidGroup);
        addGroup(portraitGroup);
        addGroup(photoshootGroup);
        addGroup(watercolorGroup);
        addGroup(artGroup);
        addGroup(birthdayGroup);
        addGroup(cartoonGroup);
        addGroup(hairstyleGroup);
    }

    /**
     * Forces alternate to true, then registers the None group before populateGroups, so None takes
     * index 0 and the thirteen content groups take 1 to 13. Like populateGroups, it appends
     * without clearing, so a second call adds the None group and every content group again.
     */
    public void loadGroups() {
        alternate = true;
        EffectGroup noneGroup = new EffectGroup(0xFF00000, "None", "none");
        // The None item goes in through addItem directly, not through addEffect, so its id stays 0
        // and its paths and label resource stay unset; only its title and group are filled.
        EffectItem noneEffect = new EffectItem();
        noneEffect.setTitle("Original");
        noneEffect.setCategory(noneGroup);
        noneGroup.addItem(noneEffect);
        addGroup(noneGroup);
        populateGroups();
    }
}

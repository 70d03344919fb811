/*
 * Enumerates the page entry templates the app recognises, each paired with the display string that
 * arrives in page data, and maps such a string back to its constant. A static map from string to
 * constant is filled once when the enum class initialises. fromString consults that map and
 * substitutes custom when nothing matches.
 */
package axis.android.sdk.app.templates.pageentry;

import java.util.HashMap;
import java.util.Map;

public enum PageEntryTemplate {
    textHeading("Text Heading"),
    editorialText("Editorial Text"),
    supportText("Support Text"),
    editorialImage("Editorial Image"),
    imageHeading("Image Heading"),
    automaticHeader("Automatic Header"),
    customRow("Custom Row"),
    banner("7:1 Hero (Banner)"),
    heroCarousel("3:1 Hero (Standard)"),
    heroFullscreen("Hero (Full Screen)"),
    posterStandard("2:3 Poster (Standard)"),
    posterTitle("2:3 Poster (Title)"),
    posterHero("2:3 Poster (Hero)"),
    posterHeroBlock("2:3 Poster (Block Hero)"),
    tileStandard("16:9 Tile (Standard)"),
    tileReduced("16:9 Tile (Reduced)"),
    tileTitle("16:9 Tile (Title)"),
    tileHero("16:9 Tile (Hero)"),
    tileHeroBlock("16:9 Tile (Block Hero)"),
    tileBlock("16:9 Tile (Block)"),
    blockStandard("4:3 Block (Standard)"),
    blockReduced("4:3 Block (Reduced)"),
    blockHero("4:3 Block (Hero)"),
    textStandard("Text (Standard)"),
    textReduced("Text (Reduced)"),
    textColumn("Text (Column - TV)"),
    heroStandard("3:1 Carousel (Standard)"),
    squareStandard("1:1 Square (Standard)"),
    tallStandard("1:2 Tall (Standard)"),
    customImageExample("Custom Image Example"),
    userTileReduced("User (16:9 Tile Reduced)"),
    userTileStandard("User (16:9 Tile Standard)"),
    userPosterStandard("User (2:3 Poster Standard)"),
    userBlockReduced("User (4:3 Block Reduced)"),
    userBlockStandard("User (4:3 Block Standard)"),
    iFrame("iFrame"),
    custom("Custom"),
    h1("H1"),
    h7("H7"),
    dh1("DH1"),
    dh2("DH2"),
    d1("D1"),
    d2("D2"),
    d3("D3"),
    d4("D4"),
    d5("D5"),
    d6("D6"),
    d7("D7"),
    d8("D8"),
    d9("D9"),
    d10("D10"),
    t2("T2"),
    b2("B2"),
    p1("P1"),
    searchMovies("results-movies"),
    searchTv("results-tv"),
    searchPeople("results-people");

    /**
     * Keyed by getTemplateValue. If two constants ever shared a string, the later one in
     * declaration order would overwrite the earlier, and fromString could no longer return the
     * earlier constant.
     */
    private static final Map<String, PageEntryTemplate> lookup
            = new HashMap<>();

    static {
        // A static block in an enum runs after all constant initialisers, so values() is complete
        // here.
        for (PageEntryTemplate pageEntryTemplate : PageEntryTemplate.values()) {
            lookup.put(pageEntryTemplate.getTemplateValue(), pageEntryTemplate);
        }
    }

    private String value;

    PageEntryTemplate(String option) {
        this.value = option;
    }

    /**
     * Exact, case-sensitive match on the display string: "D10" gives d10, but "d10" matches
     * nothing and gives custom. Null also gives custom, because HashMap accepts a null key and
     * none is stored.
     */
    public static PageEntryTemplate fromString(String option) {
        if (lookup.get(option) != null) {
            return lookup.get(option);
        }

        return custom;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    public String getTemplateValue() {
        return value;
    }
}

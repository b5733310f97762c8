package net.lannevio.gold.rusher.app.util;

import java.text.Collator;
import java.util.Locale;

/**
 * The initial letter the area list sorts and groups names by.
 */
public class PinyinUtil {

    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    /**
     * The first character of each initial letter: in GB2312 order (its first-level characters are
     * sorted by pinyin, as the JDK's Chinese collation is) and in the pinyin collation of ICU.
     */
    private static final String[] FIRST_CHARS = {
            "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝",
            "阿八嚓哒妸发旮哈讥咔垃妈拏噢妑七呥仨他穵夕丫帀"};
    private static final Collator COLLATOR = Collator.getInstance(Locale.CHINA);

    /**
     * The upper-case first letter of a non-Chinese name, or the pinyin initial of a Chinese
     * one ("#" if it has none).
     */
    public static String toPinyin(String name) {
        char first = name.charAt(0);
        if (first < 0x2E80) {
            return String.valueOf(Character.toUpperCase(first));
        }
        String c = String.valueOf(first);
        int letter = -1;
        for (int i = 0; i < LETTERS.length(); i++) {
            if (COLLATOR.compare(c, FIRST_CHARS[0].substring(i, i + 1)) >= 0
                    || COLLATOR.compare(c, FIRST_CHARS[1].substring(i, i + 1)) >= 0) {
                letter = i;
            }
        }
        return letter < 0 ? "#" : LETTERS.substring(letter, letter + 1);
    }
}

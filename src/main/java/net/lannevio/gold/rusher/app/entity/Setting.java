/*
 * Holds two Android resource ids, both fixed at construction. Nothing in this class resolves them
 * to a drawable or a string.
 */
package net.lannevio.gold.rusher.app.entity;

/**
 * One entry of the settings grid: an icon drawable and a title string.
 */
public class Setting {
    private int imgId;
    private int textId;

    public Setting(int imgId, int textId) {
        this.imgId = imgId;
        this.textId = textId;
    }

    public int getImgId() {
        return imgId;
    }

    public int getTextId() {
        return textId;
    }
}

package com.gallavel.dbrascension.skill;

/**
 * The addon's skills, in the order the skills screen lists them.
 */
public enum AddonSkillType {
    /**
     * Reordering these constants changes both the screen order and the ordinals sent in
     * SkillUpgradeC2S.
     */
    OOZARU(3, "Oozaru"),
    POTENTIAL(2, "Potential"),
    INDOMITABLE_WILL(2, "Indomitable Will");

    private final int maxLevel;
    private final String displayName;

    AddonSkillType(int maxLevel, String displayName) {
        this.maxLevel = maxLevel;
        this.displayName = displayName;
    }

    /**
     * The highest level the skill can reach. At Potential 2 the screen shows "Maxed".
     */
    public int maxLevel() {
        return maxLevel;
    }

    public String displayName() {
        return displayName;
    }
}

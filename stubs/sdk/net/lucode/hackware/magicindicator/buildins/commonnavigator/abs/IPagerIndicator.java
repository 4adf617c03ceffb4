/*
 * Stand-in for MagicIndicator's indicator type: told where the selected title lies.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
    /**
     * MagicIndicator's indicator gets page-scroll callbacks instead of this.
     */
    void onPositionChanged(int left, int right);
}

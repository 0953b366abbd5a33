package com.dt.main.view.main.abs;

/**
 * Moves a MagicIndicator straight to a page, e.g. when its title is tapped.
 */
public class FragmentContainerHelper {
    private final MagicIndicator magicIndicator;

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        this.magicIndicator = magicIndicator;
    }

    public void handlePageSelected(int position) {
        magicIndicator.onPageScrolled(position, 0f, 0);
        magicIndicator.onPageSelected(position);
    }
}

// Stand-in for Banner 1.x's OnBannerListener: told the position of the picture clicked.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}

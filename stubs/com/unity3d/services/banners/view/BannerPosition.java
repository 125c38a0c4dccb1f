/* Stand-in for the Unity Ads 3.x SDK (ad services are not rebuilt): where a banner sits. */
package com.unity3d.services.banners.view;

/**
 * Only BOTTOM_CENTER exists here; Unity Ads has more positions.
 */
public enum BannerPosition {
    BOTTOM_CENTER
}

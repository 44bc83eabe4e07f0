// Stand-in for the Unity Ads SDK's banner size, which no registry serves.
package com.unity3d.services.banners;

public class UnityBannerSize {

    public UnityBannerSize(int width, int height) {
    }
}

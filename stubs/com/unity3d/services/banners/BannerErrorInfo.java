// Stand-in for the Unity Ads SDK's banner error, which no registry serves.
package com.unity3d.services.banners;

public class BannerErrorInfo {
}

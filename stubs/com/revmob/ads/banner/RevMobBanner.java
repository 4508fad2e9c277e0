/*
 * Stand-in for the RevMob ad SDK's banner, which cannot be had here: it holds and shows no ad.
 */
package com.revmob.ads.banner;

public class RevMobBanner {
}

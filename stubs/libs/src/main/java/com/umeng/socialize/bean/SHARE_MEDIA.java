package com.umeng.socialize.bean;

/**
 * Stand-in for com.umeng.socialize.bean.SHARE_MEDIA (UMeng share and sign-in can't be had here): the targets
 * the app signs in with or shares to.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}

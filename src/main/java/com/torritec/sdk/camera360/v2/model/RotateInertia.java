package com.torritec.sdk.camera360.v2.model;

/** How long a panorama keeps turning after a swipe: none, some, a lot. */
public enum RotateInertia {
    INERTIA_0,
    INERTIA_50,
    INERTIA_100
}

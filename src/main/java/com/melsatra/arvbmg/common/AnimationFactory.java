/*
 * Maps each AnimationType constant to a new instance of its animation subclass. Each constant also
 * carries a string name and an integer type equal to its ordinal.
 */
package com.melsatra.arvbmg.common;

import com.melsatra.arvbmg.Applets.AutoFindAnimation;
import com.melsatra.arvbmg.Applets.FlyOutEarthAnimation;
import com.melsatra.arvbmg.Applets.MoveSceneAnimation;
import com.melsatra.arvbmg.Applets.StrangeAnimation;
import com.melsatra.arvbmg.timeshift.TimeShiftAnimation4;

public class AnimationFactory {

    public enum AnimationType {
        FLY_OUT_EARTH("fly_out_earth"),
        TIMESHIFT4("timeshift_4"),
        STRANGE("strange"),
        MOVESCENE("move_scene"),
        AUTO_FIND("auto_find");


        /**
         * Holds the string passed to the constructor, for example "timeshift_4" for TIMESHIFT4.
         */
        private final String toolName;

        AnimationType(String waterConfig) {
            this.toolName = waterConfig;
        }


        public String getName() {
            return toolName;
        }

        /**
         * Returns the declaration position (FLY_OUT_EARTH is 0, AUTO_FIND is 4), so reordering or
         * inserting constants changes these numbers.
         */
        public int getType() {
            return ordinal();
        }
    }

    public static Animation factory(AnimationType type) {
        Animation animation;
        // Each call builds a fresh instance. A null type throws NullPointerException at the switch
        // rather than reaching default.
        switch (type) {
            case FLY_OUT_EARTH:
                animation = new FlyOutEarthAnimation();
                break;
            case TIMESHIFT4:
                animation = new TimeShiftAnimation4();
                break;
            case MOVESCENE:
                animation = new MoveSceneAnimation();
                break;
            case STRANGE:
                animation = new StrangeAnimation();
                break;
            case AUTO_FIND:
                animation = new AutoFindAnimation();
                break;

            // Reached only by a constant that has no case above; the message uses its string name.
            default:
                throw new IllegalArgumentException("animation type: " + type.getName() + " not support!");
        }
        return animation;
    }


}

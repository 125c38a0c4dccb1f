/*
 * Holds public string constants whose values are exactly the text of their own names, giving
 * callers one fixed name for each settings item instead of repeated raw literals.
 */
package com.vallenor.gfxtool.gfxpro.constant;

public class Constants {
    /**
     * These are static final compile-time constants, so Java inlines them into calling classes;
     * after changing a value's text, those classes must be recompiled to see it.
     */
    public static final String GRAPHICS= "GRAPHICS";
    public static final String IMPROVES_FOR_EFFECTS= "IMPROVES_FOR_EFFECTS";
    public static final String EFFECT_QUALITY= "EFFECT_QUALITY";
    public static final String STYLE= "STYLE";
    public static final String COLOR_FORMAT= "COLOR_FORMAT";
    public static final String RESOLUTION= "RESOLUTION";
    public static final String LIGHT_EFFECTS= "LIGHT_EFFECTS";
    public static final String SHADOW= "SHADOW";
    public static final String VOLUME_QUALITY= "VOLUME_QUALITY";
    public static final String TEXTURE_QUALITY= "TEXTURE_QUALITY";
    public static final String RENDING_QUALITY= "RENDING_QUALITY";
    public static final String MOVING_SHADOW= "MOVING_SHADOW";
    public static final String OBJECT_LOD_DISTANCES= "OBJECT_LOD_DISTANCES";
    public static final String GRAPHICS_API= "GRAPHICS_API";
    public static final String FPS= "FPS";
    public static final String ANTI_LIASING= "ANTI_LIASING";
    public static final String FOLIAGE_LOD_DISTANCE= "FOLIAGE_LOD_DISTANCE";
    public static final String SHADOW_DISTANCES= "SHADOW_DISTANCES";
    public static final String DETAIL_MODE= "DETAIL_MODE";
    public static final String GPU_OPTIMIZATION= "GPU_OPTIMIZATION";
    public static final String SAVE_CONTROL= "SAVE_CONTROL";
}

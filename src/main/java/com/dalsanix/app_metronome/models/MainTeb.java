/*
 * Groups int constants into four separate code sets, each numbered from 0: home page modes, home
 * display styles, note kinds and sound effects. The same numbers repeat across sets, so a code
 * only has meaning together with the set it came from.
 */
package com.dalsanix.app_metronome.models;

public class MainTeb {


    //*****************************************HOME页面模式
    public static final int HOME_TYPE_HOME = 0; //首页
    public static final int HOME_TYPE_RECORDE = 1; //录音
    public static final int HOME_TYPE_MINE = 2; //我的
    public static final int HOME_TYPE_CURRICULUM = 3; //课程



    /**
     * Four codes from 0 to 3, kept apart from the HOME_TYPE set even though both sets use the same
     * numbers.
     */
    public static final int SHOUYE_SIMULATION = 0; //模拟器
    public static final int SHOUYE_CLASSIC = 1; //经典
    public static final int SHOUYE_OWL =  2; //猫头鹰
    public static final int SHOUYE_RABBIT = 3; // 小兔子



    /**
     * Nine note codes run from 0 to 8 with no gaps, so each can serve directly as a zero-based
     * index.
     */
    public static final int  NOTE_FOUR = 0; //四分音符
    public static final int  NOTE_EIGHT =  1; //八分音符
    public static final int  NOTE_SIXTEEN = 2; //十六分音符
    public static final int  NOTE_FONT_SIXTEEN = 3; //前装饰十六分音符
    public static final int  NOTE_AFTER_SIXTEEN = 4; //后装饰十六分音符
    public static final int  NOTE_FONT_BIT = 5; //前装饰三十二分音符
    public static final int  NOTE_AFTER_BIT = 6; //后装饰三十二分音符
    public static final int  NOTE_TRIPLET = 7; //三连音
    public static final int  NOTE_SEGMENTATION = 8; //切分音


    /**
     * Effect codes from 0 to 3; the 0 here equals the effect default that LastPlayStateBean's
     * no-argument constructor sets.
     */
    public static final int  EFFECT_SIMULATION = 0; //模拟
    public static final int  EFFECT_WOODEN_FISH =  1; //木鱼
    public static final int  EFFECT_DRUM_KIT = 2; //电鼓套装
    public static final int  EFFECT_MAN = 3; //人声


}

/*
 * Stateless lookups that turn the metronome's integer settings into display values. A tempo in BPM
 * becomes an Italian tempo marking or a beat interval in milliseconds, and a rhythm index (0 to 8)
 * or a sound index (0 to 3) becomes a drawable resource id or a Chinese label. No method calls
 * another or keeps state, so they can be called in any order. Out-of-range indices fall back to
 * the index-0 picture for drawables and to an empty string for labels.
 */
package com.dalsanix.app_metronome.utils

import com.dalsanix.app_metronome.R
import com.dalsanix.app_metronome.models.MainTeb

object RhythmUtils {

    /**
     * The ranges run from 15 to 208 with no gaps or overlaps, so each tempo in that span gets
     * exactly one marking. For example, 120 falls in 115..129 and yields "Allegro". Anything below
     * 15 or above 208, including zero or negative values, returns the plain label "BPM".
     */
    fun bpmToItalian(bpm: Int): String {
        return when (bpm) {
            in 15..39 -> "Grave"
            in 40..46 -> "Largo"
            in 47..51 -> "Lento"
            in 52..59 -> "Adagio"
            in 60..65 -> "Larghetto"
            in 66..87 -> "Andante"
            in 88..104 -> "Moderato"
            in 105..114 -> "Allegretto"
            in 115..129 -> "Allegro"
            in 130..167 -> "Vivace"
            in 168..199 -> "Presto"
            in 200..208 -> "Prestissimo"
            else -> "BPM"
        }
    }

    /**
     * The interval is 60 seconds divided by the tempo, times 1000, truncated by toLong. At 120 BPM
     * this gives 60/120*1000 = 500, and at 90 BPM 666.67 becomes 666. A bpm of 0 produces Float
     * infinity, which toLong turns into Long.MAX_VALUE, and a negative bpm gives a negative
     * interval.
     */
    fun bpmToTimeInterval(bpm: Int): Long {
        return (60 / bpm.toFloat() * 1000).toLong()
    }

    /**
     * 获取选中的音效 drawableId，mode 为 3 时使用兔子样式
     */
    fun effectToDrawableFirstSet(num: Int, mode: Int): Int {
        // Sound indices 1 to 3 get their own icons. Index 0 and any other value land in the else
        // branch, the same picture yinxiaoNumToDrawableResource uses for 0. The rabbit variant is
        // picked only when mode equals MainTeb.SHOUYE_RABBIT.
        return when (num) {
            1 -> if (mode == MainTeb.SHOUYE_RABBIT) R.drawable.icon_rabbit_myqjy_xz else R.drawable.icon_myqjy_xz
            2 -> if (mode == MainTeb.SHOUYE_RABBIT) R.drawable.icon_rabbit_jzgy_xz else R.drawable.icon_jzgy_xz
            3 -> if (mode == MainTeb.SHOUYE_RABBIT) R.drawable.icon_rabbit_rsyx_xz else R.drawable.icon_rsyx_xz
            else -> if (mode == MainTeb.SHOUYE_RABBIT) R.drawable.icon_rabbit_fzjpq_xz else R.drawable.icon_fzjpq_xz
        }
    }

    /**
     * Uses the same rhythm indices 0 to 8 as jiezouNumToDrawableResource and jiezouToText, each
     * mapped to a rabbit or simulation drawable. An unknown index reuses the index-0 pair, so
     * callers always get a real resource id.
     */
    fun jiezouToDrawableFirstSet(jiezou: Int, mode: Int): Int {
        when (jiezou) {
            0 -> {
                return if (mode == MainTeb.SHOUYE_RABBIT) {
                    R.drawable.icon_rabbit_sfyfzs
                } else {
                    R.drawable.icon_simulation_sfyfzs
                }
            }
            1 -> {
                return if (mode == MainTeb.SHOUYE_RABBIT) {
                    R.drawable.icon_rabbit_lgjfbfyfzs
                } else {
                    R.drawable.icon_simulation_lgjfbfyfzs
                }
            }
            2 -> {
                return if (mode == MainTeb.SHOUYE_RABBIT) {
                    R.drawable.icon_rabbit_xqf_zs
                } else {
                    R.drawable.icon_simulation_xqf_zs
                }
            }
            3 -> {
                return if (mode == MainTeb.SHOUYE_RABBIT) {
                    R.drawable.icon_rabbit_qslzs
                } else {
                    R.drawable.icon_simulation_qslzs
                }
            }
            4 -> {
                return if (mode == MainTeb.SHOUYE_RABBIT) {
                    R.drawable.icon_rabbit_hslzs
                } else {
                    R.drawable.icon_simulation_hslzs
                }
            }
            5 -> {
                return if (mode == MainTeb.SHOUYE_RABBIT) {
                    R.drawable.icon_rabbit_xfdzs
                } else {
                    R.drawable.icon_simulation_xfdzs
                }
            }
            6 -> {
                return if (mode == MainTeb.SHOUYE_RABBIT) {
                    R.drawable.icon_rabbit_xfdhzs
                } else {
                    R.drawable.icon_simulation_xfdhzs
                }
            }
            7 -> {
                return if (mode == MainTeb.SHOUYE_RABBIT) {
                    R.drawable.icon_rabbit_sfyzs
                } else {
                    R.drawable.icon_simulation_sfyzs
                }
            }
            8 -> {
                return if (mode == MainTeb.SHOUYE_RABBIT) {
                    R.drawable.icon_rabbit_xqfzs
                } else {
                    R.drawable.icon_simulation_xqfzs
                }
            }
            else -> {
                return if (mode == MainTeb.SHOUYE_RABBIT) {
                    R.drawable.icon_rabbit_sfyfzs
                } else {
                    R.drawable.icon_simulation_sfyfzs
                }
            }
        }
    }

    /**
     * 获取音效 drawableId
     */
    fun yinxiaoNumToDrawableResource(num: Int): Int {
        // Starting at the index-0 icon means any number outside 0 to 3 matches no branch and still
        // returns that icon.
        var resId = R.drawable.icon_fzjpq
        when (num) {
            0 -> {
                resId = R.drawable.icon_fzjpq
            }
            1 -> {
                resId = R.drawable.icon_myqjy
            }
            2 -> {
                resId = R.drawable.icon_jzgy
            }
            3 -> {
                resId = R.drawable.icon_rsyx
            }
        }
        return resId
    }

    /**
     * 获取节奏 drawableId
     */
    fun jiezouNumToDrawableResource(num: Int): Int {
        // Defaults to the index-0 image, so an index outside 0 to 8 returns it instead of failing.
        var resId = R.drawable.image_sfyf
        when (num) {
            0 -> {
                resId = R.drawable.image_sfyf
            }
            1 -> {
                resId = R.drawable.image_bfyf
            }
            2 -> {
                resId = R.drawable.image_sfjf
            }
            3 -> {
                resId = R.drawable.image_qsl
            }
            4 -> {
                resId = R.drawable.image_hsl
            }
            5 -> {
                resId = R.drawable.image_xfd
            }
            6 -> {
                resId = R.drawable.image_xfdh
            }
            7 -> {
                resId = R.drawable.image_sfy
            }
            8 -> {
                resId = R.drawable.image_xqf
            }
        }
        return resId
    }

    /**
     * 节奏转节奏文字
     *
     * @param jiezou 节奏
     */
    fun jiezouToText(jiezou: Int): String {
        // Starts empty and the else branch assigns nothing, so an unknown rhythm index yields an
        // empty string.
        var result = ""
        when (jiezou) {
            0 -> {
                result = "四分音符"
            }
            1 -> {
                result = "两个均分的八分音符"
            }
            2 -> {
                result = "四个均分的十六分音符"
            }
            3 -> {
                result = "前十六"
            }
            4 -> {
                result = "后十六"
            }
            5 -> {
                result = "小附点（前）"
            }
            6 -> {
                result = "小附点（后）"
            }
            7 -> {
                result = "三连音"
            }
            8 -> {
                result = "小切分"
            }
            else -> {
            }
        }
        return result
    }

    /**
     * 音色转音色文字
     */
    fun yinseToText(yinse: Int): String {
        // Indices 0 to 3 follow the same order as the icons in yinxiaoNumToDrawableResource. Any
        // other value leaves the result empty.
        var result = ""
        when (yinse) {
            0 -> {
                result = "仿真音效"
            }
            1 -> {
                result = "木鱼敲击音"
            }
            2 -> {
                result = "架子鼓音"
            }
            3 -> {
                result = "人声"
            }
        }
        return result
    }

}

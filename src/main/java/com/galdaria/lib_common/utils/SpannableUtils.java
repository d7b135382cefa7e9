/*
 * Wraps a SpannableStringBuilder in which mStart remembers where the latest piece begins, and
 * span() covers the text from there to the current end. For example, getBuilder("Agree to
 * ").append("Terms").setForegroundColor(c) colors only "Terms".
 */
package com.galdaria.lib_common.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Builds styled text piece by piece: each set* call styles the piece last given to getBuilder or
 * append.
 */
public class SpannableUtils {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
        /**
         * Stays 0 for the text given to getBuilder, so set calls made before any append cover that
         * whole text.
         */
        private int mStart;

        private Builder(CharSequence text) {
            mBuilder.append(text);
        }

        public Builder append(CharSequence text) {
            mStart = mBuilder.length();
            mBuilder.append(text);
            return this;
        }

        private Builder span(Object span) {
            // EXCLUSIVE_EXCLUSIVE keeps text appended right after the piece outside the span.
            mBuilder.setSpan(span, mStart, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public Builder setForegroundColor(int color) {
            return span(new ForegroundColorSpan(color));
        }

        public Builder setClickSpan(ClickableSpan clickSpan) {
            return span(clickSpan);
        }

        public SpannableStringBuilder create() {
            // Returns the live builder, not a copy, so later calls on this Builder still change
            // it.
            return mBuilder;
        }
    }
}

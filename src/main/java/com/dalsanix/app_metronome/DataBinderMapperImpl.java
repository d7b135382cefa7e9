/*
 * Resolves the app's layouts to their binding classes by name and reflection instead of a lookup
 * table. getDataBinder checks the root's layout tag, turns the layout name into a class name and
 * tries each package in PACKAGES in order. getLayoutId maps a tag back to an R.layout id, and
 * convertBrIdToString maps a BR id back to its field name.
 */
package com.dalsanix.app_metronome;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * App mapper, written by hand (no annotation processor): a layout's root carries the tag
 * "layout/&lt;name&gt;_0"; the layout maps to the *BindingImpl of that name in the app's or
 * lib_common's databinding package.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Searched in this order, so a binding class in the app package wins over one with the same
     * name in lib_common.
     */
    private static final String[] PACKAGES = {"com.dalsanix.app_metronome", "com.galdaria.lib_common"};

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String name = view.getResources().getResourceEntryName(layoutId);
        Object tag = view.getTag();
        // Only the "_0" tag is accepted. For activity_main the root must carry
        // "layout/activity_main_0"; any other tag returns null.
        if (!("layout/" + name + "_0").equals(tag)) {
            return null;
        }
        StringBuilder cls = new StringBuilder();
        // The first letter of each underscore-separated part is upper-cased, so activity_feed_back
        // becomes ActivityFeedBack and the class tried is databinding.ActivityFeedBackBindingImpl.
        for (String part : name.split("_")) {
            cls.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        for (String pkg : PACKAGES) {
            try {
                return (ViewDataBinding) Class.forName(pkg + ".databinding." + cls + "BindingImpl")
                        .getConstructor(DataBindingComponent.class, View.class).newInstance(component, view);
            } catch (ClassNotFoundException e) {
                // try the next package
            } catch (ReflectiveOperationException e) {
                // A missing class only moves on to the next package. Any other reflective failure,
                // such as the constructor throwing, is rethrown with its cause unwrapped.
                throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/")) {
            return 0;
        }
        try {
            // The name runs from after "layout/" (7 characters) to the last underscore, so
            // "layout/activity_main_0" looks up R.layout.activity_main. An unknown name yields 0.
            Field field = R.layout.class.getField(tag.substring(7, tag.lastIndexOf('_')));
            return field.getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Scans BR's public fields and returns the name of the one holding localId, or null when
        // none does.
        for (Field field : BR.class.getFields()) {
            try {
                if (field.getInt(null) == localId) {
                    return field.getName();
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}

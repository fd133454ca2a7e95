package com.ralnoren.khbnew.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Opens fragments by class in a container, with the given bundle as their arguments.
 */
public class FragmentManagerUtil {

    /**
     * Adds the fragment on top of the container and puts it on the back stack.
     */
    public static void addFragment(FragmentManager fm, Class<? extends Fragment> clazz, int containerId, Bundle args) {
        Fragment fragment = create(clazz, args);
        // The tag and the back-stack name are both the simple class name. commitAllowingStateLoss
        // does not throw after the state is saved, but a transaction committed then can be lost
        // when the state is restored.
        fm.beginTransaction().add(containerId, fragment, clazz.getSimpleName())
                .addToBackStack(clazz.getSimpleName()).commitAllowingStateLoss();
    }

    /**
     * Replaces the container's content with the fragment.
     */
    public static void replaceFragment(FragmentManager fm, Class<? extends Fragment> clazz, int containerId, Bundle args) {
        Fragment fragment = create(clazz, args);
        // The replace is not added to the back stack, so Back does not bring back the previous
        // content.
        fm.beginTransaction().replace(containerId, fragment, clazz.getSimpleName()).commitAllowingStateLoss();
    }

    /**
     * Pops the top fragment; with nothing to pop, the screen (context's activity) is closed.
     */
    public static void popBackStack(FragmentManager fm, Context context) {
        if (fm.getBackStackEntryCount() > 0) {
            // popBackStack is asynchronous. The fragment is removed on a later main-thread pass.
            fm.popBackStack();
        } else if (context instanceof Activity) {
            AppManager.getAppManager().finishActivity((Activity) context);
        }
    }

    private static Fragment create(Class<? extends Fragment> clazz, Bundle args) {
        try {
            // The class needs a public no-argument constructor. Any failure to create it is
            // rethrown unchecked, with the class name in the message.
            Fragment fragment = clazz.newInstance();
            fragment.setArguments(args);
            return fragment;
        } catch (Exception e) {
            throw new RuntimeException("cannot create " + clazz.getName(), e);
        }
    }
}
